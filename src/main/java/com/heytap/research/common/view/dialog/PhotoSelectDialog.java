/*
 * Bottom panel offering camera, gallery and cancel actions; each tap starts a MediaPickerUtils
 * flow from this fragment with its own request code, and a gallery result that comes back OK is
 * handed to MediaPickerUtils again. Title, selection limit and previously chosen paths must be set
 * before the view is built or the gallery opens, since initView and onClick read them at those
 * points. onClick drops a repeat tap on the same view within one second.
 */
package com.heytap.research.common.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.R;
import com.heytap.research.common.utils.MediaPickerUtils;

import java.util.ArrayList;

public class PhotoSelectDialog extends COUIPanelFragment implements View.OnClickListener {
    public static final String TAG = "PhotoSelectDialog";
    private String mDialogTitle;
    private PhotoSelectListener mOnClickListener;
    private String mPhotoPath;
    private ArrayList<String> mOriginData;
    /**
     * Maximum number of items the gallery may return; nine unless changed with setSelectMaximum.
     */
    private int mSelectMaximum = 9;

    // 防重复点击状态
    private long mLastClickTime;
    /**
     * Only a repeat tap on this same view inside the window is dropped; a different view passes at
     * once.
     */
    private View mLastClickView;

    public void setDialogTitle(String dialogTitle) {
        this.mDialogTitle = dialogTitle;
    }

    public void setSelectMaximum(int selectMaximum) {
        this.mSelectMaximum = selectMaximum;
    }

    /**
     * Returns early without building anything when the fragment is not attached to an Activity.
     */
    @Override
    public void initView(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 设置标题
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setIsTitleCenterStyle(true);
            toolbar.setTitle(mDialogTitle);
        }
        // Hidden with INVISIBLE rather than GONE, so the drag handle still takes its space.
        getDragView().setVisibility(View.INVISIBLE);
        View mainView = LayoutInflater.from(activity).inflate(R.layout.lib_common_fragment_photo_select, null,
                false);
        AppCompatTextView familyDialog = mainView.findViewById(R.id.dialog_photograph);
        AppCompatTextView traditionalDialog = mainView.findViewById(R.id.dialog_album);
        AppCompatTextView cancelDialog = mainView.findViewById(R.id.main_dialog_cancel);
        familyDialog.setOnClickListener(this);
        traditionalDialog.setOnClickListener(this);
        cancelDialog.setOnClickListener(this);
        // The inflated actions are added only when the panel's content view is a ViewGroup.
        if (getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).addView(mainView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery request code with RESULT_OK is handled here.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            MediaPickerUtils.handlePickResult(data, activity, (paths) -> {
                return null;
            });
        }
    }

    @Override
    public void onClick(View v) {
        // 防重复点击：1000ms内同一View只允许点击一次
        long now = System.currentTimeMillis();
        // First tap always passes because the time starts at zero; with taps at 5000 and 5600 ms
        // on one view, the second is dropped.
        if (mLastClickTime != 0 && (now - mLastClickTime) < 1000 && mLastClickView == v) {
            Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/common/view/dialog/PhotoSelectDialog");
            return;
        }
        // Only accepted taps move the window, so dropped taps do not extend it.
        mLastClickTime = now;
        mLastClickView = v;
        int viewId = v.getId();
        if (viewId == R.id.dialog_photograph) {
            // The new image path is stored in a field before the camera starts, using request code
            // 10002.
            mPhotoPath = MediaPickerUtils.createImagePath(requireActivity());
            MediaPickerUtils.takePhotoFromFragment(this, mPhotoPath, 10002);
        } else if (viewId == R.id.dialog_album) {
            // Passes the limit and any earlier selection so the gallery can show them, under
            // request code 10001.
            MediaPickerUtils.openGalleryFromFragment(this, mSelectMaximum, 10001, mOriginData);
        } else if (viewId == R.id.main_dialog_cancel) {
            // Cancel closes the parent dialog fragment only when the panel sits inside a
            // DialogFragment.
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        }
    }

    /**
     * Earlier selected paths, passed on to the gallery when it opens.
     */
    public void setOriginData(ArrayList<String> originData) {
        this.mOriginData = originData;
    }

    public void setOnClickListener(PhotoSelectListener onClickListener) {

    }

    public interface PhotoSelectListener {
    }
}
