/*
 * Renders a QR code with ZXing into a PNG in the cache directory, then drives the scan screen's
 * photo button. The picker intent is answered with the file's URI, and the main looper is polled
 * until a DeviceBean arrives on the BP-monitor event key. Native graphics mode gives real Bitmap
 * pixels and PNG encoding, so the photo can actually be decoded.
 */
package com.heytap.research.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.zxing.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The scan screen reads a QR code from a picked photo (the gallery path): a BP monitor's code
 * becomes a device with the code's last 14 characters as serial, posted for the guide page, and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScanActivityTest {

    @Test
    public void pickedPhotoWithBpMonitorCodePostsTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(app.getCacheDir(), "bp_code.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The text is 22 characters; dropping the first 8 leaves the last 14, 33201912345678,
            // the serial asserted below.
            qrBitmap("RC-M2-0833201912345678").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<DeviceBean> posted = new ArrayList<>();
        // The observer is registered before the activity exists, so a post made during the flow is
        // not missed.
        LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).observeForever(posted::add);

        Intent start = new Intent(app, QRScanActivity.class).putExtra("ble_device_type", 2);
        Activity activity = Robolectric.buildActivity(QRScanActivity.class, start).setup().get();
        activity.findViewById(R.id.iv_scan_photo).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Gallery selection must go through ACTION_OPEN_DOCUMENT, started for a result.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // receiveResult hands the URI to the activity's result handling as the system would.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the photo is decoded on the presenter's own thread; the result comes back on the main looper
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            // Up to 100 rounds of 50 ms; each round idles the main looper so the decode result is
            // delivered.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Exactly one post: one device for one decoded photo.
        assertEquals(1, posted.size());
        assertEquals("33201912345678", posted.get(0).getSn());
        assertEquals("ray_come_m2", posted.get(0).getDeviceCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * ZXing encodes the text into a 240×240 BitMatrix; each set module becomes a black pixel and
     * each unset one a white pixel. matrix.get takes column then row, matching setPixel's x, y
     * order.
     */
    private static Bitmap qrBitmap(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
