/*
 * Carries the project status exchange with the watch, encoded by hand with protobuf's coded
 * streams. The Builder sets the code, project code and source, and build copies them into a new
 * message. toByteArray writes only non-default fields, and parseFrom rebuilds a message from
 * received bytes, skipping field numbers it does not know. toString prints all three fields on one
 * line.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The project status message of watch path "900" (protobuf wire format): code 1 = open the project
 * projectCode, 2 = no project joined, 3 = clear the watch's history of projectCode from source on;
 * the watch answers with its own code.
 * Fields: 1 code (int32), 2 projectCode (string), 3 source (int64).
 */
public final class ProjectStatusMessage {
    private int code;
    /**
     * This is never null: the builder maps null to empty and parseFrom stores only decoded
     * strings, so toByteArray and toString use it directly.
     */
    private String projectCode = "";
    private long source;

    public static final class Builder {
        private final ProjectStatusMessage message = new ProjectStatusMessage();

        public Builder code(int code) {
            message.code = code;
            return this;
        }

        public Builder projectCode(String projectCode) {
            message.projectCode = projectCode == null ? "" : projectCode;
            return this;
        }

        public Builder source(long source) {
            message.source = source;
            return this;
        }

        public ProjectStatusMessage build() {
            // build copies into a fresh instance, so later builder calls do not change messages
            // already built.
            ProjectStatusMessage built = new ProjectStatusMessage();
            built.code = message.code;
            built.projectCode = message.projectCode;
            built.source = message.source;
            return built;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getCode() {
        return code;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public long getSource() {
        return source;
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            if (code != 0) {
                // Code 0 is not written. A message holding only a project code therefore encodes
                // to that one field and parses back with code 0.
                out.writeInt32(1, code);
            }
            if (!projectCode.isEmpty()) {
                out.writeString(2, projectCode);
            }
            if (source != 0) {
                // Here source is an int64, unlike the int32 source of the health profile message.
                // It is written and read as a varint long.
                out.writeInt64(3, source);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ProjectStatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        ProjectStatusMessage message = new ProjectStatusMessage();
        CodedInputStream in = CodedInputStream.newInstance(data);
        try {
            // For example, the bytes 08 01 give tag 8, which is field 1 as a varint, so code
            // becomes 1; readTag then returns 0 at the end and the loop stops.
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (tag >>> 3) {
                    case 1:
                        message.code = in.readInt32();
                        break;
                    case 2:
                        message.projectCode = in.readStringRequireUtf8();
                        break;
                    case 3:
                        message.source = in.readInt64();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return message;
    }

    @Override
    public String toString() {
        return "ProjectStatusMessage{code=" + code + ", projectCode=" + projectCode + ", source=" + source + "}";
    }
}
