package com.alleno.prototype.module.function.model;

/**
 * Title row of the function list ("常用" or a group name).
 */
public class Category {
    private String name;

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
