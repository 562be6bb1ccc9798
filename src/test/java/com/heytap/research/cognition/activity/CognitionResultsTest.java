/*
 * Drives the cognition history, result and share screens against the test network, which connect
 * sets up before each test, with native graphics so the QR bitmap has real pixels. Screens load
 * their data asynchronously, so each check on loaded data goes through waitFor, which idles the
 * main looper until a condition holds or ten seconds pass. The result test chains screens: the
 * share button's intent builds the poster activity, whose bitmap is decoded with ZXing and whose
 * own share button starts a chooser that wraps an ACTION_SEND intent. waitFor is public and static
 * because other test classes import it.
 */
package com.heytap.research.cognition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.heytap.research.cognition.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import network.TestNetwork;

/**
 * The assessment history lists the server's assessments, newest first, and a row opens its
 * result; the result screen shows the chosen assessment, and its share poster carries a QR code of the
 * assessment's share link and goes to the share sheet as an image. An assessment the server does not
 * know (its id given as text) ends on the error page with its retry button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CognitionResultsTest {

    @Before
    public void connect() {
        // Points the app's network layer at the test server, whose data supplies the expected
        // assessments, scores and share link.
        TestNetwork.connect();
        // the phone's storage is mounted: a shared poster is written there first
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void historyListsAssessmentsAndOpensTheResult() {
        HistoryDataActivity history = Robolectric.buildActivity(HistoryDataActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The adapter is set only once data has arrived, so both the null case and the count of
        // two rows are checked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measures and lays out by hand at 1080 by 1920 so RecyclerView creates its child views;
        // without this, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView first = list.getChildAt(0).findViewById(R.id.history_data_time_tv);
        // Row 0 is the newest assessment.
        assertEquals("2026-12-01 09:40:00", first.getText().toString());
        // Row 1 is the older assessment, id 11, and clicking it starts the result screen for a
        // result.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(CognitionResultActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 cannot pass for a missing extra.
        assertEquals(11, opened.getIntExtra("evaluationId", 0));
    }

    @Test
    public void resultShowsTheAssessmentAndSharesAQrPoster() throws Exception {
        Intent start = new Intent().putExtra("evaluationId", 11).putExtra("from", "history_record");
        CognitionResultActivity result = Robolectric.buildActivity(CognitionResultActivity.class, start).setup().get();
        TextView score = result.findViewById(R.id.tv_value);
        // The score is filled in after the server replies; 72 is the score the server holds for id
        // 11.
        waitFor(() -> "72".contentEquals(score.getText()));
        TextView level = result.findViewById(R.id.tv_evaluate);
        // A score of 72 is shown with the keep-trying level.
        assertEquals(result.getString(R.string.cognition_keep_trying), level.getText().toString());
        assertEquals("80", ((TextView) result.findViewById(R.id.tv_cognition_reaction_rate_fraction)).getText().toString());

        result.findViewById(R.id.nb_share).performClick();
        ShadowActivity shadow = shadowOf(result);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(CognitionShareActivity.class.getName(), share.getComponent().getClassName());
        // The score goes to the poster as an int extra.
        assertEquals(72, share.getIntExtra("share_score_data", 0));

        // The poster is built from the very intent the result screen started, so it gets the same
        // extras.
        CognitionShareActivity poster = Robolectric.buildActivity(CognitionShareActivity.class, share).setup().get();
        assertEquals(poster.getString(R.string.cognition_share_cognitive_experts),
                ((TextView) poster.findViewById(R.id.tv_share_cognition_title)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_share_qr)).getDrawable()).getBitmap();
        assertNotNull(qr);
        // Copies the ARGB pixels row by row, with the width as stride, for RGBLuminanceSource;
        // HybridBinarizer thresholds them before QRCodeReader decodes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://webapp.example/cognition/invite?code=11", text);

        // The poster is written to the mounted storage before sharing, so the chooser starts later
        // and has to be polled.
        poster.findViewById(R.id.nb_share).performClick();
        ShadowActivity posterShadow = shadowOf(poster);
        Intent[] chooser = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first one found is kept in
        // chooser[0] and the condition then stays true.
        waitFor(() -> chooser[0] != null || (chooser[0] = posterShadow.getNextStartedActivity()) != null);
        // The chooser wraps the real send intent in EXTRA_INTENT; its EXTRA_STREAM carries the
        // image.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Save finishes the result screen with result code 10022.
        result.findViewById(R.id.nb_save).performClick();
        assertEquals(10022, shadow.getResultCode());
        assertTrue(result.isFinishing());
    }

    @Test
    public void unknownAssessmentShowsTheErrorPage() {
        // The id is passed as a String extra, not an int, and the server has no assessment for it.
        Intent start = new Intent().putExtra("evaluationId", "99");
        CognitionResultActivity result = Robolectric.buildActivity(CognitionResultActivity.class, start).setup().get();
        // Waits until the base module's retry button can be found in the view tree.
        waitFor(() -> result.findViewById(com.heytap.research.base.R.id.btRetry) != null);
        // No score is shown on the error page.
        assertEquals("", ((TextView) result.findViewById(R.id.tv_value)).getText().toString());
    }

    /**
     * Idles the main looper and sleeps 10 ms per round until the condition holds or ten seconds
     * pass; an interrupt stops waiting early. The condition is evaluated once more in the final
     * assert, so a condition met on the last check still passes.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
