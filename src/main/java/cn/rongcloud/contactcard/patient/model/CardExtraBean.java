package cn.rongcloud.contactcard.patient.model;

/**
 * Extra of a card message: content is the card's own JSON (e.g. GHCardBean), url the page a tap
 * opens.
 */
public class CardExtraBean {
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
