// Stand-in for DCloud's copy of Universal Image Loader (com.nostra13.dcloudimageloader): how a view scales its image.
package com.nostra13.dcloudimageloader.core.assist;

public enum ViewScaleType {
    FIT_INSIDE,
    CROP
}
