package com.alleno.prototype.widget.popupwindows;

import java.util.List;

/**
 * The user's own phrases in the bottom phrase panel; rows look like the template rows.
 */
public class BottomListAdapterCustomize extends BottomListAdaper {

    public BottomListAdapterCustomize(int layoutResId, List<CharSequence> data) {
        super(layoutResId, data);
    }
}
