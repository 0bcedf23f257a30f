/*
 * Holds a call target id and a type string. Both are null until set, and the setters do not chain.
 */
package com.alleno.prototype.module.mdt.model;

public class CallAVParams {

    private String target_id;
    private String type;

    public String getTarget_id() {
        return target_id;
    }

    public String getType() {
        return type;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
