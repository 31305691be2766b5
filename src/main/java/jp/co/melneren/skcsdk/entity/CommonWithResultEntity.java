package jp.co.melneren.skcsdk.entity;

/**
 * An answer that also carries a result body of type T under "jsonResult".
 */
public class CommonWithResultEntity<T> extends CommonEntity {
    private T jsonResult;

    public T getJsonResult() {
        return jsonResult;
    }
}
