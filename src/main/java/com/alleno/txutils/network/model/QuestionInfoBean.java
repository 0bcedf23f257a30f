/*
 * Wraps a questionnaire whose content field holds JSON text. getContentBean() turns that text into
 * a list of QuestionInfoContentBean on demand. Reading through getContentBean() rewrites content,
 * so getContent() afterwards returns the text with newlines removed. Every other member stores and
 * returns values unchanged.
 */
package com.alleno.txutils.network.model;

import android.text.TextUtils;

import com.alleno.txutils.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷答案实体类
 */

public class QuestionInfoBean {

    private QuestionnaireDTO questionnaire;
    private String questionnaire_id;
    private String type;

    public QuestionnaireDTO getQuestionnaire() {
        return questionnaire;
    }

    public String getQuestionnaire_id() {
        return questionnaire_id;
    }

    public String getType() {
        return type;
    }

    public void setQuestionnaire(QuestionnaireDTO questionnaire) {
        this.questionnaire = questionnaire;
    }

    public void setQuestionnaire_id(String questionnaire_id) {
        this.questionnaire_id = questionnaire_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be created on its own and attached with setQuestionnaire.
     */
    public static class QuestionnaireDTO {

        private String content;
        private String conversation_type;
        private String create_time;
        private String id;
        private String queue_id;
        private String service_id;
        private String update_time;
        private String user_id;

        public String getContent() {
            return content;
        }

        /**
         * For non-empty text, this strips every "\n", stores the result back and parses it. For
         * null or empty text it returns a new empty ArrayList, so that branch never yields null.
         * Exceptions from the parse are not caught here and reach the caller.
         */
        public List<QuestionInfoContentBean> getContentBean() {
            if (!TextUtils.isEmpty(content)) {
                // 去掉换行并保存回字段
                content = content.replace("\n", "");

                // A fresh list is parsed on each call; the TypeToken keeps the element type at
                // runtime.
                return JsonUtils.fromJson(content, new TypeToken<List<QuestionInfoContentBean>>() {
                });
            }

            return new ArrayList<>();
        }

        public String getConversation_type() {
            return conversation_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getQueue_id() {
            return queue_id;
        }

        public String getService_id() {
            return service_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConversation_type(String conversation_type) {
            this.conversation_type = conversation_type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQueue_id(String queue_id) {
            this.queue_id = queue_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
