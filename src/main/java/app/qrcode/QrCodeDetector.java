package app.qrcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

/**
 * Detects an Aztec symbol: finds the bull's-eye centre, reads the mode message around it for the
 * layer and data block counts, then samples the full grid. Fields are filled step by step by
 * detect, so one instance should serve one detection at a time.
 */
public final class QrCodeDetector {

    private final BitMatrix image;

    /**
     * One 12-bit orientation pattern per quarter turn. getRotation accepts up to two differing
     * bits.
     */
    private static final int[] FORMAT_INFO_MASKS = {0xEE0, 0x01DC, 0x083B, 0x0707};

    private boolean compact;
    private int nbLayers;
    private int nbDataBlocks;
    private int nbCenterLayers;
    private int shift;


    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    private static float distance(ResultPoint a, ResultPoint b) {
        return MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    private static float distance(GridPoint a, GridPoint b) {
        return MathUtils.distance(a.getXCoord(), a.getYCoord(), b.getXCoord(), b.getYCoord());
    }

    /**
     * Scales the quadrilateral about its diagonal midpoints by dimension/size. For example, size 7
     * and dimension 10 give delta 10/14, so each half-diagonal grows by 10/7.
     */
    private static ResultPoint[] expandCorners(ResultPoint[] corners, float size, float dimension) {
        float delta = dimension / (2.0f * size);

        float diffCorner0Corner2X = corners[0].getX() - corners[2].getX();
        float diffCorner0Corner2Y = corners[0].getY() - corners[2].getY();
        float centerCorner0Corner2X = (corners[0].getX() + corners[2].getX()) / 2.0f;
        float centerCorner0Corner2Y = (corners[0].getY() + corners[2].getY()) / 2.0f;

        ResultPoint c0 = new ResultPoint(centerCorner0Corner2X + diffCorner0Corner2X * delta,
                centerCorner0Corner2Y + diffCorner0Corner2Y * delta);
        ResultPoint c2 = new ResultPoint(centerCorner0Corner2X - diffCorner0Corner2X * delta,
                centerCorner0Corner2Y - diffCorner0Corner2Y * delta);

        float diffCorner1Corner3X = corners[1].getX() - corners[3].getX();
        float diffCorner1Corner3Y = corners[1].getY() - corners[3].getY();
        float centerCorner1Corner3X = (corners[1].getX() + corners[3].getX()) / 2.0f;
        float centerCorner1Corner3Y = (corners[1].getY() + corners[3].getY()) / 2.0f;

        ResultPoint c1 = new ResultPoint(centerCorner1Corner3X + diffCorner1Corner3X * delta,
                centerCorner1Corner3Y + diffCorner1Corner3Y * delta);
        ResultPoint c3 = new ResultPoint(centerCorner1Corner3X - diffCorner1Corner3X * delta,
                centerCorner1Corner3Y - diffCorner1Corner3Y * delta);

        return new ResultPoint[]{c0, c1, c2, c3};
    }

    /**
     * Needs nbCenterLayers and compact from findCorners. Sets shift, nbLayers and nbDataBlocks.
     * Throws if a corner lies outside the image or the mode message cannot be corrected.
     */
    private void extractParameters(ResultPoint[] bullsEyeCorners) throws NotFoundException {
        if (!isValidPoint(bullsEyeCorners[0]) || !isValidPoint(bullsEyeCorners[1]) ||
                !isValidPoint(bullsEyeCorners[2]) || !isValidPoint(bullsEyeCorners[3])) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Each side is sampled at 10 points for compact symbols and 14 for full ones.
        int length = 2 * nbCenterLayers;
        // Get the bits around the bull's eye
        int[] sides = new int[]{
                sampleLine(bullsEyeCorners[0], bullsEyeCorners[1], length), // Right side
                sampleLine(bullsEyeCorners[1], bullsEyeCorners[2], length), // Bottom
                sampleLine(bullsEyeCorners[2], bullsEyeCorners[3], length), // Left side
                sampleLine(bullsEyeCorners[3], bullsEyeCorners[0], length)  // Top
        };

        // bullsEyeCorners[shift] is the corner of the bulls'eye that has three
        // orientation marks.
        // sides[shift] is the row/col that goes from the corner with three
        // orientation marks to the corner with two.
        shift = getRotation(sides, length);

        // Flatten the parameter bits into a single 28- or 40-bit long
        long parameterData = 0;
        for (int i = 0; i < 4; i++) {
            // Starting at sides[shift] reads the sides in the symbol's own orientation, whatever
            // the image rotation.
            int side = sides[(shift + i) % 4];
            if (compact) {
                // Each side of the form ring is reduced to 7 bits (including correction):
                // drop the center bit
                parameterData <<= 7;
                // Keeps sample bits 7..1. Bits 9, 8 and 0 are the orientation bits read by
                // getRotation. 4 sides × 7 bits = 28 bits.
                parameterData += (side >> 1) & 0x7F;
            } else {
                // Each side of the form ring is reduced to 10 bits (including correction):
                // drop the center two bits
                parameterData <<= 10;
                // Keeps bits 11..7 and 5..1, skipping bit 6 and orientation bits 13, 12 and 0. 4
                // sides × 10 bits = 40 bits.
                parameterData += ((side >> 2) & (0x1f << 5)) + ((side >> 1) & 0x1F);
            }
        }
        // Corrects parameter data using RS and returns the data
        int correctedData = correctParameterData(parameterData, compact);

        if (compact) {
            // 8 bits: 2 bits layers and 6 bits data blocks
            nbLayers = (correctedData >> 6) + 1;
            nbDataBlocks = (correctedData & 0x3F) + 1;
        } else {
            // 16 bits: 5 bits layers and 11 bits data blocks
            nbLayers = (correctedData >> 11) + 1;
            nbDataBlocks = (correctedData & 0x7FF) + 1;
        }
    }

    /**
     * Walks outward ring by ring with alternating colour, while each ring grows as expected and
     * its sides share one colour. Only 5 rings (compact) or 7 rings (full) are accepted.
     */
    private ResultPoint[] findCorners(GridPoint pCenter) throws NotFoundException {

        nbCenterLayers = 1;

        GridPoint pina0 = pCenter;
        GridPoint pinb0 = pCenter;
        GridPoint pinc0 = pCenter;
        GridPoint pind0 = pCenter;

        boolean color = true;

        // nbCenterLayers never exceeds 9, so at most 8 rings are taken.
        while (nbCenterLayers < 9) { // Bull's eye should be no bigger than 9 layers
            GridPoint pina = scanForEdge(pina0, color, 1, -1);
            GridPoint pinb = scanForEdge(pinb0, color, 1, 1);
            GridPoint pinc = scanForEdge(pinc0, color, -1, 1);
            GridPoint pind = scanForEdge(pind0, color, -1, -1);

            // The size of each new ring must stay close to the expected ratio
            if (nbCenterLayers > 2) {
                // A ring of n layers should be (n+2)/n times the previous size, making the ratio
                // 1. Up to 25% deviation either way is allowed. For example, at n=3 the new side
                // should be 5/3 of the old.
                double ratio = distance(pind, pina)
                        * nbCenterLayers
                        / (distance(pind0, pina0) * (nbCenterLayers + 2));

                if (ratio < 0.75 || ratio > 1.25 || !hasConsistentSides(pina, pinb, pinc, pind)) {
                    break;
                }
            }

            pina0 = pina;
            pinb0 = pinb;
            pinc0 = pinc;
            pind0 = pind;

            nbCenterLayers++;

            color = !color;
        }

        if (nbCenterLayers != 5 && nbCenterLayers != 7) {
            throw NotFoundException.getNotFoundInstance();
        }

        compact = nbCenterLayers == 5;

        // Expand the square by .5 pixel in each direction so that we're on the
        // border between the white area and the black area
        ResultPoint[] pinax = new ResultPoint[]{
                new ResultPoint(pina0.getXCoord() + 0.5f, pina0.getYCoord() - 0.5f),
                new ResultPoint(pinb0.getXCoord() + 0.5f, pinb0.getYCoord() + 0.5f),
                new ResultPoint(pinc0.getXCoord() - 0.5f, pinc0.getYCoord() + 0.5f),
                new ResultPoint(pind0.getXCoord() - 0.5f, pind0.getYCoord() - 0.5f)
        };

        // Corners 2n-3 modules apart are pushed out to 2n. For example, 7→10 for compact and 11→14
        // for full, which reaches the ring that sampleLine reads.
        int twoCenterLayers = 2 * nbCenterLayers;

        return expandCorners(pinax, twoCenterLayers - 3, twoCenterLayers);
    }

    /**
     * Samples size evenly spaced points starting at p1, with p2 itself not sampled. The first
     * sample becomes bit size-1.
     */
    private int sampleLine(ResultPoint p1, ResultPoint p2, int size) {
        int result = 0;

        float d = distance(p1, p2);
        float moduleSize = d / size;
        float px = p1.getX();
        float py = p1.getY();
        float dx = moduleSize * (p2.getX() - p1.getX()) / d;
        float dy = moduleSize * (p2.getY() - p1.getY()) / d;
        for (int i = 0; i < size; i++) {
            if (image.get(MathUtils.round(px + i * dx), MathUtils.round(py + i * dy))) {
                result |= 1 << (size - i - 1);
            }
        }
        return result;
    }

    /**
     * @return 0 if the color changes too often along the segment from {@code p1} to {@code p8},
     * otherwise 1 or -1 depending on the color of the segment
     */
    private int sampleLineColor(GridPoint p1, GridPoint p8) {
        float d = distance(p1, p8);
        float dx = (p8.getXCoord() - p1.getXCoord()) / d;
        float dy = (p8.getYCoord() - p1.getYCoord()) / d;
        float px = p1.getXCoord();
        float py = p1.getYCoord();
        boolean lastPixelColor = image.get(p1.getXCoord(), p1.getYCoord());
        int count = 0;
        // Every pixel is compared with the starting pixel, since lastPixelColor is never updated.
        for (int i = 0; i < d; i++) {
            px += dx;
            py += dy;
            boolean pixelColor = image.get(MathUtils.round(px), MathUtils.round(py));
            if (pixelColor != lastPixelColor) {
                count++;
            }
        }
        float score = count / d;
        if (score > 0.1f && score < 0.9f) {
            return 0;
        }
        // 1 means the segment is mostly set pixels and -1 mostly unset, whatever the starting
        // colour.
        return (score <= 0.1f) == lastPixelColor ? 1 : -1;
    }

    /**
     * @return true if the four sides of the square just outside the given corners
     * all have the same color
     */
    private boolean hasConsistentSides(GridPoint pinax, GridPoint pinbx, GridPoint pincx, GridPoint pindx) {
        // Each corner is moved 3 pixels diagonally toward the centre before sampling.
        GridPoint pina = new GridPoint(pinax.getXCoord() - 3, pinax.getYCoord() + 3);
        GridPoint pinb = new GridPoint(pinbx.getXCoord() - 3, pinbx.getYCoord() - 3);
        GridPoint pinc = new GridPoint(pincx.getXCoord() + 3, pincx.getYCoord() - 3);
        GridPoint pind = new GridPoint(pindx.getXCoord() + 3, pindx.getYCoord() + 3);

        // Check d,a
        int need_to_match = sampleLineColor(pind, pina);
        if (need_to_match == 0) {
            return false;
        }

        // Check a,b
        if (sampleLineColor(pina, pinb) != need_to_match) {
            return false;
        }

        // Check b,c
        if (sampleLineColor(pinb, pinc) != need_to_match) {
            return false;
        }

        // Check c,d
        return sampleLineColor(pinc, pind) == need_to_match;
    }

    /**
     * Walks from {@code pin} diagonally, then along x, then along y while the pixels keep
     * the given color.
     *
     * @param pin start point
     * @param color false for white
     * @param dx -1 left / 1 right
     * @param dy -1 up / 1 down
     * @return the last {@link GridPoint} that still has the given color
     */
    private GridPoint scanForEdge(GridPoint pin, boolean color, int dx, int dy) {
        // Steps diagonally while the colour holds, backs off one step, then slides along x and
        // then along y to reach the extreme pixel. If the first step already differs, the start
        // point is returned.
        int x = pin.getXCoord() + dx;
        int y = pin.getYCoord() + dy;
        while (isValid(x, y) && image.get(x, y) == color) {
            x += dx;
            y += dy;
        }

        x -= dx;
        y -= dy;
        while (isValid(x, y) && image.get(x, y) == color)
            x += dx;
        x -= dx;

        while (isValid(x, y) && image.get(x, y) == color)
            y += dy;
        y -= dy;

        return new GridPoint(x, y);
    }

    /**
     * The centre is estimated twice, each time as the average of four corners. The first pass uses
     * a white rectangle over the image, and the second a rectangle of initial size 15 around the
     * first guess. When no rectangle is found, edges are scanned from points 7 pixels off the
     * current centre.
     */
    private GridPoint findCenter() {
        int cx = 0;
        int cy = 0;
        // First guess from the white rectangle around the bull's eye
        ResultPoint[] corner;
        ResultPoint pina, pinb, pinc, pind;
        try {
            corner = new WhiteRectangleDetector(image).detect();
            pina = corner[0];
            pinb = corner[1];
            pinc = corner[2];
            pind = corner[3];
        } catch (NotFoundException e) {
            int width = image.getWidth();
            int height = image.getHeight();

            pina = scanForEdge(new GridPoint(width / 2 + 7, height / 2 - 7), false, 1, -1).toResultPoint();
            pinb = scanForEdge(new GridPoint(width / 2 + 7, height / 2 + 7), false, 1, 1).toResultPoint();
            pinc = scanForEdge(new GridPoint(width / 2 - 7, height / 2 + 7), false, -1, 1).toResultPoint();
            pind = scanForEdge(new GridPoint(width / 2 - 7, height / 2 - 7), false, -1, -1).toResultPoint();

        }
        cx = MathUtils.round((pina.getX() + pind.getX() + pinb.getX() + pinc.getX()) / 4.0f);
        cy = MathUtils.round((pina.getY() + pind.getY() + pinb.getY() + pinc.getY()) / 4.0f);

        // Refine the guess with a smaller rectangle around it
        try {
            corner = new WhiteRectangleDetector(image, 15, cx, cy).detect();
            pina = corner[0];
            pinb = corner[1];
            pinc = corner[2];
            pind = corner[3];
        } catch (NotFoundException e) {
            pina = scanForEdge(new GridPoint(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            pinb = scanForEdge(new GridPoint(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            pinc = scanForEdge(new GridPoint(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            pind = scanForEdge(new GridPoint(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }
        cx = MathUtils.round((pina.getX() + pind.getX() + pinb.getX() + pinc.getX()) / 4.0f);
        cy = MathUtils.round((pina.getY() + pind.getY() + pinb.getY() + pinc.getY()) / 4.0f);
        return new GridPoint(cx, cy);
    }

    /**
     * Needs nbLayers and compact from extractParameters to compute the dimension.
     */
    private ResultPoint[] expandToFullDimension(ResultPoint[] corner) {
        // Now that parameters are known, we can expand from bull's eye to full matrix
        return expandCorners(corner, nbCenterLayers * 2, getDimension());
    }

    /**
     * <p>Correct the parameter bits using Reed-Solomon error correction.</p>
     *
     * @param parameterData parameter bits
     * @param compact true if this is a compact matrix
     * @return the corrected data
     * @throws NotFoundException if the array contains too many errors
     */
    private static int correctParameterData(long parameterData, boolean compact)
            throws NotFoundException {

        // Compact: 7 four-bit codewords, 2 of data (8 bits). Full: 10 codewords, 4 of data (16
        // bits).
        int numCodewords;
        int numDataCodewords;

        if (compact) {
            numCodewords = 7;
            numDataCodewords = 2;
        } else {
            numCodewords = 10;
            numDataCodewords = 4;
        }

        int numECCodewords = numCodewords - numDataCodewords;
        int[] parameterWords = new int[numCodewords];
        // Unpacks from the low end, so the first sampled codeword lands at index 0.
        for (int i = numCodewords - 1; i >= 0; --i) {
            parameterWords[i] = (int) parameterData & 0xF;
            parameterData >>= 4;
        }
        try {
            ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.AZTEC_PARAM);
            rsDecoder.decode(parameterWords, numECCodewords);
        } catch (ReedSolomonException ignored) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Toss the error correction. Just return the data as an integer
        int result = 0;
        for (int i = 0; i < numDataCodewords; i++) {
            // Example: data words 4 and 5 give 0x45.
            result = (result << 4) + parameterWords[i];
        }
        return result;
    }

    private int getDimension() {
        // Side length in modules. Compact with 2 layers gives 19. Full with 4 layers gives 31, and
        // with 5 layers 20 + 2 + 15 = 37.
        if (compact) {
            return 4 * nbLayers + 11;
        }
        if (nbLayers <= 4) {
            return 4 * nbLayers + 15;
        }
        return 4 * nbLayers + 2 * ((2 * nbLayers + 6) / 15) + 15;
    }

    /**
     * <p>Finds the number of quarter turns of the code by comparing the orientation bits
     * of the four sides with the expected patterns.</p>
     */
    private static int getRotation(int[] sides, int length) throws NotFoundException {
        // Collect the two leading bits and the trailing bit of each side
        int cornerBits = 0;
        int count = 0;
        while (count < sides.length) {
            int side = sides[count];
            // Each side contributes its two leading samples and its last sample, 3 bits per side
            // and 12 in total.
            cornerBits = (cornerBits << 3) + (((side >> (length - 2)) << 1) + (side & 0x01));
            count += 1;
        }

        // Rotates the 12 bits right by one, so 0b000000000001 becomes 0b100000000000.
        cornerBits = ((cornerBits & 0x01) << 11) + (cornerBits >> 1);

        for (int i = 0; i < 4; i++) { // for each rotation (0, 90, 180, 270)
            int countBitsDiffWithMask = Integer.bitCount(FORMAT_INFO_MASKS[i] ^ cornerBits);
            // The first rotation within two differing bits wins.
            if (countBitsDiffWithMask <= 2) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    private boolean isValid(int x, int y) {
        return x >= 0 && x < image.getWidth() && y >= 0 && y < image.getHeight();
    }

    /**
     * @param point element of the corner matrix
     * @return true for samples in the image
     */
    private boolean isValidPoint(ResultPoint point) {
        return isValid(MathUtils.round(point.getX()), MathUtils.round(point.getY()));
    }

    /**
     * Integer pixel coordinate in the image.
     */
    final static class GridPoint {

        private final int xCoord;
        private final int yCoord;

        GridPoint(int xCoord, int yCoord) {
            this.xCoord = xCoord;
            this.yCoord = yCoord;
        }

        int getXCoord() {
            return xCoord;
        }

        int getYCoord() {
            return yCoord;
        }

        ResultPoint toResultPoint() {
            return new ResultPoint(getXCoord(), getYCoord());
        }

        @Override
        public String toString() {
            return "<" + xCoord + ' ' + yCoord + '>';
        }
    }

    /**
     * Detects an Aztec code in an image.
     *
     * @param multiple true to swap the first and third corner (mirrored reading)
     * @return the sampled bits and the corner points
     * @throws NotFoundException if no code is found
     */
    public AztecDetectorResult detect(boolean multiple) throws NotFoundException {
        // findCorners must run first: it sets nbCenterLayers and compact for extractParameters.
        // That call in turn sets shift and the layer count used by sampleGrid and
        // expandToFullDimension.
        GridPoint pCenter = findCenter();
        ResultPoint[] corners = findCorners(pCenter);

        if (multiple) { // mirrored: swap the first and third corner
            ResultPoint x = corners[0];
            corners[0] = corners[2];
            corners[2] = x;
        }

        extractParameters(corners);

        // corners[shift] carries three orientation marks and becomes the top-left of the sampled
        // grid.
        BitMatrix bits = sampleGrid(image, corners[shift % 4], corners[(shift + 1) % 4], corners[(shift + 2) % 4], corners[(shift + 3) % 4]);
        corners = expandToFullDimension(corners);

        return new AztecDetectorResult(bits, corners, compact, nbDataBlocks, nbLayers);
    }

    private BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint topRight,
                                 ResultPoint bottomRight, ResultPoint bottomLeft) throws NotFoundException {

        GridSampler sampler = GridSampler.getInstance();

        int dimension = getDimension();

        // Bull's-eye corners map to dimension/2 ± nbCenterLayers. For example, compact with 1
        // layer has dimension 15, giving 2.5 and 12.5.
        float low = dimension / 2.0f - nbCenterLayers;
        float high = dimension / 2.0f + nbCenterLayers;

        return sampler.sampleGrid(image,
                dimension,
                dimension,
                low, low, // topleft
                high, low, // topright
                high, high, // bottomright
                low, high, // bottomleft
                topLeft.getX(), topLeft.getY(),
                topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(),
                bottomLeft.getX(), bottomLeft.getY());

    }
}
