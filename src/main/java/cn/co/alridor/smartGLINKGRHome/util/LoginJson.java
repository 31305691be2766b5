package cn.co.alridor.smartGLINKGRHome.util;

import com.google.gson.annotations.SerializedName;

/**
 * The login answer (SPML XML turned into JSON by XmlToJson) as far as the login screens read it:
 * the WeChat block, whose SIGN "0" means the WeChat account has no phone number bound yet.
 */
public class LoginJson {
    @SerializedName("SPML")
    private SpmlBean spml;

    public SpmlBean getSpml() {
        return spml;
    }

    public static class SpmlBean {
        @SerializedName("WECHAT")
        private WechatBean wechat;

        public WechatBean getWechat() {
            return wechat;
        }
    }

    public static class WechatBean {
        @SerializedName("SIGN")
        private String sign;
        @SerializedName("UNIONID")
        private String unionid;

        public String getSign() {
            return sign;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
