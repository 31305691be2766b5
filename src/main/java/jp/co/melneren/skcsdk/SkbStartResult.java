/*
 * Five start outcomes, each labelled with a string equal to its constant name and returned by
 * getLabel.
 */
package jp.co.melneren.skcsdk;

public enum SkbStartResult {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),
    LACK_OF_AUTH("LACK_OF_AUTH"),
    SKBINFO_NOT_FOUND("SKBINFO_NOT_FOUND"),
    SMALL_SOUND("SMALL_SOUND");

    String label;

    SkbStartResult(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
