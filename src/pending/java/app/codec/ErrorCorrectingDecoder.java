package app.codec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import app.common.DecodedData;
import app.common.ModuleMatrix;
import app.ecc.GaloisField;
import app.ecc.ReedSolomonCorrector;

/**
 * 检错纠错
 */
public final class ErrorCorrectingDecoder {

    /**
     * Corrector over the MaxiCode field, reused for each block of one decode.
     */
    private final ReedSolomonCorrector rsDecoder;

    public ErrorCorrectingDecoder() {
        rsDecoder = new ReedSolomonCorrector(GaloisField.MAXICODE_FIELD);
    }

    /**
     * <p>Decodes the given matrix. After running the algorithm this method returns the
     * corrected and extracted data.</p>
     *
     * @param matrix data obtained from the image.
     * @param hints  hints to apply for decoding.
     * @return decoded real data from the image.
     * @throws ChecksumException    error correction did not work.
     * @throws FormatException      the mode read from the data is not supported.
     */
    public DecodedData decode(ModuleMatrix matrix, Map hints)
            throws ChecksumException, FormatException {

        // bytes = data + Reed-Solomon error correction codewords;
        // check and correcting errors
        byte[] bytes = (new MatrixByteReader(matrix)).readCodewords();

        // Primary block is codewords 0 to 19, with 10 data and 10 check. It is corrected first
        // because the mode below is read from its first byte.
        correctErrors(bytes, 0, 10, 10, 0);

        // The mode is the low four bits of the corrected first codeword; only 2 to 5 are decoded.
        int mode = bytes[0] & 0xf;

        byte[] correctedBytes;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                // The secondary block starts at 20 with 84 data and 40 check, split into even and
                // odd halves of 62 codewords with 20 check each. So bytes must hold at least 144
                // entries.
                correctErrors(bytes, 20, 84, 40, 1);
                correctErrors(bytes, 20, 84, 40, 2);
                correctedBytes = new byte[94];
                break;
            case 5:
                // Mode 5 uses 68 data and 56 check, giving halves of 34 data and 28 check.
                correctErrors(bytes, 20, 68, 56, 1);
                correctErrors(bytes, 20, 68, 56, 2);
                correctedBytes = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        // Output is the 10 primary data bytes, then the secondary data, skipping primary check
        // bytes 10 to 19: 10 + 84 = 94, or 10 + 68 = 78.
        System.arraycopy(bytes, 0, correctedBytes, 0, 10);
        System.arraycopy(bytes, 20, correctedBytes, 10, correctedBytes.length - 10);
        return BitStreamDecoder.decode(correctedBytes, mode);
    }

    /**
     * <p>Given data and error-correction codewords received, possibly corrupted by errors, attempts to
     * correct the errors in-place using Reed-Solomon error correction.</p>
     *
     * @param codewordBytes        数据和纠错信息
     * @param start                offset of the first codeword
     * @param dataCodewords        数据码字
     * @param ecCodewords          纠错字
     * @param mode                 0 for all codewords, 1 for the even ones, 2 for the odd ones
     * @throws ChecksumException   error correction did not work.
     */
    private void correctErrors(byte[] codewordBytes,
                               int start,
                               int dataCodewords,
                               int ecCodewords,
                               int mode) throws ChecksumException {

        int numCodewords = dataCodewords + ecCodewords;
        boolean interleaved = mode != 0;
        int d = interleaved ? 2 : 1;
        // Half the slots when interleaved. For mode 2, i = 1, 3, 5 land in slots 0, 1, 2.
        int[] codewordsInts = new int[numCodewords / d];
        for (int i = 0; i < numCodewords; i++) {
            if (interleaved && i % 2 != (mode - 1)) {
                continue;
            }
            codewordsInts[i / d] = codewordBytes[i + start] & 0xFF;
        }
        try {
            // Any decoding failure becomes ChecksumException before copy-back, so the array is
            // left unchanged.
            rsDecoder.decode(codewordsInts, ecCodewords / d);
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        // Copy back into array of bytes -- only need to worry about the bytes that were data
        // We don't care about errors in the error-correction codewords
        for (int i = 0; i < dataCodewords; i++) {
            if (interleaved && i % 2 != (mode - 1)) {
                continue;
            }
            // Only data positions are written back; check codewords keep their received values.
            codewordBytes[i + start] = (byte) codewordsInts[i / d];
        }
    }

}
