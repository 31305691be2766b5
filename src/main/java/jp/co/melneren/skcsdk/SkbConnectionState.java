/*
 * Five connection states, each carrying a label equal to its constant name, returned by getLabel.
 */
package jp.co.melneren.skcsdk;

public enum SkbConnectionState {
    INITIAL("INITIAL"),
    STAND_BY("STAND_BY"),
    SCANNING("SCANNING"),
    CONNECTED("CONNECTED"),
    AUTH_COMPLETED("AUTH_COMPLETED");

    String label;

    SkbConnectionState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
