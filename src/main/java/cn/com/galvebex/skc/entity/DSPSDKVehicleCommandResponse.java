/*
 * Result of a vehicle command: the fields copied from a QuaririaVehicleCommand, plus a numeric
 * result and reason bytes that are set through chained setters.
 */
package cn.com.galvebex.skc.entity;

import com.quariria.key.business.bean.QuaririaVehicleCommand;

public class DSPSDKVehicleCommandResponse {
    private String ecuId;
    private int command;
    private byte tag = -1;
    private byte[] value;
    private long result;
    private byte[] reason;

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public byte getTag() {
        return tag;
    }

    public void setTag(byte tag) {
        this.tag = tag;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public long getResult() {
        return result;
    }

    public byte[] getReason() {
        return reason;
    }

    /**
     * Uses only its argument and returns a new object, leaving this untouched; a null response
     * yields tag -1, command 0 and null fields. result and reason are not copied and must be set
     * afterwards with setResult and setReason.
     */
    public DSPSDKVehicleCommandResponse init(QuaririaVehicleCommand response) {
        DSPSDKVehicleCommandResponse dspVehicleCommandResponse = new DSPSDKVehicleCommandResponse();
        if (response == null) {
            return dspVehicleCommandResponse;
        }
        dspVehicleCommandResponse.ecuId = response.getEcuId();
        dspVehicleCommandResponse.command = response.getCommand();
        dspVehicleCommandResponse.tag = response.getCommandTag();
        dspVehicleCommandResponse.value = response.getValue();
        return dspVehicleCommandResponse;
    }

    /**
     * Returns this so that it can be chained after init, as in
     * init(r).setResult(code).setReason(bytes).
     */
    public DSPSDKVehicleCommandResponse setReason(byte[] reason) {
        this.reason = reason;
        return this;
    }

    public DSPSDKVehicleCommandResponse setResult(long result) {
        this.result = result;
        return this;
    }

}
