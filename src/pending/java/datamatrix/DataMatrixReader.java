package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.datamatrix.decoder.c_2;
import com.google.zxing.datamatrix.detector.Detector;
import com.google.zxing.j;
import com.google.zxing.k;
import com.google.zxing.l;

import java.util.List;
import java.util.Map;

import n4.d_2;
import n4.f_2;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements j {

  private static final l[] NO_POINTS = new l[0];

  private final c_2 decoder = new c_2();

  @Override
  public k a(com.google.zxing.b_2 image, Map hints) throws NotFoundException, ChecksumException, FormatException {
    d_2 decoderResult;
    l[] points;
    // Only the presence of the PURE_BARCODE key matters; its value is never read. A pure image
    // yields no result points, only decoded bits.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      n4.b_2 bits = extractPureBits(image.a());
      decoderResult = decoder.b(bits);
      points = NO_POINTS;
    } else {
      f_2 detectorResult = new Detector(image.a()).c();
      decoderResult = decoder.b(detectorResult.a());
      points = detectorResult.b();
    }
    k result = new k(decoderResult.h(), decoderResult.e(), points, BarcodeFormat.DATA_MATRIX);
    List byteSegments = decoderResult.a();
    // Metadata is added only when the decoder supplied it, so callers must treat both entries as
    // optional.
    if (byteSegments != null) {
      result.h(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.h(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static n4.b_2 extractPureBits(n4.b_2 image) throws NotFoundException {

    int[] leftTopBlack = image.n();
    int[] rightBottomBlack = image.j();
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The module size is taken from the first black run, so it must be known before the grid
    // dimensions can be derived.
    int moduleSize = moduleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    // Integer division truncates. For example, left 10, right 49 and moduleSize 4 give 40 / 4 = 10
    // columns.
    int matrixWidth = (right - left + 1) / moduleSize;
    int matrixHeight = (bottom - top + 1) / moduleSize;
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module. Just in case the image is a
    // little off, this will help recover.
    int nudge = moduleSize / 2;
    // Sampling moves to module centres. With moduleSize 5 the nudge is 2; with moduleSize 1 it is
    // 0.
    top += nudge;
    left += nudge;

    // Now just read off the bits
    n4.b_2 bits = new n4.b_2(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      int iOffset = top + y * moduleSize;
      for (int x = 0; x < matrixWidth; x++) {
        if (image.i(left + x * moduleSize, iOffset)) {
          bits.q(x, y);
        }
      }
    }
    return bits;
  }

  private static int moduleSize(int[] leftTopBlack, n4.b_2 image) throws NotFoundException {
    int width = image.o();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    // Walks right from the top-left black pixel along its row. The length of that black run is
    // taken as the module size.
    while (x < width && image.i(x, y)) {
      x++;
    }
    // A run that reaches the right edge of the image has no end, so the size cannot be measured.
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = x - leftTopBlack[0];
    // Zero would make the divisions in extractPureBits divide by zero.
    if (moduleSize == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return moduleSize;
  }

}
