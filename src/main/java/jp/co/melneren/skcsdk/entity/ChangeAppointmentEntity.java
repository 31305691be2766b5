/*
 * Answer to a change-appointment call; its jsonResult holds a single authId string.
 */
package jp.co.melneren.skcsdk.entity;

public class ChangeAppointmentEntity extends CommonWithResultEntity<ChangeAppointmentEntity.JsonResultBean> {

    public static class JsonResultBean {
        private String authId;

        public String getAuthId() {
            return authId;
        }
    }
}
