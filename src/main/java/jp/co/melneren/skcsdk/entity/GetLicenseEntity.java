/*
 * Answer whose jsonResult holds five strings: publishId, serviceUuid, bleDeviceId, oneTimeKey and
 * decryptionKey. Each is read through a getter and none has a setter.
 */
package jp.co.melneren.skcsdk.entity;

public class GetLicenseEntity extends CommonWithResultEntity<GetLicenseEntity.JsonResultBean> {

    public static class JsonResultBean {
        private String publishId;
        private String serviceUuid;
        private String bleDeviceId;
        private String oneTimeKey;
        private String decryptionKey;

        public String getPublishId() {
            return publishId;
        }

        public String getServiceUuid() {
            return serviceUuid;
        }

        public String getBleDeviceId() {
            return bleDeviceId;
        }

        public String getOneTimeKey() {
            return oneTimeKey;
        }

        public String getDecryptionKey() {
            return decryptionKey;
        }
    }
}
