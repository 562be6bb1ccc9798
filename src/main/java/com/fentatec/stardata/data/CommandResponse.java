/*
 * Pairs a command byte with a status code.
 */
package com.fentatec.stardata.data;

public class CommandResponse {

    private byte command;
    private int status;

    public CommandResponse(byte command, int status) {
        this.command = command;
        this.status = status;
    }

    public byte getCommand() {
        return command;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only for status 1; every other value counts as failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
