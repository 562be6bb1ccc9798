/*
 * Wraps the single status field of the watch's measuring-state message, created with of and
 * encoded or decoded by hand with protobuf's coded streams. A status of 0 encodes to an empty
 * array, and empty or null input parses to status 0.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The measuring state of the watch's PWV app, watch path "14" (protobuf wire format).
 * Field: 1 status (int32; 3 = the measurement has ended).
 */
public final class MeasureStatus {
    private int status;

    public static MeasureStatus of(int status) {
        MeasureStatus message = new MeasureStatus();
        message.status = status;
        return message;
    }

    public int getStatus() {
        return status;
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            if (status != 0) {
                out.writeInt32(1, status);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MeasureStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        MeasureStatus message = new MeasureStatus();
        try {
            CodedInputStream in = CodedInputStream.newInstance(data == null ? new byte[0] : data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                // Only tag 8, which is field 1 with varint wire type, is read as the status. Field
                // 1 with any other wire type goes to skipField like an unknown field.
                if (tag == (1 << 3)) {
                    message.status = in.readInt32();
                } else if (!in.skipField(tag)) {
                    break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return message;
    }
}
