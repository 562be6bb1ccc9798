package qrbinarizer;

/**
 * Turns a luminance plane into black and white in place, with one threshold for the whole plane:
 * the mean luminance. A code on an unevenly lit or low-contrast background then reaches the
 * parser as clean black modules on white.
 */
public class CusBinarizer {

    public void process(byte[] luminances, int width, int height) {
        int count = Math.min(luminances.length, width * height);
        if (count <= 0) {
            return;
        }
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum += luminances[i] & 0xFF;
        }
        int threshold = (int) (sum / count);
        for (int i = 0; i < count; i++) {
            luminances[i] = (luminances[i] & 0xFF) < threshold ? (byte) 0 : (byte) 0xFF;
        }
    }
}
