/*
 * Pairs a controller id with the bytes that come back for a custom-data request.
 */
package com.quariria.key.business.bean;

public class QuaririaVehicleCustomDataResponse
{
  private String ecuId;
  private byte[] responseData;
  
  /**
   * Returns a new object rather than filling this one, and copies only ecuId. responseData stays
   * null until setResponseData, which returns the object so calls chain. A null argument gives an
   * empty response.
   */
  public QuaririaVehicleCustomDataResponse init(QuaririaVehicleCustomData customData)
  {
    QuaririaVehicleCustomDataResponse response = new QuaririaVehicleCustomDataResponse();
    if (customData == null) {
      return response;
    }
    response.ecuId = customData.getEcuId();
    return response;
  }
  
  public String getEcuId()
  {
    return this.ecuId;
  }
  
  public byte[] getResponseData()
  {
    return this.responseData;
  }
  
  public void setEcuId(String ecuId)
  {
    this.ecuId = ecuId;
  }
  
  public QuaririaVehicleCustomDataResponse setResponseData(byte[] responseData)
  {
    this.responseData = responseData;
    return this;
  }
}
