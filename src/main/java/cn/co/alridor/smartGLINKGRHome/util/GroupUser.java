/*
 * Holds four strings, TITLE, T_CONTENT, SUB_TITLE and S_CONTENT, behind accessor pairs that store
 * and return them unchanged.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class GroupUser {

    /**
     * Nothing links a title to its content field; each of the four is set on its own and may be
     * null.
     */
    private String TITLE;
    private String T_CONTENT;
    private String SUB_TITLE;
    private String S_CONTENT;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getT_CONTENT() {
        return T_CONTENT;
    }

    public void setT_CONTENT(String T_CONTENT) {
        this.T_CONTENT = T_CONTENT;
    }

    public String getSUB_TITLE() {
        return SUB_TITLE;
    }

    public void setSUB_TITLE(String SUB_TITLE) {
        this.SUB_TITLE = SUB_TITLE;
    }

    public String getS_CONTENT() {
        return S_CONTENT;
    }

    public void setS_CONTENT(String S_CONTENT) {
        this.S_CONTENT = S_CONTENT;
    }

}
