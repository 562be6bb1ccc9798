/*
 * Drives the image picker and preview under Robolectric. MediaImages, registered under the
 * MediaStore authority, answers the picker's query with one row that points at a file in the cache
 * dir. ImageSelector's started intent is used to build MultiImageSelectorActivity; a grid tap and
 * Done return the path, and ImagePreviewBuilder's intent opens CommonImagePreviewActivity, whose
 * counter is checked. The second test reads back the sort order and selection that the provider
 * recorded.
 */
package com.heytap.research.image.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.image.CommonImagePreviewActivity;
import com.heytap.research.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.image.ImagePreviewBuilder;
import imageselector.ImageSelector;

/**
 * ImageSelector opens the picker on the device's pictures (MediaStore), a tap selects one,
 * Done hands its path back, and ImagePreviewBuilder shows it in CommonImagePreviewActivity, whose counter
 * shows the photo's place (also when it opens on the second photo).
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickAndPreviewTest {

    /** The device's media store, as far as the picker asks it: one JPEG picture. */
    public static class MediaImages extends ContentProvider {
        /**
         * Set by each test before the picker queries, and returned as the first column of the
         * single row.
         */
        static String path;
        /**
         * The selection and sort order of the latest query are kept in static fields, because
         * Robolectric.setupContentProvider creates the instance and the tests read these values
         * afterwards.
         */
        static String selection;
        static String sortOrder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MediaImages.selection = selection;
            MediaImages.sortOrder = sortOrder;
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, "walk.jpg", 1700000000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Idles the main looper 50 times with 10 ms sleeps, about half a second, so work finished off
     * the main thread can post its results and be run before the test reads the views.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pickAPictureAndPreviewIt() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Only gives the file some bytes on disk so the returned path names an existing file.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        MediaImages.path = picture.getAbsolutePath();
        // From here on, content resolver queries on MediaStore.AUTHORITY reach MediaImages.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(MediaImages.class));
        // Granted so the picker's media permission check passes before it queries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelector.getInstance().setSingleSelectMode().setMaxSelectCount(1).setShowCamera(true).setDefaultList(new ArrayList<>())
                .startSelect(caller, 7);
        // The intent startSelect sent with request code 7 is taken from the caller, and the picker
        // is built from it by hand.
        Intent pick = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<MultiImageSelectorActivity> picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup();
        settle();

        GridView grid = picker.get().findViewById(R.id.grid);
        // With setShowCamera(true) the camera cell takes position 0, so the single picture sits at
        // position 1.
        assertEquals(2, grid.getAdapter().getCount());   // the camera cell and the one picture
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        TextView commit = picker.get().findViewById(R.id.commit);
        assertTrue(commit.isEnabled());
        commit.performClick();
        // The result code and intent set by the commit tap are read from the picker's shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        List<String> chosen = shadowOf(picker.get()).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(List.of(picture.getAbsolutePath()), chosen);

        new ImagePreviewBuilder().setImageList(chosen).setInitialIndex(0).show(caller);
        Intent preview = shadowOf(caller).getNextStartedActivity();
        CommonImagePreviewActivity page = Robolectric.buildActivity(CommonImagePreviewActivity.class, preview).setup().get();
        settle();
        ViewPager2 pager = page.findViewById(com.heytap.research.common.R.id.preview_vp);
        assertEquals(1, pager.getAdapter().getItemCount());
        TextView counter = page.findViewById(com.heytap.research.common.R.id.tv_preview_process);
        assertEquals("1/1", counter.getText().toString());
        // A positive width shows the counter was laid out, not only given its text.
        assertTrue(counter.getWidth() > 0);

        // Opened on the second of two photos, the counter says so.
        new ImagePreviewBuilder().setImageList(List.of(picture.getAbsolutePath(), picture.getAbsolutePath())).setInitialIndex(1).show(caller);
        // Two entries with initial index 1 give "2/2", that is index + 1 over the list size.
        CommonImagePreviewActivity second = Robolectric.buildActivity(CommonImagePreviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        settle();
        TextView secondCounter = second.findViewById(com.heytap.research.common.R.id.tv_preview_process);
        assertEquals("2/2", secondCounter.getText().toString());
        assertTrue(secondCounter.getWidth() > 0);
    }

    /** The picker asks for JPEG and PNG pictures, newest first, and its Done button counts to the maximum asked for. */
    @Test
    public void pickerAsksForPicturesNewestFirstUpToTheAskedMaximum() throws Exception {
        // Only the path is set here, since this test just reads the recorded query and the
        // picker's button.
        MediaImages.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.jpg").getAbsolutePath();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(MediaImages.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelector.getInstance().setSingleSelectMode().setMaxSelectCount(3).setShowCamera(false).setDefaultList(new ArrayList<>())
                .startSelect(caller, 7);
        ActivityController<MultiImageSelectorActivity> picker = Robolectric.buildActivity(MultiImageSelectorActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        settle();

        // The provider holds the sort order of the query the picker made on setup and settle.
        assertEquals(MediaStore.Images.Media.DATE_ADDED + " DESC", MediaImages.sortOrder);
        // String.valueOf turns a null selection into "null", so the assertion fails instead of
        // throwing.
        assertTrue(String.valueOf(MediaImages.selection).contains(MediaStore.Images.Media.MIME_TYPE));
        // Zero pictures selected out of the maximum of 3 set above.
        assertEquals("Done (0/3)", ((TextView) picker.get().findViewById(R.id.commit)).getText().toString());
    }
}
