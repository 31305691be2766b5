package com.renletro.command;

import com.renletro.net.Connection;
import com.renletro.protocol.ApduCommand;

/** Makes the frame object for a received command byte, bound to its connection. */
public final class CommandFactory {
    private final byte code;

    private CommandFactory(byte code) {
        this.code = code;
    }

    public static CommandFactory fromCode(byte code) {
        return new CommandFactory(code);
    }

    public ApduCommand newCommand(Connection connection) {
        return new ApduCommand().setCommand(code).attach(connection);
    }
}
