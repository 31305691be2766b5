package cn.co.alridor.smartGLINKGRHome.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The version-up links (F6001 answer), in the order the server lists them.
 */
public class UpLinkBean {
    private String code;
    private List<UplinkDetailBean> list = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<UplinkDetailBean> getList() {
        return list;
    }

    public void setList(List<UplinkDetailBean> list) {
        this.list = list;
    }
}
