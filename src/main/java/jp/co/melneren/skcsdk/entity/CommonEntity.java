package jp.co.melneren.skcsdk.entity;

/**
 * Answer of the key service: a result code ("011000" is success) and a message.
 */
public class CommonEntity {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
