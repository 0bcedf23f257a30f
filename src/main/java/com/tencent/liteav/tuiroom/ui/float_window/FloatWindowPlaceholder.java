/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.tencent.liteav.tuiroom.ui.float_window;

public final class FloatWindowPlaceholder {

}
