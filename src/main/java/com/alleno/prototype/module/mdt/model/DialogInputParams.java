package com.alleno.prototype.module.mdt.model;

/**
 * Holds the title, placeholder and maximum length for a text-input dialog.
 */
public class DialogInputParams {

    private String title;
    private String placeholder;
    /**
     * This is an Integer, not an int, so an absent value stays null and can be told apart from 0.
     * Unboxing a null here throws.
     */
    private Integer maxlength;

    /**
     * The accessor names use MaxLength and PlaceHolder while the fields are maxlength and
     * placeholder.
     */
    public Integer getMaxLength() {
        return maxlength;
    }

    public String getPlaceHolder() {
        return placeholder;
    }

    public String getTitle() {
        return title;
    }

    public void setMaxLength(Integer maxlength) {
        this.maxlength = maxlength;
    }

    public void setPlaceHolder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
