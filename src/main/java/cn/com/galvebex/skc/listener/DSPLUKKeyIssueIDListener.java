/*
 * Delivers the LUK key issue id together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPLUKKeyIssueIDListener {
    void onGetLUKKeyIssueID(String issueId, int code);
}
