package com.alleno.txutils.widget.qmui;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;

/**
 * Finds links in plain text with the platform Linkify and keeps only those the filter accepts.
 */
public class QMUILinkify {

    public interface LinkFilter {
        boolean accept(String url);
    }

    /**
     * mask takes the Linkify flags (15 is Linkify.ALL). The colours are not used: the spans found
     * are plain URLSpans, which callers replace with their own spans. A null filter keeps every
     * link.
     */
    public static boolean addLinks(Spannable text, int mask, ColorStateList linkColor,
                                   ColorStateList linkBgColor, LinkFilter filter) {
        boolean found = Linkify.addLinks(text, mask);
        if (!found || filter == null) {
            return found;
        }
        boolean kept = false;
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (filter.accept(span.getURL())) {
                kept = true;
            } else {
                text.removeSpan(span);
            }
        }
        return kept;
    }
}
