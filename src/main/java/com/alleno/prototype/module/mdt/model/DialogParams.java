package com.alleno.prototype.module.mdt.model;

/**
 * Holds the text, alignment and colours for a dialog: a title, a message, one plain button with
 * its colour, and a cancel and ok pair with their colours. Each field is null until set, and every
 * setter returns the object so calls can be chained.
 */
public class DialogParams {
    String button;//显示文本
    String buttonColor;//#RRGGBB 文本颜色
    String align;//对齐方式
    /**
     * Has no inline note, unlike its neighbours, and stays null when never given.
     */
    String title;
    String message;//内容
    String cancelButton;//取消按钮
    String cancelColor;//同button和buttonColor
    /**
     * The ok pair follows the same text-and-colour pattern the existing comments give for button
     * and cancelButton.
     */
    String okButton;
    String okColor;

    /**
     * The getters return the stored strings as they are. Nothing here parses a colour or checks an
     * alignment value.
     */
    public String getAlign() {
        return align;
    }

    public String getButton() {
        return button;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public String getCancelColor() {
        return cancelColor;
    }

    public String getMessage() {
        return message;
    }

    public String getOkButton() {
        return okButton;
    }

    public String getOkColor() {
        return okColor;
    }


    public String getTitle() {
        return title;
    }

    public DialogParams setAlign(String align) {
        this.align = align;
        return this;
    }

    public DialogParams setButton(String button) {
        this.button = button;
        return this;
    }

    public DialogParams setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public DialogParams setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
        return this;
    }

    public DialogParams setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public DialogParams setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogParams setOkButton(String okButton) {
        this.okButton = okButton;
        return this;
    }

    public DialogParams setOkColor(String okColor) {
        this.okColor = okColor;
        return this;
    }

    public DialogParams setTitle(String title) {
        this.title = title;
        return this;
    }
}
