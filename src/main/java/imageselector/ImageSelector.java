/*
 * Holds one shared, lazily created set of image-picker options and launches
 * MultiImageSelectorActivity with them. Callers get the object from getInstance(), chain setters
 * that return that same object, and then call startSelect or startSelectFromFragment. Both start
 * methods first check the image-read permission and show a toast instead of launching when it is
 * missing. Options set by one caller stay in place for the next, because nothing resets them after
 * a launch.
 */
package imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.heytap.research.image.R;
import com.heytap.research.image.imageselector.MultiImageSelectorActivity;
import com.heytap.research.image.imageselector.bean.WaterMarkBean;

import java.util.ArrayList;
import java.util.List;

import watermark.WaterMarkFactory;

public class ImageSelector {
    /**
     * Setters and buildIntent read and write through this static field; since the constructor is
     * private and only getInstance creates an object, it always refers to the object they run on.
     */
    private static ImageSelector instance;

    private boolean showCamera = true;

    private boolean singleClip = false;

    /**
     * Defaults to at most 9 images, sent as "max_select_count"; setMaxSelectCount accepts any int
     * without a bounds check.
     */
    private int maxSelectCount = 9;

    /**
     * 1 selects single mode and 0 multi mode, as set by setSingleSelectMode and
     * setMultiSelectMode; the default is single.
     */
    private int selectCountMode = 1;

    private int modeChoicePhoto = 2;

    private int waterMarkType = 5;

    private String waterMarkMsg = "water_mark_msg";

    /**
     * Holds the preselected paths; setDefaultList replaces the contents rather than the list
     * itself, so this field is never null.
     */
    private ArrayList<String> defaultList = new ArrayList<>();

    /**
     * Stays null until the first buildIntent fills it from WaterMarkFactory; it is then kept for
     * later launches.
     */
    private WaterMarkBean waterMark;

    public static ImageSelector getInstance() {
        if (instance == null) {
            instance = new ImageSelector();
        }
        return instance;
    }

    private ImageSelector() {
    }

    public ImageSelector setMaxSelectCount(int maxSelectCount) {
        instance.maxSelectCount = maxSelectCount;
        return instance;
    }

    public ImageSelector setSingleSelectMode() {
        this.selectCountMode = 1;
        return instance;
    }

    /**
     * Clears and then adds, so passing an empty list removes any earlier preselection.
     */
    public ImageSelector setDefaultList(List<String> list) {
        this.defaultList.clear();
        this.defaultList.addAll(list);
        return instance;
    }

    public ImageSelector setShowCamera(boolean show) {
        instance.showCamera = show;
        return instance;
    }

    public ImageSelector setMultiSelectMode() {
        this.selectCountMode = 0;
        return instance;
    }

    /**
     * Without permission, the toast is shown and no activity starts, so the caller's
     * onActivityResult is never called for this request.
     */
    public void startSelect(Activity context, int requestCode) {
        if (!hasStoragePermission(context)) {
            Toast.makeText(context, R.string.img_select_error_no_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivityForResult(buildIntent(context), requestCode);
    }

    public void startSelectFromFragment(Fragment fragment, int requestCode) {
        Context context = fragment.getContext();
        if (!hasStoragePermission(context)) {
            Toast.makeText(context, R.string.img_select_error_no_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.startActivityForResult(buildIntent(context), requestCode);
    }

    /**
     * check if app has storage permission
     *
     * @param context context
     * @return true if has permission
     */
    private boolean hasStoragePermission(Context context) {
        // API 33+ uses READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only the permission matching the running API level is checked; holding the other one
            // does not count.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", instance.showCamera);
        intent.putExtra("is_single_clip", instance.singleClip);
        intent.putExtra("max_select_count", instance.maxSelectCount);
        if (instance.defaultList != null) {
            // Sent as a string ArrayList under "default_list", so the picker can open with these
            // entries already chosen.
            intent.putStringArrayListExtra("default_list", instance.defaultList);
        }
        intent.putExtra("select_count_mode", instance.selectCountMode);
        // mode choice photo
        intent.putExtra("mode_choice_photo", instance.modeChoicePhoto);
        // water mark type
        intent.putExtra("water_mark_type", instance.waterMarkType);
        // water mark msg
        intent.putExtra("water_mark_msg", instance.waterMarkMsg);
        // water mark bean
        if (instance.waterMark == null) {
            // Cached on the shared instance, so every later launch reuses this same watermark
            // object.
            instance.waterMark = WaterMarkFactory.getDefaultWaterMark();
        }
        intent.putExtra("water_mark_ben_str", instance.waterMark);
        return intent;
    }
}
