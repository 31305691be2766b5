/*
 * Answer whose jsonResult holds serverTimeSkb, a server time kept as an unparsed string.
 */
package jp.co.melneren.skcsdk.entity;

public class SyncTimeEntity extends CommonWithResultEntity<SyncTimeEntity.JsonResultBean> {

    public static class JsonResultBean {
        private String serverTimeSkb;

        public String getServerTimeSkb() {
            return serverTimeSkb;
        }
    }
}
