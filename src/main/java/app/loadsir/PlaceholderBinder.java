package app.loadsir;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Package app.loadsir
 * @ClassName: PlaceholderBinder
 * @Description: 占位图绑定视图
 */
public interface PlaceholderBinder {

    /**
     * 展示loading
     *
     * @param logo            视图
     * @param title           视图
     */
    default void showLoading(ImageView logo, TextView title) {
    }

    /**
     * 展示error
     *
     * @param logo            视图
     * @param title           视图
     */
    default void showError(ImageView logo, TextView title) {
    }

    /**
     * 展示empty
     *
     * @param logo            视图
     * @param title           视图
     */
    default void showEmpty(ImageView logo, TextView title) {
    }

    /**
     * 展示content
     *
     * @param logo            视图
     * @param title           视图
     * @param accident        视图
     */
    default void showContent(ImageView logo, TextView title, TextView accident) {
    }
}
