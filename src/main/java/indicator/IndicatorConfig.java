/*
 * Holds the indicator's settings as plain int fields, each with a getter and a setter, except the
 * two colours, which are set together and read separately. Nothing is checked or derived. Each
 * value is stored as given and stays zero until it is set, so the code that reads it decides what
 * zero means.
 */
package indicator;

/**
 * Options of the page indicator (com.zhpan.indicator.IndicatorView): dot style, gravity, colours,
 * dot size and the number of pages.
 */
public class IndicatorConfig {
    private int style;
    private int gravity;
    private int normalColor;
    private int checkedColor;
    private int indicatorWidth;
    private int indicatorHeight;
    private int pageSize;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Both colours change in one call, so there is no setter that updates one colour without the
     * other.
     */
    public void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
