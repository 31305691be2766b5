/*
 * Describes one command for a vehicle controller in one of three shapes. It can be a command code
 * whose bytes and timeout come from CommandTool, a tagged payload sent as tag, length byte and
 * data, or raw bytes sent as given. Builder.create picks the shape, and getValue builds the
 * matching bytes.
 */
package com.quariria.key.business.bean;

import com.quariria.key.config.vehiclecommand.CommandTool;
import com.quariria.key.tools.ByteTools;

public class QuaririaVehicleCommand {
  private String ecuId;
  private int command;
  private byte tag = -1;
  private int timeout;
  private byte[] value;

  private QuaririaVehicleCommand() {
  }

  private QuaririaVehicleCommand(int command) {
    this.command = command;
  }

  private QuaririaVehicleCommand(byte[] value) {
    command = -1;
    this.value = value;
  }

  private QuaririaVehicleCommand(byte tag, byte[] value) {
    command = -1;
    this.tag = tag;
    this.value = value;
  }

  public static class Builder {
    private int code;
    private byte[] data;
    private String ecuId;
    private int timeout;
    private byte tag = -1;

    /**
     * A positive code wins over any tag or data, and in that shape the data array is ignored. A
     * tag counts only when positive, so a zero code and tag, or a tag byte of 0x80 or above, fall
     * through to the raw form.
     */
    public QuaririaVehicleCommand create() {
      QuaririaVehicleCommand command;
      if (code > 0) {
        command = new QuaririaVehicleCommand(code);
      } else if (tag > 0) {
        command = new QuaririaVehicleCommand(tag, data);
      } else {
        command = new QuaririaVehicleCommand(data);
      }
      command.setEcuId(ecuId);
      command.setTimeout(timeout);
      return command;
    }

    public Builder initWithCode(int code) {
      this.code = code;
      // Sets the timeout from CommandTool for this code. Call setTimeout after this, not before,
      // or the looked-up value replaces it.
      timeout = CommandTool.getTimeout(code);
      return this;
    }

    public Builder initWithData(byte[] data) {
      this.data = data;
      return this;
    }

    public Builder initWithTag(byte tag) {
      this.tag = tag;
      return this;
    }

    public Builder setData(byte[] data) {
      this.data = data;
      return this;
    }

    public Builder setEcuId(String ecuId) {
      this.ecuId = ecuId;
      return this;
    }

    public Builder setTimeout(int timeout) {
      this.timeout = timeout;
      return this;
    }
  }

  public int getCommand() {
    return command;
  }

  public byte getCommandTag() {
    if (getValue() != null && getValue().length > 0) {
      return getValue()[0];
    }
    return 0;
  }

  public String getEcuId() {
    return ecuId;
  }

  public int getTimeout() {
    return timeout;
  }

  public byte[] getValue() {
    if (command > 0) {
      return ByteTools.hexStringToBytes(CommandTool.getValue(command));
    }
    if (tag > 0) {
      byte[] bytes = value;
      // A null or empty payload becomes one zero byte and is stored back into value. Tag 3 with no
      // data gives {3, 1, 0}, and tag 3 with {0x0A, 0x0B} gives {3, 2, 0x0A, 0x0B}.
      if (bytes == null || bytes.length == 0) {
        value = new byte[] { 0 };
      }
      // tag, length, then the payload
      bytes = new byte[value.length + 2];
      bytes[0] = tag;
      bytes[1] = ((byte) value.length);
      byte[] source = value;
      System.arraycopy(source, 0, bytes, 2, source.length);
      return bytes;
    }
    return value;
  }

  private void setEcuId(String ecuId) {
    this.ecuId = ecuId;
  }

  private void setTimeout(int timeout) {
    this.timeout = timeout;
  }
}
