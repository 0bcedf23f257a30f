/*
 * Wraps the whole list of common phrases so it can be turned into JSON and stored in SpUtils as a
 * single value.
 */
package com.alleno.txutils.network.model;

import java.util.List;

/**
 * 常用语本地缓存，整体转成 JSON 存入 SpUtils
 */
public class ResultPhraseBeanCache {

    private List<ResultPhraseBean> resultPhraseBean;

    public List<ResultPhraseBean> getResultPhraseBean() {
        return resultPhraseBean;
    }

    public void setResultPhraseBean(List<ResultPhraseBean> resultPhraseBean) {
        this.resultPhraseBean = resultPhraseBean;
    }
}
