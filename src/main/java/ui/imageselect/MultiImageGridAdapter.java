/*
 * Backs a grid of image tiles, with an optional camera tile at position 0 that shifts every image
 * index up by one. The selection list is read by ImageViewHolder.bind to draw the check mark and
 * mask, and toggleSelection, setImages and setCameraEnabled each call notifyDataSetChanged to
 * redraw. The tile size is fixed at construction from the screen width and the column count, and
 * Glide uses it as the decode size. setImages clears the selection, and restoreSelection looks up
 * paths among the loaded images, so restoreSelection only takes effect after setImages.
 */
package ui.imageselect;

import com.heytap.research.image.R;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.ImageItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.heytap.research.base.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageGridAdapter extends BaseAdapter {

    /**
     * Edge length in pixels of each square tile, from screen width divided by the column count,
     * e.g. 1080 / 4 = 270.
     */
    final int itemSize;

    /**
     * When false, bind hides the check mark; setting it does not call notifyDataSetChanged, so
     * only views bound afterwards change.
     */
    private boolean selectable = true;

    private final List<ImageItem> images = new ArrayList<>();

    /**
     * Compared through contains and remove, so membership follows ImageItem's equals; setImages
     * clears it.
     */
    private final List<ImageItem> selectedImages = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;
    private boolean cameraEnabled;

    public MultiImageGridAdapter(Context context, boolean cameraEnabled, int coumn) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cameraEnabled = cameraEnabled;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        mWindowManager.getDefaultDisplay().getSize(point);
        // Integer division: coumn must be non-zero or this throws ArithmeticException.
        itemSize = point.x / coumn;
    }

    private ImageItem findImageByPath(String path) {
        for (ImageItem image : images) {
            // The match ignores case, and the first matching image wins; null is returned when
            // none match.
            if (image.path.equalsIgnoreCase(path)) {
                return image;
            }
        }
        return null;
    }


    /**
     * Only the image list is emptied; the selection stays and no redraw is requested.
     */
    public void clearImages() {
        images.clear();
    }

    @Override
    public ImageItem getItem(int position) {
        // With the camera tile on and no images, getCount is 1, and position 0 lands here and gets
        // null, just as the camera branch would return.
        if (images.isEmpty()) {
            LogUtils.logErrorWithTag("MultiImageGridAdapter", "mImageList is NULL");
            return null;
        }

        // E.g. position 3 with the camera tile maps to images index 2.
        if (cameraEnabled) {
            if (position == 0) return null;
            else return images.get(position - 1); //图片索引为Position减去相机预留位置1
        } else {
            return images.get(position);
        }
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }


    @Override
    public int getCount() {
        // One extra slot for the camera tile, e.g. 5 images give a count of 6.
        if (cameraEnabled) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera tile and type 1 an image tile, matching getViewTypeCount of 2, so
        // the list recycles the two kinds separately.
        if (cameraEnabled && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The camera tile is inflated anew on each call, and any convertView is ignored.
        if (isCameraEnabled() && position == 0) {
            convertView = inflater.inflate(R.layout.img_select_list_item_camera, parent, false);
        } else {
            ImageViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.img_select_list_item_image, parent, false);
                holder = new ImageViewHolder(convertView);
            } else {
                // A recycled image view carries the holder that the ImageViewHolder constructor
                // stored as its tag.
                holder = (ImageViewHolder) convertView.getTag();
            }
            if (holder != null) {
                holder.bind(getItem(position));
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    public void toggleSelection(ImageItem image) {
        // A selected image is removed and any other is added, then the grid rebinds to redraw the
        // check marks.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    public void setImages(List<ImageItem> images) {
        // The given images are appended to the current list, not swapped in; clearImages is what
        // empties it.
        selectedImages.clear();
        if (!images.isEmpty()) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    public void restoreSelection(List<String> selectedImages) {
        // Each path is resolved against the loaded images, and paths not found are dropped; a path
        // listed twice adds its image twice.
        for (String path : selectedImages) {
            ImageItem image = findImageByPath(path);
            if (image != null) {
                this.selectedImages.add(image);
            }
        }
        if (!this.selectedImages.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        // An unchanged flag skips the redraw; otherwise every position shifts by one and the grid
        // is redrawn.
        if (this.cameraEnabled == cameraEnabled) return;
        this.cameraEnabled = cameraEnabled;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Caches the image, check and mask views of an image tile and draws one ImageItem into them.
     */
    class ImageViewHolder {
        ImageView imageView;
        ImageView checkView;
        View maskView;

        ImageViewHolder(View itemView) {
            imageView = itemView.findViewById(R.id.image);
            checkView = itemView.findViewById(R.id.checkView);
            maskView = itemView.findViewById(R.id.mask);
            itemView.setTag(this);
        }

        void bind(final ImageItem image) {
            // getItem returns null when the list is empty; the view then keeps what it showed
            // before.
            if (image == null) {
                return;
            }
            if (selectable) {
                checkView.setVisibility(View.VISIBLE);
                // A selected image shows the selected icon and the mask, any other the unselected
                // icon with the mask gone.
                if (selectedImages.contains(image)) {//设置选中状态
                    checkView.setImageResource(R.drawable.img_select_btn_selected);
                    maskView.setVisibility(View.VISIBLE);
                } else {//未选择
                    checkView.setImageResource(R.drawable.img_select_btn_unselected);
                    maskView.setVisibility(View.GONE);
                }
            } else {
                checkView.setVisibility(View.GONE);
            }


            File imgFile = new File(image.path);
            // A missing file skips Glide and shows the error drawable at once; an existing one is
            // decoded at itemSize square and center-cropped, with the same drawable if loading
            // fails.
            if (imgFile.exists()) {
                RequestBuilder<Drawable> builder = Glide.with(context)
                        .load(imgFile)
                        .error(R.drawable.img_default_error);
                builder.override(itemSize, itemSize)
                        .centerCrop().into(imageView);
            } else {
                imageView.setImageResource(R.drawable.img_default_error);
            }

        }
    }
}
