/*
 * Holds code, guideIsView and activityId as strings behind plain getter and setter pairs; nothing
 * is checked or converted, and each starts null.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class GetGuideStatusBean {

    private String code;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String guideIsView;
    private String activityId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGuideIsView() {
        return guideIsView;
    }

    public void setGuideIsView(String guideIsView) {
        this.guideIsView = guideIsView;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

}
