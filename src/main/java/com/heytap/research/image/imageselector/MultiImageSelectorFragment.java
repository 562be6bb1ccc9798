/*
 * Lists the device's images in a grid and reports taps to the host activity, which must implement
 * OnImageSelectListener to hear anything. onViewCreated reads the mode and limit from the
 * arguments, builds the adapter and starts a MediaStore loader. onLoadFinished fills the adapter
 * with JPEG and PNG images, newest first, and reapplies the selected list. A tap on the camera
 * cell starts a capture into a cache file that is reported through onCameraPhotoTaken. In single
 * mode a tap on a picture reports it directly; in multi mode it adds or removes the picture,
 * capped by the maximum count.
 */
package com.heytap.research.image.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.heytap.research.image.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.ImageItem;
import ui.imageselect.MultiImageGridAdapter;

/**
 * The picture grid of MultiImageSelectorActivity (written for the missing MultiImageSelectorFragment):
 * the device's images (MediaStore, newest first) behind an optional camera cell. In multi mode
 * (select_count_mode 1) a tap selects or unselects a picture up to max_select_count; otherwise a tap
 * picks it. The host hears of it through OnImageSelectListener.
 */
public class MultiImageSelectorFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /** Told of the picker's choices. */
    public interface OnImageSelectListener {
        void onImageAdded(String path);

        void onImageRemoved(String path);

        void onImageClicked(String path);

        void onCameraPhotoTaken(File photo);
    }

    /**
     * Request code for the capture; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * Column order fixes the indexes that onLoadFinished reads: 0 is the path, 1 the display name
     * and 2 the date added.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};

    private OnImageSelectListener listener;
    private MultiImageGridAdapter adapter;
    /**
     * Paths chosen in multi mode, held here and reapplied to the adapter after every load.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean multiMode;
    /**
     * Null until openCamera runs; onActivityResult ignores results while it is null.
     */
    private File photoFile;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host without the listener leaves it null, so picture taps are dropped and a captured
        // photo is deleted.
        if (context instanceof OnImageSelectListener) {
            listener = (OnImageSelectListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.img_select_fragment_multi_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // Mode 1 or a missing key means multi select. Any other value means single select, and
        // default_list is then ignored.
        multiMode = args.getInt("select_count_mode", 1) == 1;
        // Without the key, up to 9 pictures can be selected.
        maxCount = args.getInt("max_select_count", 9);
        ArrayList<String> defaults = args.getStringArrayList("default_list");
        if (multiMode && defaults != null) {
            selected.addAll(defaults);
        }
        // The camera cell is shown unless show_camera is false.
        adapter = new MultiImageGridAdapter(requireContext(), args.getBoolean("show_camera", true), 3);
        adapter.setSelectable(multiMode);
        GridView grid = view.findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, item, position, id) -> onItemClicked(position));
        // Uses loader id 0 with this fragment as callbacks, so results arrive in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    private void onItemClicked(int position) {
        // With the camera cell on, a tap at position 0 opens the camera and never reaches getItem.
        if (adapter.isCameraEnabled() && position == 0) {
            openCamera();
            return;
        }
        ImageItem image = adapter.getItem(position);
        if (image == null || listener == null) {
            return;
        }
        if (!multiMode) {
            listener.onImageClicked(image.path);
            return;
        }
        // Removing a picture is allowed even at the limit. Adding stops once size reaches
        // maxCount: with the default 9 and 9 selected, a tenth tap only shows a toast and leaves
        // both the list and the grid unchanged.
        if (selected.contains(image.path)) {
            selected.remove(image.path);
            listener.onImageRemoved(image.path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(requireContext(), R.string.img_select_msg_amount_limit, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(image.path);
            listener.onImageAdded(image.path);
        }
        // Runs only after the list has changed, so the grid's marks follow selected.
        adapter.toggleSelection(image);
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can take the picture, a toast is shown and no file is created.
        if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
            Toast.makeText(requireContext(), R.string.img_select_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each capture gets a new timestamped cache file, handed to the camera app as a
        // FileProvider uri with write permission.
        photoFile = new File(requireContext().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.heytap.research.provider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is also ignored when no capture was started in this fragment instance.
        if (requestCode != REQUEST_CAMERA || photoFile == null) {
            return;
        }
        // Only a successful capture with a listener keeps the file. Otherwise the file is deleted,
        // or marked for deletion at exit if delete fails.
        if (resultCode == Activity.RESULT_OK && listener != null) {
            listener.onCameraPhotoTaken(photoFile);
        } else if (!photoFile.delete()) {
            photoFile.deleteOnExit();
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Selects only JPEG and PNG rows, sorted by DATE_ADDED descending so the newest come
        // first.
        return new CursorLoader(requireContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        List<ImageItem> images = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(0);
                // Rows without a file path are skipped.
                if (path != null) {
                    images.add(new ImageItem(path, cursor.getString(1), cursor.getLong(2)));
                }
            } while (cursor.moveToNext());
        }
        // Clears, then fills, then reapplies selected, so the selection marks survive each reload.
        adapter.clearImages();
        adapter.setImages(images);
        adapter.restoreSelection(selected);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The loader's cursor is going away, so the adapter drops the images that came from it.
        adapter.clearImages();
        adapter.notifyDataSetChanged();
    }
}
