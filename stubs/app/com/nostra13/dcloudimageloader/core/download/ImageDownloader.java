// Stand-in for DCloud's copy of Universal Image Loader (com.nostra13.dcloudimageloader): image source; only named as a type here.
package com.nostra13.dcloudimageloader.core.download;

public interface ImageDownloader {
}
