// Stand-in for DCloud's copy of Universal Image Loader (com.nostra13.dcloudimageloader): how a decoded image is scaled.
package com.nostra13.dcloudimageloader.core.assist;

public enum ImageScaleType {
    NONE,
    NONE_SAFE,
    IN_SAMPLE_POWER_OF_2,
    IN_SAMPLE_INT,
    EXACTLY,
    EXACTLY_STRETCHED
}
