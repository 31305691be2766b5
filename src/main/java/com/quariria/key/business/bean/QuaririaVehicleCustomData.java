/*
 * Holds a raw custom payload addressed to one controller, with a flag that asks for encryption and
 * a timeout. The timeout starts at 8 and encryption starts off until they are set.
 */
package com.quariria.key.business.bean;

public class QuaririaVehicleCustomData
{
  private byte[] customData;
  private String ecuId;
  private boolean shouldEncrypt;
  private int timeout = 8;
  
  public byte[] getCustomData()
  {
    return this.customData;
  }
  
  public String getEcuId()
  {
    return this.ecuId;
  }
  
  public int getTimeout()
  {
    return this.timeout;
  }
  
  public boolean isShouldEncrypt()
  {
    return this.shouldEncrypt;
  }
  
  public void setCustomData(byte[] customData)
  {
    this.customData = customData;
  }
  
  public void setEcuId(String ecuId)
  {
    this.ecuId = ecuId;
  }
  
  public void setShouldEncrypt(boolean shouldEncrypt)
  {
    this.shouldEncrypt = shouldEncrypt;
  }
  
  public void setTimeout(int timeout)
  {
    this.timeout = timeout;
  }
}
