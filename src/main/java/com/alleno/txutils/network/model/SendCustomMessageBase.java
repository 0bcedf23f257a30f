/*
 * Pairs an int type with a SendCustomMessageExtra payload. The fields are package-private, so
 * classes in this package can set them directly.
 */
package com.alleno.txutils.network.model;

public class SendCustomMessageBase {
    int type;
    SendCustomMessageExtra data;

    public SendCustomMessageExtra getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(SendCustomMessageExtra data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
