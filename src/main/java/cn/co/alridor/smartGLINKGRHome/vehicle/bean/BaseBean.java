/*
 * Gson model for the common reply shape SPML → RESULT → CODE, with upper-case keys mapped by
 * @SerializedName. Missing keys leave the fields null, and getters return them unchanged, so
 * callers must check getSpml() and getResult() before reading the code.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBean {

    @SerializedName("SPML")
    private SPMLDTO spml;

    public SPMLDTO getSpml() {
        return spml;
    }

    public void setSpml(SPMLDTO spml) {
        this.spml = spml;
    }

    public static class SPMLDTO {

        @SerializedName("RESULT")
        private RESULTDTO result;

        public RESULTDTO getResult() {
            return result;
        }

        public void setResult(RESULTDTO result) {
            this.result = result;
        }

        /**
         * Holds only CODE; other RESULT keys in the JSON are ignored by Gson.
         */
        public static class RESULTDTO {

            @SerializedName("CODE")
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
