/*
 * Displays a swipeable full-screen gallery of image strings passed through the launching Intent,
 * with a postponed shared-element enter transition and an optional delete action. setupViews must
 * run before initData and afterInit, because both use the views it finds. initData fills the
 * observable list that the pager adapter shows. When the "from" extra is empty, the header counts
 * pages and delete is hidden. Otherwise a fixed label is shown, and confirming deletion returns
 * result code 1201 and finishes the page.
 */
package com.heytap.research.common.view.image;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.databinding.ObservableArrayList;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.common.R;
import com.heytap.research.common.adapter.ImagePreviewAdapter;

import java.util.ArrayList;

/**
 * Activity for previewing and managing images with navigation controls.
 */
public class CommonImagePreviewActivity extends BaseActivity {

    private ViewPager2 viewPager;
    /**
     * Observable list handed to the adapter and filled once in initData.
     */
    private final ObservableArrayList<String> imageItems = new ObservableArrayList<>();
    private ImageView backButton;
    private AppCompatTextView processText;
    private ImageView deleteButton;
    /**
     * Launch extra that selects the mode. Null or empty means view-only with a page counter.
     */
    private String fromSource;
    private AlertDialog deleteDialog;

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void afterInit() {
        backButton.setOnClickListener(this::onBackClick);
        deleteButton.setOnClickListener(this::showDeleteDialog);
    }

    /**
     * Handles back button click.
     *
     * @param v The clicked view
     */
    private void onBackClick(@NonNull View v) {
        // Finishes with the shared-element return transition where one is set up.
        supportFinishAfterTransition();
    }

    /**
     * Displays confirmation dialog for image deletion.
     *
     * @param v The clicked view
     */
    private void showDeleteDialog(@NonNull View v) {
        // One listener serves both buttons. onDeleteConfirm tells them apart by the which
        // argument.
        DialogInterface.OnClickListener clickListener =  this::onDeleteConfirm;

        deleteDialog = new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(com.heytap.research.resource.R.string.lib_res_delete_photo)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_confirm, clickListener)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, clickListener)
                .show();

        // Buttons are looked up after show(). The null checks skip recolouring if a button is
        // absent.
        Button confirmButton = deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (confirmButton != null) {
            confirmButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        }

        Button cancelButton = deleteDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        }
    }

    /**
     * Handles deletion confirmation dialog result.
     *
     * @param dialog The dialog
     * @param which  The button that was clicked
     */
    private void onDeleteConfirm(@NonNull DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            // The caller receives result code 1201 and no data Intent.
            setResult(1201);
            finishPage();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void setupViews() {
        viewPager = findViewById(R.id.preview_vp);
        backButton = findViewById(R.id.iv_preview_back);
        processText = findViewById(R.id.tv_preview_process);
        deleteButton = findViewById(R.id.iv_delete_photo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_common_activity_image_preview;
    }

    @Override
    public void initData() {
        // The image_list extra must be present and non-empty, and initial_image_index (default 0)
        // must lie within it. Otherwise addAll or get below throws.
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image_list");
        int initialIndex = getIntent().getIntExtra("initial_image_index", 0);
        fromSource = getIntent().getStringExtra("from");

        imageItems.addAll(imageList);
        // Naming the pager after the starting image string lets it pair with a shared element of
        // the same name on the launching screen.
        ViewCompat.setTransitionName(viewPager, imageItems.get(initialIndex));

        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, imageItems);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side alive. A 2-image list gives a limit of 2.
        viewPager.setOffscreenPageLimit(Math.min(imageList.size(), 3));

        // The page callback is registered first, so that it hears the initial page selected.
        setupPageIndicator();
        // Passing false jumps straight to the starting page without a scroll animation.
        viewPager.setCurrentItem(initialIndex, false);
    }

    /**
     * Sets up the page indicator based on source.
     */
    private void setupPageIndicator() {
        if (TextUtils.isEmpty(fromSource)) {
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Example: position 0 in a list of 5 images formats the text with 1 and 5.
                    processText.setText(getString(R.string.lib_common_preview_process, position + 1, imageItems.size()));
                }
            });
            deleteButton.setVisibility(View.GONE);
        } else {
            // In this mode the header is static and is not updated on swipes.
            processText.setText(getString(R.string.lib_common_photo));
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the enter transition until the pager has laid out. viewPager must already be found
        // during super.onCreate, or this line fails.
        supportPostponeEnterTransition();
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes the transition start once, not on
                // every later layout pass.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                supportStartPostponedEnterTransition();
            }
        });
    }
}
