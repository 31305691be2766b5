/*
 * Gson model for a JSON reply whose SPML object carries CREATE_STEP and a nested RESULT object
 * with CODE. @SerializedName maps these upper-case keys onto camel-case fields. Getters return the
 * raw fields, so any key missing from the reply reads as null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import com.google.gson.annotations.SerializedName;

public class AddCarCheckBean {

    @SerializedName("SPML")
    private SPMLDTO spml;

    public SPMLDTO getSpml() {
        return spml;
    }

    public void setSpml(SPMLDTO spml) {
        this.spml = spml;
    }

    public static class SPMLDTO {

        /**
         * CREATE_STEP is kept as text; callers compare or parse it themselves.
         */
        @SerializedName("CREATE_STEP")
        private String createStep;
        @SerializedName("RESULT")
        private RESULTDTO result;

        public String getCreateStep() {
            return createStep;
        }

        public void setCreateStep(String createStep) {
            this.createStep = createStep;
        }

        public RESULTDTO getResult() {
            return result;
        }

        public void setResult(RESULTDTO result) {
            this.result = result;
        }

        /**
         * Same shape as BaseBean's RESULT, declared separately, so the two nested types are not
         * interchangeable.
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
