/*
 * Read-only holder: getData() is null when the answer has no data block, so check it before
 * getAccesstoken().
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

/**
 * Answer of the access-token service (99005).
 */
public class GetTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accesstoken;

        public String getAccesstoken() {
            return accesstoken;
        }
    }
}
