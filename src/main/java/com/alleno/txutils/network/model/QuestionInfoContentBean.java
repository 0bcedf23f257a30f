/*
 * One questionnaire question with its answer. Which field holds the answer depends on type:
 * single-choice and text questions use value, while multiple-choice and attached questions use
 * valueList, which holds option values or image addresses. options lists the choices, and every
 * field stays null until set.
 */
package com.alleno.txutils.network.model;

import java.util.List;

/**
 * 问卷中的一道题及其答案
 */
public class QuestionInfoContentBean {

    /**
     * "single-choice", "multiple-choice", "attached", "description", or any other type shown as
     * plain text.
     */
    private String type;
    private String name;
    private String desc;
    /**
     * 单选或文本题的答案
     */
    private String value;
    /**
     * 多选题选中的选项值，或附件题的图片地址
     */
    private List<String> valueList;
    private List<OptionBean> options;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getValueList() {
        return valueList;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionBean> options) {
        this.options = options;
    }

    /**
     * One choice of a question: text is the wording shown, and value is what a multiple-choice
     * answer keeps in valueList.
     */
    public static class OptionBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
