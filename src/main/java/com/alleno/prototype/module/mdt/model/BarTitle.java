/*
 * Carries a title for a bar. color has no accessor, so it can only be read or written inside the
 * package.
 */
package com.alleno.prototype.module.mdt.model;

public class BarTitle {
    String title;
    String color;

    public String getTitle() {
        return title;
    }

    public BarTitle setTitle(String title) {
        this.title = title;
        return this;
    }
}
