package animation;

public class LineMarker {
    public final float height;
    private final String text;
    public final float width;

    /**
     * The width comes first in the arguments, although height is assigned first.
     */
    public LineMarker(String str, float f, float f2) {
        this.text = str;
        this.height = f2;
        this.width = f;
    }

    /**
     * The match ignores case and also accepts text with one trailing "\r" removed, so "Foo\r"
     * matches "foo".
     */
    public boolean matchesLine(String str) {
        if (this.text.equalsIgnoreCase(str)) {
            return true;
        }
        if (this.text.endsWith("\r")) {
            String str2 = this.text;
            if (str2.substring(0, str2.length() - 1).equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }
}
