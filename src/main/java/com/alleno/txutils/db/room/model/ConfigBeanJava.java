package com.alleno.txutils.db.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Java form of ConfigBean: one named config value keyed by id, in a table of its own.
 */
@Entity
public class ConfigBeanJava {

    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private String value;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
