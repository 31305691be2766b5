package jp.co.melneren.skcsdk.entity;

import java.util.List;

/**
 * The appointments of a vehicle: one entry per authId with its time span.
 */
public class GetSubscribeInfoEntity extends CommonWithResultEntity<List<GetSubscribeInfoEntity.TimeBean>> {

    public static class TimeBean {
        private String authId;
        private String fromTime;
        private String toTime;

        public String getAuthId() {
            return authId;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getToTime() {
            return toTime;
        }
    }
}
