/*
 * A vehicle command that only its Builder can create; create picks one of three payload modes. The
 * modes are a command code looked up in CommandTool, a tag whose data is wrapped as
 * tag-length-value, or raw bytes. getValue produces the bytes for whichever mode applies, and
 * getCommandTag reads the first of them.
 */
package cn.com.galvebex.skc.entity;

import com.quariria.key.config.vehiclecommand.CommandTool;
import com.quariria.key.tools.ByteTools;

public class DSPSDKVehicleCommand {
    private int command;
    private byte tag = -1;
    private byte[] value;
    private int timeout;
    private String ecuId;


    public byte[] getValue() {
        // Code mode takes priority and rebuilds the bytes from CommandTool's hex string on every
        // call, ignoring tag and value.
        if (command > 0) {
            String valueString = CommandTool.getValue(command);
            return ByteTools.hexStringToBytes(valueString);
        } else {
            // byte is signed, so only tags 1 to 127 are wrapped. A tag of 0, or any tag from 0x80
            // up, which reads as negative, returns value unchanged, possibly null.
            if (tag <= 0) {
                return value;
            } else {
                // Missing data is replaced in the field itself by a single zero byte, so a wrapped
                // payload is never shorter than three bytes.
                if (value == null || value.length == 0) {
                    value = new byte[]{0};
                }
                // 格式: tag, 长度, 数据
                byte[] temp = new byte[value.length + 2];
                temp[0] = tag;
                // Example: tag 0x05 with data {0x0A, 0x0B} gives {0x05, 0x02, 0x0A, 0x0B}. The
                // length is cast to byte, so 200 data bytes store -56 when read as signed, and
                // lengths over 255 wrap.
                temp[1] = (byte) value.length;
                System.arraycopy(value, 0, temp, 2, value.length);
                //返回处理好后数据
                return temp;
            }
        }
    }

    public String getEcuId() {
        return ecuId;
    }

    public byte getCommandTag() {
        // Calls getValue up to three times, so in code mode the CommandTool lookup runs on each
        // call. In tag mode the result is the tag itself, and a null or empty payload yields 0.
        if (getValue() == null || getValue().length <= 0) {
            return 0;
        } else {
            return getValue()[0];
        }
    }

    /**
     * 获取车控命令 命令超时时间.
     *
     * @return 车控命令超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    public int getCommand() {
        return command;
    }

    private DSPSDKVehicleCommand() {
    }

    private DSPSDKVehicleCommand(int command) {
        this.command = command;
    }

    private DSPSDKVehicleCommand(byte tag, byte[] value) {
        this.command = -1;
        this.tag = tag;
        this.value = value;
    }

    private DSPSDKVehicleCommand(byte[] value) {
        this.command = -1;
        this.value = value;
    }


    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }


    public static class Builder {
        private int code;
        private byte tag = -1;
        private byte[] data;
        private int timeout;
        private String ecuId;

        public Builder setEcuId(String ecuId) {
            this.ecuId = ecuId;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * The timeout comes from CommandTool and overwrites any earlier setTimeout, so call
         * setTimeout after this one to override it.
         */
        public Builder initWithCode(int code) {
            this.code = code;
            int timeout = CommandTool.getTimeout(code);
            this.timeout = timeout;
            return this;
        }

        public Builder initWithTag(byte tag) {
            this.tag = tag;
            return this;
        }

        public Builder initWithData(byte[] data) {
            this.data = data;
            return this;
        }

        /**
         * Has the same effect as initWithData.
         */
        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }


        public DSPSDKVehicleCommand create() {
            DSPSDKVehicleCommand dspVehicleCommand;
            // A positive code wins even if a tag or data was set, and the tag and data are then
            // dropped.
            if (this.code > 0) {
                dspVehicleCommand = new DSPSDKVehicleCommand(this.code);
            } else if (this.tag > 0) {
                dspVehicleCommand = new DSPSDKVehicleCommand(this.tag, this.data);
            } else {
                dspVehicleCommand = new DSPSDKVehicleCommand(this.data);
            }
            dspVehicleCommand.setEcuId(this.ecuId);
            dspVehicleCommand.setTimeout(this.timeout);
            return dspVehicleCommand;
        }


    }


}
