package cn.com.galvebex.skc.entity;

/**
 * The key service's answer to getDKeyIssuedInfo: the issued key's ids, name and counter (the
 * values DkManager's other calls take).
 */
public class KeyInfo {
    private String keyInfoId;
    private String issueId;
    private String keyNm;
    private int counter;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getKeyNm() {
        return keyNm;
    }

    public int getCounter() {
        return counter;
    }
}
