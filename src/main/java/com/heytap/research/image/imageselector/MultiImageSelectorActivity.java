/*
 * Hosts the image grid fragment and gathers chosen image paths, returning them to the caller as
 * the "select_result" string list. onCreate reads the mode, maximum count, camera, watermark and
 * preselected-list extras and forwards them to the fragment on first creation. In mode 1 the
 * fragment's add and remove callbacks edit the list, the commit button shows the count against the
 * maximum, and committing returns the list. A single click, a camera photo or a clip result
 * instead appends one path and finishes at once. With "is_single_clip" set, the image first goes
 * to ClipImageActivity and the path arrives later through onClipResult.
 */
package com.heytap.research.image.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.base.utils.FileUtils;
import com.heytap.research.image.R;
import com.heytap.research.image.clipimage.ClipImageActivity;
import com.heytap.research.image.clipimage.fragment.AutoMigration1;
import com.heytap.research.image.imageselector.bean.WaterMarkBean;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends AppCompatActivity implements MultiImageSelectorFragment.OnImageSelectListener, AutoMigration1.ClipCallback {
    private COUIButton mSubmitButton;
    /**
     * Raw list of path strings; onCreate may replace it with the caller's "default_list".
     */
    private ArrayList resultList = new ArrayList();
    /**
     * Maximum shown on the button, overwritten by the "max_select_count" extra.
     */
    private int mDefaultCount = 9;

    /**
     * An empty or null list is reported as a cancel with no data.
     */
    private void onCommitClicked(View view) {
        if (this.resultList == null || this.resultList.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", this.resultList);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    /**
     * For example, 2 selected with a maximum of 9 formats the done label, 2 and 9 into the button
     * text; an empty list disables the button and shows a count of 0.
     */
    private void updateCommitButton(ArrayList resultList2) {
        int selectedImageCount;
        if (resultList2 == null || resultList2.isEmpty()) {
            this.mSubmitButton.setText(R.string.img_select_action_done);
            this.mSubmitButton.setEnabled(false);
            selectedImageCount = 0;
        } else {
            selectedImageCount = resultList2.size();
            this.mSubmitButton.setEnabled(true);
        }
        this.mSubmitButton.setText(getString(R.string.img_select_action_button_string, new Object[]{getString(R.string.img_select_action_done), Integer.valueOf(selectedImageCount), Integer.valueOf(this.mDefaultCount)}));
    }

    @Override
    public void onImageAdded(String path) {
        // The contains check keeps a path out of the list twice, for example one already passed in
        // through "default_list".
        if (!this.resultList.contains(path)) {
            this.resultList.add(path);
        }
        updateCommitButton(this.resultList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
        setTheme(R.style.IMG_SELECT_NO_ACTIONBAR);
        setContentView(R.layout.img_select_activity_default);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        // Mode 1 is the default; only in that mode is "default_list" honoured and the commit
        // button shown.
        int mChoiceMode = intent.getIntExtra("select_count_mode", 1);
        if (mChoiceMode == 1 && getIntent().hasExtra("default_list")) {
            this.resultList = getIntent().getStringArrayListExtra("default_list");
        }
        this.mDefaultCount = getIntent().getIntExtra("max_select_count", 9);
        this.mSubmitButton = findViewById(R.id.commit);
        if (mChoiceMode == 1) {
            updateCommitButton(this.resultList);
            this.mSubmitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    MultiImageSelectorActivity.this.onCommitClicked(view);
                }
            });
            this.mSubmitButton.setVisibility(View.VISIBLE);
        } else {
            this.mSubmitButton.setVisibility(View.GONE);
        }
        boolean showCamera = getIntent().getBooleanExtra("show_camera", true);
        int waterMarkType = getIntent().getIntExtra("water_mark_type", 5);
        String waterMarkMsg = getIntent().getStringExtra("water_mark_msg");
        int modeChoicePhoto = getIntent().getIntExtra("mode_choice_photo", 2);
        WaterMarkBean waterMarkBean = (WaterMarkBean) getIntent().getSerializableExtra("water_mark_ben_str");
        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a second grid.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("select_count_mode", mChoiceMode);
            bundle.putString("water_mark_msg", waterMarkMsg);
            bundle.putInt("max_select_count", this.mDefaultCount);
            bundle.putBoolean("show_camera", showCamera);
            bundle.putSerializable("water_mark_ben_str", waterMarkBean);
            bundle.putInt("mode_choice_photo", modeChoicePhoto);
            bundle.putInt("water_mark_type", waterMarkType);
            // The same list object is passed so the fragment can mark images that are already
            // chosen.
            bundle.putStringArrayList("default_list", this.resultList);
            getSupportFragmentManager().beginTransaction().add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves as a cancel and drops any selection.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClipResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Without a URI the activity stays open and sets no result.
            if (uri == null) {
                return;
            }
            String path = FileUtils.getPathFromUri(getApplicationContext(), uri);
            Intent resultData = new Intent();
            // The clipped path is appended after any preselected entries, so the result can hold
            // more than one path.
            this.resultList.add(path);
            resultData.putStringArrayListExtra("select_result", this.resultList);
            setResult(Activity.RESULT_OK, resultData);
            finish();
        }
    }

    @Override
    public void onImageClicked(String path) {
        // In clip mode the file is handed on as a FileProvider content URI, and this activity is
        // passed in as the callback that receives onClipResult.
        if (getIntent().getBooleanExtra("is_single_clip", false)) {
            Uri uri = FileProvider.getUriForFile(this, "com.heytap.research.provider", new File(path));
            ClipImageActivity.startClip(this, uri, this);
            return;
        }
        Intent data = new Intent();
        // Appending keeps earlier entries, so the result can hold more than one path.
        this.resultList.add(path);
        data.putStringArrayListExtra("select_result", this.resultList);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageRemoved(String path) {
        // Removal is by string equality; a path that is not in the list leaves it unchanged, but
        // the button is still refreshed.
        this.resultList.remove(path);
        updateCommitButton(this.resultList);
    }

    @Override
    public void onCameraPhotoTaken(File photo) {
        // A null photo means the capture failed; the user sees a toast and the activity stays
        // open.
        if (photo == null) {
            Toast.makeText(this, R.string.img_select_take_photo_fail, Toast.LENGTH_SHORT).show();
        } else if (getIntent().getBooleanExtra("is_single_clip", false)) {
            Uri imgUri = FileProvider.getUriForFile(this, "com.heytap.research.provider", photo);
            ClipImageActivity.startClip(this, imgUri, this);
        } else {
            // The media scanner broadcast needs a file URI so the new photo shows up in later
            // media queries.
            Uri authorityUri = Uri.fromFile(photo);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", authorityUri));
            Intent data = new Intent();
            // The result carries the absolute file path, not the file URI used for the scan.
            this.resultList.add(photo.getAbsolutePath());
            data.putStringArrayListExtra("select_result", this.resultList);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
