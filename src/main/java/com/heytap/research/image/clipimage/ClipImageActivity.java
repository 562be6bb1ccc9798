/*
 * Lets the user frame part of a picture and returns that part as a JPEG. startClip parks the
 * caller's callback in a static field and starts the activity with the picture's uri, and onCreate
 * shows the picture under a ClipView frame. OK cuts the framed region out of what the ImageView
 * draws, saves it in the cache folder and reports its file uri. Cancel, back and a failed save
 * each report RESULT_CANCELED with no data, and finishWith hands the result to the callback at
 * most once.
 */
package com.heytap.research.image.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.image.R;
import com.heytap.research.image.clipimage.fragment.AutoMigration1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clips a picture to the frame of ClipView (written for the missing clipimage.ClipImageActivity,
 * started by MultiImageSelectorActivity for a single clipped picture): OK saves the framed part as a
 * JPEG in the cache folder and hands its uri to the callback; cancel hands RESULT_CANCELED.
 */
public class ClipImageActivity extends AppCompatActivity {
    /**
     * Static so that it carries over from startClip to the new activity; a second startClip before
     * the first finishes replaces the earlier callback.
     */
    private static AutoMigration1.ClipCallback pendingCallback;
    private ImageView imageView;
    private ClipView clipView;

    public static void startClip(Activity activity, Uri uri, AutoMigration1.ClipCallback callback) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, ClipImageActivity.class).setData(uri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        imageView = findViewById(R.id.image);
        clipView = findViewById(R.id.clipViewLayout);
        imageView.setImageURI(getIntent().getData());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finishWith(Activity.RESULT_CANCELED, null));
        findViewById(R.id.bt_ok).setOnClickListener(v -> finishWith(Activity.RESULT_OK, clip()));
    }

    @Override
    public void onBackPressed() {
        finishWith(Activity.RESULT_CANCELED, null);
    }

    private Intent clip() {
        Rect frame = clipView.getClipRect();
        // Renders the ImageView as it appears on screen, so the result has the view's pixel size
        // and scaling, not the source picture's.
        Bitmap whole = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        // Clamps the frame to the bitmap: a 1080x1920 view with frame (-20, 400, 1100, 1500)
        // becomes (0, 400, 1080, 1500).
        Rect inside = new Rect(Math.max(0, frame.left), Math.max(0, frame.top),
                Math.min(whole.getWidth(), frame.right), Math.min(whole.getHeight(), frame.bottom));
        // A frame wholly outside the view would leave an empty rect, which createBitmap rejects,
        // so the whole view is kept instead.
        if (inside.width() <= 0 || inside.height() <= 0) {
            inside.set(0, 0, whole.getWidth(), whole.getHeight());
        }
        Bitmap clipped = Bitmap.createBitmap(whole, inside.left, inside.top, inside.width(), inside.height());
        // A millisecond timestamp in the name keeps successive clips from overwriting each other
        // in the cache folder.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.logErrorWithTag("ClipImageActivity", "clip not saved: " + e.getMessage());
            // Null data makes finishWith report RESULT_CANCELED even though OK was pressed.
            return null;
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private void finishWith(int resultCode, Intent data) {
        // The field is cleared before the call, so a later finishWith, such as back pressed while
        // finishing, finds nothing to call.
        AutoMigration1.ClipCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onClipResult(data == null ? Activity.RESULT_CANCELED : resultCode, data);
        }
        finish();
    }
}
