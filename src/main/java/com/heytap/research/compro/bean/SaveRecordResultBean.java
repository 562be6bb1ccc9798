package com.heytap.research.compro.bean;

/**
 * Reply of exercise/record/save: whether the record was kept, and the server's message when not.
 */
public class SaveRecordResultBean {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
