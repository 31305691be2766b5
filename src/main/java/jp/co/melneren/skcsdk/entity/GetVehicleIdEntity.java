/*
 * Answer whose jsonResult holds one string, read as getJsonResult().getVehicleId().
 */
package jp.co.melneren.skcsdk.entity;

public class GetVehicleIdEntity extends CommonWithResultEntity<GetVehicleIdEntity.JsonResultBean> {

    public static class JsonResultBean {
        private String vehicleId;

        public String getVehicleId() {
            return vehicleId;
        }
    }
}
