/*
 * Describes a text marker with a width and height and tests whether a line of text names it.
 */
package animation;

public class LineMarker {
    public final float height;
    private final String text;
    public final float width;

    public LineMarker(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }

    /**
     * Compares ignoring case. If the stored text ends in "\r", that one character is also dropped
     * and the rest compared, so "Intro\r" matches "intro".
     */
    public boolean matchesLine(String line) {
        if (this.text.equalsIgnoreCase(line)) {
            return true;
        }
        if (this.text.endsWith("\r")) {
            if (this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(line)) {
                return true;
            }
        }
        return false;
    }
}
