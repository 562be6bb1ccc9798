package com.heytap.research.image.clipimage.fragment;

import android.content.Intent;

/**
 * Holder of the clip result callback (written for the missing clipimage.fragment.AutoMigration1, whose
 * ClipCallback MultiImageSelectorActivity implements and ClipImageActivity calls).
 */
public final class AutoMigration1 {
    private AutoMigration1() {
    }

    /** Told the clip's result: RESULT_OK with the clipped picture's uri as data, or RESULT_CANCELED. */
    public interface ClipCallback {
        void onClipResult(int resultCode, Intent data);
    }
}
