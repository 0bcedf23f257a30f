/*
 * Holds options for picking photos. count defaults to 9 and resultType to "path", while sourceType
 * stays null until set. setResultType returns void, unlike the other setters.
 */
package com.alleno.prototype.module.mdt.model;

import java.util.List;

public class PhotoParams {

    private int count = 9;
    private List<String> sourceType;
    private String resultType = "path";

    public int getCount() {
        return count;
    }

    public String getResultType() {
        return resultType;
    }

    public List<String> getSourceType() {
        return sourceType;
    }

    public PhotoParams setCount(int count) {
        this.count = count;
        return this;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public PhotoParams setSourceType(List<String> sourceType) {
        this.sourceType = sourceType;
        return this;
    }
}
