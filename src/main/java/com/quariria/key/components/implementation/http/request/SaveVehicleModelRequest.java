/*
 * Request body carrying a vehicle id, a vmiNo and a partNum; the constructor fills all three and
 * toString renders them as a JSON object string.
 */
package com.quariria.key.components.implementation.http.request;

public class SaveVehicleModelRequest extends BaseRequest {
    private String vmiNo;
    private String partNum;

    public SaveVehicleModelRequest(String vehicleId, String vmiNo, String partNum) {
        setVehicleId(vehicleId);
        this.vmiNo = vmiNo;
        this.partNum = partNum;
    }

    @Override
    public String toString() {
        // Each value is placed inside quotes as is, so a null field appears as the quoted text
        // null rather than JSON null.
        return "{\"vehicleId\":\"" + getVehicleId() + "\"," +
                "\"vmiNo\":\"" + vmiNo + "\"," +
                "\"partNum\":\"" + partNum + "\"}";
    }
}
