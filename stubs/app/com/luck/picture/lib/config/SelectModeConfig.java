// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): SelectModeConfig.
package com.luck.picture.lib.config;

/** One item or several may be selected. */
public final class SelectModeConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}
