/*
 * Response whose data member wraps a single code string. Neither class has setters or
 * constructors, and the outer toString embeds DataBean's own text.
 */
package com.quariria.key.components.implementation.http.response;

public class VirtualCodeResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "code='" + code + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // When data was never set, concatenation prints null here instead of throwing.
        return "VirtualCodeResponse{" +
                "data=" + data +
                '}';
    }
}
