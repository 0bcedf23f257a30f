/*
 * Bundles everything a BitmapDecoder needs for one image into an object whose fields are all
 * final. The constructor takes the image key, Uri, target, view scale type and downloader
 * directly. It reads the image scale type, downloader extra and EXIF flag from DisplayOptions
 * once, at construction. It also builds its own BitmapFactory.Options and copies the display
 * options' decoding fields into it.
 */
package imageloader;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.dcloudimageloader.core.assist.ImageScaleType;
import com.nostra13.dcloudimageloader.core.assist.ViewScaleType;
import com.nostra13.dcloudimageloader.core.download.ImageDownloader;

import display.DisplayOptions;
import t4.c_2;

public class ImageDecodingInfo {

    private final String imageKey;
    private final String imageUri;
    private final c_2 targetSize;
    private final ImageScaleType imageScaleType;
    private final ViewScaleType viewScaleType;
    private final ImageDownloader downloader;
    private final Object extraForDownloader;
    private final boolean considerExifParams;
    private final BitmapFactory.Options decodingOptions;

    public ImageDecodingInfo(String imageKey, String imageUri, c_2 targetSize, ViewScaleType viewScaleType,
                             ImageDownloader downloader, DisplayOptions displayOptions) {
        this.imageKey = imageKey;
        this.imageUri = imageUri;
        this.targetSize = targetSize;
        this.imageScaleType = displayOptions.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraForDownloader = displayOptions.getExtraForDownloader();
        this.considerExifParams = displayOptions.isConsiderExifParams();
        // A fresh Options object means that setting fields on getDecodingOptions() leaves the
        // DisplayOptions' own Options unchanged.
        this.decodingOptions = new BitmapFactory.Options();
        copyOptions(displayOptions.getDecodingOptions(), decodingOptions);
    }

    /**
     * Copies field by field. inTempStorage and inBitmap are copied as references, so the buffer
     * and the bitmap stay shared with the source.
     */
    private void copyOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inDensity = srcOptions.inDensity;
        destOptions.inDither = srcOptions.inDither;
        destOptions.inInputShareable = srcOptions.inInputShareable;
        destOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
        destOptions.inPreferredConfig = srcOptions.inPreferredConfig;
        destOptions.inPurgeable = srcOptions.inPurgeable;
        destOptions.inSampleSize = srcOptions.inSampleSize;
        destOptions.inScaled = srcOptions.inScaled;
        destOptions.inScreenDensity = srcOptions.inScreenDensity;
        destOptions.inTargetDensity = srcOptions.inTargetDensity;
        destOptions.inTempStorage = srcOptions.inTempStorage;
        copyPreferQualityOverSpeed(srcOptions, destOptions);
        copyBitmapReuse(srcOptions, destOptions);
    }

    /**
     * TargetApi only silences the lint API check; inPreferQualityOverSpeed exists from API 10
     * onward.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private void copyPreferQualityOverSpeed(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
    }

    /**
     * inBitmap and inMutable exist from API 11 onward, the level named here.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyBitmapReuse(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inBitmap = srcOptions.inBitmap;
        destOptions.inMutable = srcOptions.inMutable;
    }

    /**
     * Returns this object's own copy, so changes made by a caller affect this instance.
     */
    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    public String getImageKey() {
        return imageKey;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public String getImageUri() {
        return imageUri;
    }

    public c_2 getTargetSize() {
        return targetSize;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean shouldConsiderExifParams() {
        return considerExifParams;
    }
}
