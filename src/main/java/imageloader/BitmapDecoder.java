package imageloader;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapDecoder {

    /**
     * Decode image into Bitmap.
     *
     * @param decodingInfo decoding parameters
     * @return Decoded bitmap
     * @throws java.io.IOException if some I/O exception occurs during decoding
     */
    Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException;

}
