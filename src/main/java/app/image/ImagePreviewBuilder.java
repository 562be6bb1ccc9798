/*
 * Collects a list of image strings and a start index, then opens CommonImagePreviewActivity with
 * both as intent extras. Callers chain setImageList and setInitialIndex before calling show. show
 * checks its inputs first, and when the context is null, the list is empty or the index falls
 * outside the list, it logs an error and returns without starting anything.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.view.image.CommonImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewBuilder {

    private final ArrayList<String> imageList = new ArrayList<>();

    private int initialIndex;
    private View sharedView;

    public void show(Context context) {
        if (context == null) {
            LogUtils.logError("context is null");
            return;
        }
        if (imageList.isEmpty()) {
            LogUtils.logError("Images list is empty");
            return;
        }
        // The index starts at 0 unless set, so with three images only 0, 1 and 2 pass this check.
        if (initialIndex < 0 || initialIndex >= imageList.size()) {
            LogUtils.logError("index out of range");
            return;
        }

        Intent intent = new Intent(context, CommonImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_list", imageList);
        intent.putExtra("initial_image_index", initialIndex);
        String transitionName = null;
        if (sharedView != null) {
            transitionName = ViewCompat.getTransitionName(sharedView);
        }
        // A shared view is only used when it carries a transition name; in that case the scene
        // transition needs the context cast to Activity.
        if (sharedView == null || transitionName == null) {
            context.startActivity(intent);
            return;
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedView, transitionName);
        context.startActivity(intent, optionsCompat.toBundle());
    }

    public ImagePreviewBuilder setImageList(List<String> imageList) {
        // Clearing before copying makes a second call replace the earlier list rather than append
        // to it, and the builder keeps its own copy.
        this.imageList.clear();
        this.imageList.addAll(imageList);
        return this;
    }

    public ImagePreviewBuilder setInitialIndex(int initialIndex) {
        this.initialIndex = initialIndex;
        return this;
    }
}
