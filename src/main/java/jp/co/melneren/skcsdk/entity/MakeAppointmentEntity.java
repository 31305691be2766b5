/*
 * Answer to a make-appointment call; its jsonResult holds a single authId string.
 */
package jp.co.melneren.skcsdk.entity;

public class MakeAppointmentEntity extends CommonWithResultEntity<MakeAppointmentEntity.JsonResultBean> {

    public static class JsonResultBean {
        private String authId;

        public String getAuthId() {
            return authId;
        }
    }
}
