// Stand-in for the BJCA signing SDK (cn.org.bjca.sdk.core): JSON result of an SDK call.
package cn.org.bjca.sdk.core.bean;

import java.util.List;

public class ResultBean {
    private String status;
    private String message;
    private List<String> uniqueIds;
    private List<String> failUniqueIds;
    private String stampPic;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public List<String> getFailUniqueIds() {
        return failUniqueIds;
    }

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }
}
