/*
 * Rebuilds a String from one or more int arrays. Each value is XORed with 17 and narrowed to a
 * byte, the parts are joined in argument order, and the bytes are decoded with the platform
 * default charset. Passing no parts gives an empty string.
 */
package app.util.common;

public abstract class ObfuscatedStrings {
    public static String decode(int[]... parts) {
        int length = parts.length;
        int totalLength = 0;
        for (int index = 0; index < length; index++) {
            totalLength += parts[index].length;
        }
        byte[] result = new byte[totalLength];
        // offset grows by each part's length, so the parts land back to back.
        int offset = 0;
        for (int index = 0; index < length; index++) {
            System.arraycopy(xorBytes(parts[index]), 0, result, offset, parts[index].length);
            offset += parts[index].length;
        }
        return new String(result);
    }

    // Each value is XORed with 0x11 and narrowed to a byte.
    private static byte[] xorBytes(int[] codes) {
        int length = codes.length;
        byte[] decoded = new byte[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (byte) (codes[i] ^ 17);
        }
        return decoded;
    }
}
