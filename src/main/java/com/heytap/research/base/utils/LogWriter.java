/*
 * Contract for a log sink, with one method per severity from debug to fatal plus one that takes a
 * tag and a sub-tag.
 */
package com.heytap.research.base.utils;

public interface LogWriter {

    void writeDebug(String message);

    void writeInfo(String message);

    void writeWarn(String message);

    void writeError(String message);

    void writeFatal(String message);

    void writeTagged(String tag, String subTag, String message);
}
