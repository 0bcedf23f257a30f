/*
 * Pairs any result object with an index tag string. Both fields stay null when the no-argument
 * constructor is used.
 */
package com.alleno.prototype.module.personal.model;

public class MultiSearchResult {
    Object object;
    String indexTag;

    public MultiSearchResult(Object object, String indexTag) {
        this.object = object;
        this.indexTag = indexTag;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public Object getObject() {
        return object;
    }

    public MultiSearchResult() {
    }
}
