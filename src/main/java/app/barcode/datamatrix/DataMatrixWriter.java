/*
 * Turns a string into a Data Matrix symbol and returns it as a BitMatrix. encode checks its
 * inputs, reads optional shape and size hints, and runs ZXing's steps in order: high-level
 * encoding into codewords, choosing a symbol size from the codeword count, appending error
 * correction, and placing the codeword bits on the data grid. placeCodewords then puts border rows
 * and columns around each data region in a ByteMatrix. scaleToBitMatrix enlarges that by a
 * whole-number factor and centres it in the requested size. No state is kept between calls.
 */
package app.barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {

    /**
     * Scales each module to the largest whole-number square that fits both requested dimensions,
     * then centres the drawing. For a 12x12 symbol at 100x50, multiple is min(100/12, 50/12) =
     * min(8, 4) = 4, so the drawing is 48x48 with leftPadding (100-48)/2 = 26 and topPadding
     * (50-48)/2 = 1. If either requested dimension is smaller than the symbol, including 0, the
     * output is the symbol's own size at one pixel per module.
     */
    private static BitMatrix scaleToBitMatrix(final ByteMatrix matrix, final int inReqWidth, final int inReqHeight) {
        final int matrixWidth = matrix.getWidth();
        final int matrixHeight = matrix.getHeight();
        final int outputWidth = Math.max(inReqWidth, matrixWidth);
        final int outputHeight = Math.max(inReqHeight, matrixHeight);
        // The max calls above keep both ratios at 1 or more, so multiple is at least 1.
        final int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
        int topPadding = (outputHeight - matrixHeight * multiple) / 2;
        final BitMatrix matrixOut;
        if (inReqHeight >= matrixHeight && inReqWidth >= matrixWidth) {
            matrixOut = new BitMatrix(inReqWidth, inReqHeight);
        } else {
            matrixOut = new BitMatrix(matrixWidth, matrixHeight);
            leftPadding = 0;
            topPadding = 0;
        }
        matrixOut.clear();
        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
                // Each dark module becomes a multiple x multiple filled block at its padded
                // position; light modules leave their pixels unset.
                if (matrix.get(inputX, inputY) == 1) {
                    matrixOut.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return matrixOut;
    }

    // lays out the placed codewords and adds the alignment patterns around each data region
    private static BitMatrix placeCodewords(final DefaultPlacement placement, final SymbolInfo symbolInfo, final int width, final int height) {
        // These count data bits only. matrixX and matrixY below track the larger output grid,
        // which gains border cells around every region.
        final int symbolWidth = symbolInfo.getSymbolDataWidth();
        final int symbolHeight = symbolInfo.getSymbolDataHeight();
        final ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
        // matrixY runs ahead of y by the border rows written so far.
        int matrixY = 0;
        for (int y = 0; y < symbolHeight; y++) {
            // At the first data row of each region row, a top border row is written first: dark on
            // even columns, light on odd ones.
            if (y % symbolInfo.matrixHeight == 0) {
                int matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, x % 2 == 0);
                    matrixX++;
                }
                matrixY++;
            }
            // Each data row gets a dark cell before the first column of every region, then the
            // data bits, then after the region's last column a cell that is dark when y is even.
            // With matrixWidth 10 and symbolWidth 10, that is 1 + 10 + 1 = 12 cells per row.
            int matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                if (x % symbolInfo.matrixWidth == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
                    matrix.set(matrixX, matrixY, y % 2 == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // After a region's last data row, a fully dark row closes it.
            if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }
        return scaleToBitMatrix(matrix, width, height);
    }

    /**
     * Same as the five-argument form with no hints, so the shape defaults to FORCE_NONE and no
     * minimum or maximum size applies.
     */
    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height) {
        return encode(contents, format, width, height, null);
    }

    /**
     * Throws IllegalArgumentException for empty contents, any format other than DATA_MATRIX, or a
     * negative width or height. A width or height of 0 is allowed and gives the symbol at one
     * pixel per module.
     */
    @Override
    public BitMatrix encode(final String inContents, final BarcodeFormat inFormat, final int reqWidth, final int reqHeight, final Map<EncodeHintType, ?> map) {
        if (inContents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (inFormat != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + inFormat);
        }
        if (reqWidth < 0 || reqHeight < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + reqWidth + 'x' + reqHeight);
        }
        SymbolShapeHint symbolShapeHint = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (map != null) {
            // Hint values are cast directly, so a value of the wrong type raises
            // ClassCastException. An absent shape hint keeps FORCE_NONE, and absent sizes stay
            // null.
            final SymbolShapeHint symbolShapeHint2 = (SymbolShapeHint) map.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (symbolShapeHint2 != null) {
                symbolShapeHint = symbolShapeHint2;
            }
            minSize = (Dimension) map.get(EncodeHintType.MIN_SIZE);
            maxSize = (Dimension) map.get(EncodeHintType.MAX_SIZE);
        }
        final String encode = HighLevelEncoder.encodeHighLevel(inContents, symbolShapeHint, minSize, maxSize);
        // The size is chosen from the length of the codeword string, under the same shape and size
        // limits the high-level encoder used.
        final SymbolInfo symbolInfo = SymbolInfo.lookup(encode.length(), symbolShapeHint, minSize, maxSize, true);
        final String text = ErrorCorrection.encodeECC200(encode, symbolInfo);
        // place() must run before placeCodewords reads bits through getBit.
        final DefaultPlacement canvas = new DefaultPlacement(text, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        canvas.place();
        return placeCodewords(canvas, symbolInfo, reqWidth, reqHeight);
    }
}
