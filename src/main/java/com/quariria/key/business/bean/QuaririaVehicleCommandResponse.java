/*
 * Records the outcome of a vehicle command. init copies the request's controller id, code and
 * bytes into a fresh response. setResult and setReason then add the outcome, and each returns the
 * object so the calls chain.
 */
package com.quariria.key.business.bean;

public class QuaririaVehicleCommandResponse {
  private int command;
  private String ecuId;
  private long result;
  private byte[] reason;
  private byte[] value;
  private byte tag = -1;

  public int getCommand() {
    return command;
  }

  public long getResult() {
    return result;
  }

  public byte[] getReason() {
    return reason;
  }

  public byte getTag() {
    return tag;
  }

  public byte[] getValue() {
    return value;
  }

  public String getEcuId() {
    return ecuId;
  }

  public void setCommand(int command) {
    this.command = command;
  }

  public void setTag(byte tag) {
    this.tag = tag;
  }

  public void setEcuId(String ecuId) {
    this.ecuId = ecuId;
  }

  public void setValue(byte[] value) {
    this.value = value;
  }

  /**
   * Leaves this object untouched and returns a new one. tag is the first byte of the command's
   * value, or 0 if there are none, and value is the framed output of getValue rather than the raw
   * payload. A null command leaves tag at -1 and every other field unset.
   */
  public QuaririaVehicleCommandResponse init(QuaririaVehicleCommand vehicleCommand) {
    QuaririaVehicleCommandResponse response = new QuaririaVehicleCommandResponse();
    if (vehicleCommand == null) {
      return response;
    }
    response.ecuId = vehicleCommand.getEcuId();
    response.command = vehicleCommand.getCommand();
    response.tag = vehicleCommand.getCommandTag();
    response.value = vehicleCommand.getValue();
    return response;
  }

  public QuaririaVehicleCommandResponse setReason(byte[] reason) {
    this.reason = reason;
    return this;
  }

  public QuaririaVehicleCommandResponse setResult(long result) {
    this.result = result;
    return this;
  }
}
