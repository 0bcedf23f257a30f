package cn.rongcloud.contactcard.patient.model;

/**
 * Extra of a questionnaire card message. content and title may hold HTML; type "dynamic" marks a
 * card whose answers are shown in the message; extra carries the queue id; url the page a tap
 * opens.
 */
public class QuestionnaireExtraBean {
    private String type;
    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private String extra;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
}
