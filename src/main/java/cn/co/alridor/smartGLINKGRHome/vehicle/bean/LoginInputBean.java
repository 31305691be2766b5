/*
 * Gson-mapped model of a JSON document whose single top-level key SPML holds a COMMON object with
 * a nested USER object, plus five string fields at the SPML level. A caller fills it bottom-up: a
 * USERDTO goes into a COMMONDTO, that into an SPMLDTO, and that into this root, so the keys nest
 * as SPML, COMMON, USER. Each SerializedName value fixes the exact JSON key, so the Java field
 * names can change freely but the annotation strings cannot.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import com.google.gson.annotations.SerializedName;

public class LoginInputBean {

    /**
     * The root holds only this object; since Gson leaves out null fields by default, a null spml
     * makes the whole bean serialize to an empty object.
     */
    @SerializedName("SPML")
    private SPMLDTO spml;

    public SPMLDTO getSpml() {
        return spml;
    }

    public void setSpml(SPMLDTO spml) {
        this.spml = spml;
    }

    /**
     * Static nested classes let Gson create these levels without an enclosing instance.
     */
    public static class SPMLDTO {

        @SerializedName("COMMON")
        private COMMONDTO common;
        @SerializedName("PIN")
        private String pin;
        /**
         * PINFLG is a separate string beside PIN, and nothing here ties the two together.
         */
        @SerializedName("PINFLG")
        private String pinflg;
        @SerializedName("ACCESSCODE")
        private String accesscode;
        @SerializedName("WECHATCODE")
        private String wechatcode;
        @SerializedName("UNIONID")
        private String unionid;

        public COMMONDTO getCommon() {
            return common;
        }

        public void setCommon(COMMONDTO common) {
            this.common = common;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public String getPinflg() {
            return pinflg;
        }

        public void setPinflg(String pinflg) {
            this.pinflg = pinflg;
        }

        public String getAccesscode() {
            return accesscode;
        }

        public void setAccesscode(String accesscode) {
            this.accesscode = accesscode;
        }

        public String getWechatcode() {
            return wechatcode;
        }

        public void setWechatcode(String wechatcode) {
            this.wechatcode = wechatcode;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        /**
         * This level exists only to wrap USER and carries no value of its own.
         */
        public static class COMMONDTO {

            @SerializedName("USER")
            private USERDTO user;

            public USERDTO getUser() {
                return user;
            }

            public void setUser(USERDTO user) {
                this.user = user;
            }

            /**
             * This is the innermost level, reached as SPML.COMMON.USER; a key missing on read
             * leaves the matching field null.
             */
            public static class USERDTO {

                @SerializedName("LOGIN_TYPE")
                private String loginType;
                @SerializedName("PASSWORD")
                private String password;
                @SerializedName("USER_ID")
                private String userId;

                public String getLoginType() {
                    return loginType;
                }

                public void setLoginType(String loginType) {
                    this.loginType = loginType;
                }

                public String getPassword() {
                    return password;
                }

                public void setPassword(String password) {
                    this.password = password;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }
    }
}
