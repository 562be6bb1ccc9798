package app.model;

/**
 * One picture of the device's media in the image picker (written for the missing app.model.ImageItem,
 * members as MultiImageGridAdapter and MultiImageSelectorFragment use them). Equal when the path is.
 */
public class ImageItem {
    public String path;
    public String name;
    public long time;

    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equalsIgnoreCase(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
