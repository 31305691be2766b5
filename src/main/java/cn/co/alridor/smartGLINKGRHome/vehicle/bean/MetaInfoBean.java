/*
 * Gson model holding one string, read from or written to the JSON key MetaInfo with a capital M.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import com.google.gson.annotations.SerializedName;

public class MetaInfoBean {

    @SerializedName("MetaInfo")
    private String metaInfo;

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String MetaInfo) {
        this.metaInfo = MetaInfo;
    }

}
