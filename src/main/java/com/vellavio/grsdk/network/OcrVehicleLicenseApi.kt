/*
 * Upload request type giving the endpoint path for vehicle-licence recognition.
 */
package com.vellavio.grsdk.network

/**
 * 描述 行驶证识别
 */
class OcrVehicleLicenseApi : CommonUploadApi {
    override fun getApi(): String {
        return "center/v1/vehicle/vehicleLicense/ocr"
    }
}
