/*
 * Stores one Room row per distinct input word together with its search count. Room uses the
 * no-argument constructor and the setters, while the two-argument constructor is marked @Ignore so
 * it is reserved for app code.
 */
package com.alleno.prototype.module.personal.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 搜索
 */
@Entity
public class MultiSearchInfo {
    @PrimaryKey
    @NonNull
    String inputWord = "";//输入字符串
    long searchCount;//搜索次数

    @Ignore
    public MultiSearchInfo(String inputWord, long searchCount) {
        this.inputWord = inputWord;
        this.searchCount = searchCount;
    }

    public String getInputWord() {
        return inputWord;
    }

    public long getSearchCount() {
        return searchCount;
    }

    public void setInputWord(String inputWord) {
        this.inputWord = inputWord;
    }

    public void setSearchCount(long searchCount) {
        this.searchCount = searchCount;
    }

    public MultiSearchInfo() {
    }
}
