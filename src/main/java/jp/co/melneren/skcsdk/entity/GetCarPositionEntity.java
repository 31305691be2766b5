/*
 * Answer whose jsonResult holds a car position as lat and lon, both kept as strings.
 */
package jp.co.melneren.skcsdk.entity;

public class GetCarPositionEntity extends CommonWithResultEntity<GetCarPositionEntity.JsonResultBean> {

    public static class JsonResultBean {
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
