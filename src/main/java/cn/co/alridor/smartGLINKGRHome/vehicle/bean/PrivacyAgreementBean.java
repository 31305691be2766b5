/*
 * Gson model of a JSON object whose top-level key SPML holds a DESCRIPTION string and a RESULT
 * object with a single CODE string. Callers reach the code through
 * getSpml().getResult().getCode(). Any step may be null when the matching key is absent, because
 * none of the getters substitutes a default.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import com.google.gson.annotations.SerializedName;

public class PrivacyAgreementBean {

    @SerializedName("SPML")
    private SPMLDTO spml;

    public SPMLDTO getSpml() {
        return spml;
    }

    public void setSpml(SPMLDTO spml) {
        this.spml = spml;
    }

    public static class SPMLDTO {

        @SerializedName("DESCRIPTION")
        private String description;
        @SerializedName("RESULT")
        private RESULTDTO result;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public RESULTDTO getResult() {
            return result;
        }

        public void setResult(RESULTDTO result) {
            this.result = result;
        }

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
