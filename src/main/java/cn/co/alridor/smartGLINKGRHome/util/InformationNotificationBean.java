/*
 * Holds one notice as NOTICE_TYPE, NOTICE_CONTENT, NOTICE_DATE and NOTICE_ID strings, along with
 * the isDisplayDate and isCheck booleans and the isRead and id strings. The fields isRead, id and
 * isCheck are public, so code can change them directly as well as through their accessors.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class InformationNotificationBean {



    /**
     * Starts false; its accessors are isDisplayDate and setDisplayDate, in the boolean getter
     * style.
     */
    private boolean isDisplayDate = false;

    public boolean isDisplayDate() {
        return isDisplayDate;
    }

    public void setDisplayDate(boolean displayDate) {
        isDisplayDate = displayDate;
    }

    /**
     * A String, so an unset value reads as null rather than false.
     */
    public String isRead;

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    private String NOTICE_TYPE;
    private String NOTICE_CONTENT;
    private String NOTICE_DATE;
    private String NOTICE_ID; //报文ID
    public boolean isCheck;

    public String getNOTICE_TYPE() {
        return NOTICE_TYPE;
    }

    public void setNOTICE_TYPE(String NOTICE_TYPE) {
        this.NOTICE_TYPE = NOTICE_TYPE;
    }

    public String getNOTICE_CONTENT() {
        return NOTICE_CONTENT;
    }

    public void setNOTICE_CONTENT(String NOTICE_CONTENT) {
        this.NOTICE_CONTENT = NOTICE_CONTENT;
    }

    public String getNOTICE_DATE() {
        return NOTICE_DATE;
    }

    public void setNOTICE_DATE(String NOTICE_DATE) {
        this.NOTICE_DATE = NOTICE_DATE;
    }

    public String getNOTICE_ID() {
        return NOTICE_ID;
    }

    public void setNOTICE_ID(String NOTICE_ID) {
        this.NOTICE_ID = NOTICE_ID;
    }

    /**
     * Returns the public isCheck field, which starts false.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
