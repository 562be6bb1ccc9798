/* Stand-in for the closed vivo push SDK (com.vivo.push.model.UnvarnishedMessage): a pass-through message. */
package com.vivo.push.model;

public class UnvarnishedMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
