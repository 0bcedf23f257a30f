/*
 * Room entity holding one server config parameter as a name-value pair. name is the primary key,
 * so it starts as an empty string to satisfy @NonNull until it is set.
 */
package com.alleno.txutils.network.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 服务端配置参数，name 唯一；同时缓存在 Room 表中
 */
@Entity
public class APPConfigParam {

    @PrimaryKey
    @NonNull
    private String name = "";
    private String value;

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
