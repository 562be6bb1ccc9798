package watermark;

import com.heytap.research.image.imageselector.bean.WaterMarkBean;

/**
 * The watermark that the image picker is given when the caller sets none (written for the missing
 * watermark.WaterMarkFactory, called by imageselector.ImageSelector).
 */
public final class WaterMarkFactory {
    private WaterMarkFactory() {
    }

    public static WaterMarkBean getDefaultWaterMark() {
        WaterMarkBean mark = new WaterMarkBean();
        mark.setMark("Research");
        mark.setColor("#FFFFFF");
        mark.setAlpha(80);
        mark.setAntiAlias(true);
        mark.setRotate(-30);
        mark.setTextSize(14);
        return mark;
    }
}
