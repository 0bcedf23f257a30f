// Stand-in for FloatingView (com.imuxuan:floatingview, not served): MagnetViewListener.
package com.imuxuan.floatingview;

/** Hears the floating view being removed or tapped. */
public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
