/*
 * A titled group of FuncItem entries, with setters that return this so calls can be chained.
 */
package com.alleno.prototype.module.function.model;

import java.util.List;

public class FuncCategory {
    String title;
    List<FuncItem> function_list;

    public List<FuncItem> getFunction_list() {
        return function_list;
    }

    public String getTitle() {
        return title;
    }

    public FuncCategory setFunction_list(List<FuncItem> function_list) {
        this.function_list = function_list;
        return this;
    }

    public FuncCategory setTitle(String title) {
        this.title = title;
        return this;
    }
}
