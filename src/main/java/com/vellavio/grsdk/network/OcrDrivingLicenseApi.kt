/*
 * Upload request type giving the endpoint path for driving-licence recognition.
 */
package com.vellavio.grsdk.network

/**
 * 描述 驾驶证识别
 */
class OcrDrivingLicenseApi : CommonUploadApi {
    override fun getApi(): String {
        return "center/v1/vehicle/drivingLicense/ocr"
    }
}
