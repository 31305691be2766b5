/*
 * Holds a process-wide connection state, mode and version in one eagerly created instance, and
 * reads packed values from a ProtocolBinding's flags.
 */
package com.quariria.key.business.command;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

public final class ConnectionState {
    private byte state = 0;
    private byte mode = 0;
    private String version = "00";
    private static ConnectionState instance = new ConnectionState();

    private ConnectionState() {
    }

    public static ConnectionState getInstance() {
        return instance;
    }

    public final byte getState() {
        return this.state;
    }

    public final void setState(byte state) {
        this.state = state;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final String getVersion() {
        return this.version;
    }

    public static byte extractKind(ProtocolBinding binding) {
        ProtocolFlags flags = binding.flags();
        // The bytes are widened to int, OR-ed and cast back. So kind 0x01 with mode 0x10 gives
        // 0x11, and with both at their default 0 the result is 0.
        return (byte) (flags.kind() | flags.mode());
    }

    public static byte extractLevel(ProtocolBinding binding) {
        ProtocolFlags flags = binding.flags();
        return flags.level();

    }

    public static short extractCode(ProtocolBinding binding) {
        ProtocolFlags flags = binding.flags();
        return flags.code();
    }
}
