/*
 * Pairs a command byte with its payload. The constructor and getContent pass the same array
 * reference without copying it.
 */
package com.fentatec.stardata.data;

public class UpgradeStatus {


    private byte command;
    private byte[] content;

    public UpgradeStatus(byte command, byte[] content) {
        this.command = command;
        this.content = content;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getContent() {
        return content;
    }
}
