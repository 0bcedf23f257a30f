/*
 * Room entity for one key/value pair; key is the non-null primary key, so each key has at most one
 * row, and value may be null. Room reads the fields through the constructor and the getters.
 */
package com.alleno.prototype.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * H5 页面存在本地的键值数据，同一个 key 只有一条。
 */
@Entity
public class LocalData {
    @PrimaryKey
    @NonNull
    private String key;
    private String value;

    public LocalData(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
