// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): AlbumWindowStyle.
package com.luck.picture.lib.style;

/** Look of a part of the selector's own screens; the system picker used here has its own. */
public class AlbumWindowStyle {
}
