package datamatrix;

import com.airbnb.lottie.d_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.n_2;

import java.util.Map;

import r4.e_2;
import r4.i_2;
import r4.j;
import r4.k;

/**
 * This object renders a Data Matrix code as an on/off bit matrix.
 */
public final class DataMatrixWriter implements n_2 {

	@Override
	public n4.b_2 a(String contents, BarcodeFormat format, int width, int height, Map hints) {

		// Null contents throw NullPointerException here rather than IllegalArgumentException.
		if (contents.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}

		if (format != BarcodeFormat.DATA_MATRIX) {
			throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
		}

		// Zero is accepted. The output size comes from the symbol, not from width or height.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
		}

		// FORCE_NONE is kept when there are no hints or no shape hint.
		SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
		if (hints != null) {
			SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
			if (requestedShape != null) {
				shape = requestedShape;
			}
			// Size hints are read but not applied
			d_2.a(hints.get(EncodeHintType.MIN_SIZE));
			d_2.a(hints.get(EncodeHintType.MAX_SIZE));
		}

		//1. step: Data encodation
		String encoded = j.b(contents, shape, null, null);

		k symbolInfo = k.l(encoded.length(),
														 shape, null, null, true);
		//2. step: ECC generation
		String codewords = i_2.c(encoded, symbolInfo);

		//3. step: Module placement in Matrix
		e_2 placement =
			new e_2(codewords, symbolInfo.h(), symbolInfo.g());
		// Must run before encodeLowLevel, which reads the placed modules through e(x, y).
		placement.h();

		//4. step: low-level encoding
		return encodeLowLevel(placement, symbolInfo);
	}

	private static n4.b_2 encodeLowLevel(e_2 placement,
																			k symbolInfo) {
		int symbolWidth = symbolInfo.h();
		int symbolHeight = symbolInfo.g();

		b5.b_2 matrix =
			new b5.b_2(symbolInfo.j(), symbolInfo.i());

		int matrixY = 0;

		for (int y = 0; y < symbolHeight; y++) {
			// Fill the top edge with alternate 0 / 1
			int matrixX;
			// matrixX and matrixY run ahead of x and y because edge rows and columns are inserted
			// between data cells. For example, with d = 8 and symbolWidth 16, each row writes 16 +
			// 2 × 2 = 20 cells.
			if ((y % symbolInfo.e) == 0) {
				matrixX = 0;
				for (int x = 0; x < symbolInfo.j(); x++) {
					matrix.g(matrixX, matrixY, (x % 2) == 0);
					matrixX++;
				}
				matrixY++;
			}
			matrixX = 0;
			for (int x = 0; x < symbolWidth; x++) {
				// Fill the left edge with full 1
				if ((x % symbolInfo.d) == 0) {
					matrix.g(matrixX, matrixY, true);
					matrixX++;
				}
				matrix.g(matrixX, matrixY, placement.e(x, y));
				matrixX++;
				// Fill the right edge with alternate 0 / 1
				if ((x % symbolInfo.d) == symbolInfo.d - 1) {
					// The right edge alternates by row (y), while the top edge alternates by
					// column (x).
					matrix.g(matrixX, matrixY, (y % 2) == 0);
					matrixX++;
				}
			}
			matrixY++;
			// Fill the bottom edge with full 1
			if ((y % symbolInfo.e) == symbolInfo.e - 1) {
				matrixX = 0;
				for (int x = 0; x < symbolInfo.j(); x++) {
					matrix.g(matrixX, matrixY, true);
					matrixX++;
				}
				matrixY++;
			}
		}

		return toBitMatrix(matrix);
	}

	

	//Transform an array of 0s and 1s into an on/off pixel matrix representation.
	private static n4.b_2 toBitMatrix(b5.b_2 matrix) {
		int matrixWidth = matrix.e();
		int matrixHeight = matrix.d();
		n4.b_2 output = new n4.b_2(matrixWidth, matrixHeight);
		output.e();
		for (int y = 0; y < matrixHeight; y++) {
			for (int x = 0; x < matrixWidth; x++) {
				// Only cells equal to exactly 1 are set. Any other value stays off.
				if (matrix.b(x, y) == 1) {
					output.q(x, y);
				}
			}
		}
		return output;
	}

}
