/*
 * Encodes and decodes protobuf messages without generated classes. parse walks the tags of a byte
 * array into the shared fields map, and the typed getters read that map back, giving zero, an
 * empty string or an empty list when a number is absent. The wire format does not mark a field as
 * repeated, so callers must name the repeated numbers when parsing. Only those numbers are
 * gathered into Lists, which the list getters and messages expect. Building runs the other way:
 * put and list fill the map, and toByteArray serializes it, recursing into nested Wire values.
 */
package proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The protobuf wire format of the hypertension study's watch messages (paths "121" to "127"):
 * the fields of a message by number, read and written with the protobuf runtime's coded streams.
 * A number holds a Long, a Float, a ByteString (text or a nested message) or a List of them
 * (repeated fields); a String or a nested Wire is written as bytes.
 */
public final class Wire {
    /**
     * A TreeMap, so toByteArray emits fields in ascending number order; each number holds either a
     * single value or a List.
     */
    final Map<Integer, Object> fields = new TreeMap<>();

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (Map.Entry<Integer, Object> field : fields.entrySet()) {
                // A List becomes one tagged record per element, in list order, which is the
                // unpacked repeated encoding.
                if (field.getValue() instanceof List) {
                    for (Object value : (List<?>) field.getValue()) {
                        write(out, field.getKey(), value);
                    }
                } else {
                    write(out, field.getKey(), field.getValue());
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // Writing into a ByteArrayOutputStream is not expected to fail, so an IOException is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static void write(CodedOutputStream out, int number, Object value) throws IOException {
        if (value instanceof String) {
            out.writeString(number, (String) value);
        } else if (value instanceof ByteString) {
            out.writeBytes(number, (ByteString) value);
        } else if (value instanceof Wire) {
            out.writeByteArray(number, ((Wire) value).toByteArray());
        } else if (value instanceof Float) {
            out.writeFloat(number, (Float) value);
        } else {
            // Any other value is cast to Number and written as a varint of its longValue; for
            // example, Integer 3 under number 1 gives the bytes 0x08 0x03. A value that is not a
            // Number throws ClassCastException.
            out.writeInt64(number, ((Number) value).longValue());
        }
    }

    /** Reads a message; repeated lists the numbers of the repeated fields. */
    public static Wire parse(byte[] data, int... repeated) throws InvalidProtocolBufferException {
        Wire wire = new Wire();
        try {
            // A null array reads as an empty message and gives an empty Wire.
            CodedInputStream in = CodedInputStream.newInstance(data == null ? new byte[0] : data);
            int tag;
            // readTag returns 0 at the end of input. A tag packs the number and the wire type:
            // 0x12 is number 2 (0x12 >>> 3) with type 2 (0x12 & 7), which is length-delimited.
            while ((tag = in.readTag()) != 0) {
                int number = tag >>> 3;
                Object value;
                if ((tag & 7) == 0) {
                    value = in.readInt64();
                } else if ((tag & 7) == 2) {
                    value = in.readBytes();
                } else if ((tag & 7) == 5) {
                    value = in.readFloat();
                } else if (in.skipField(tag)) {
                    continue;
                } else {
                    break;
                }
                // A repeated number appends values in arrival order; any other number keeps only
                // its last occurrence. Packed repeated values arrive as one ByteString item, which
                // ints or decimals unpack later.
                if (contains(repeated, number)) {
                    wire.list(number).add(value);
                } else {
                    wire.fields.put(number, value);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return wire;
    }

    private static boolean contains(int[] numbers, int number) {
        for (int n : numbers) {
            if (n == number) {
                return true;
            }
        }
        return false;
    }

    public void put(int number, Object value) {
        fields.put(number, value);
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(int number) {
        // Stores an empty list on first use, so adding to the result changes the message. If the
        // number holds a single value, the cast throws ClassCastException.
        return (List<Object>) fields.computeIfAbsent(number, n -> new ArrayList<>());
    }

    public long number(int number) {
        Object value = fields.get(number);
        // An absent or non-numeric value gives 0. A Float is truncated, so 2.9f gives 2.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public String string(int number) {
        return text(fields.get(number));
    }

    public float decimal(int number) {
        Object value = fields.get(number);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public boolean has(int number) {
        return fields.containsKey(number);
    }

    private static String text(Object value) {
        if (value instanceof ByteString) {
            return ((ByteString) value).toStringUtf8();
        }
        // A ByteString is decoded as UTF-8; an absent or numeric value gives the empty string.
        return value instanceof String ? (String) value : "";
    }

    /** A repeated nested message, each read with its own repeated field numbers. */
    public List<Wire> messages(int number, int... repeated) throws InvalidProtocolBufferException {
        List<Wire> result = new ArrayList<>();
        // The number must have been parsed as repeated, so that its value is a List of
        // ByteStrings; each item is parsed as its own message. An absent number gives an empty
        // list.
        for (Object item : fields.containsKey(number) ? (List<?>) fields.get(number) : new ArrayList<>()) {
            result.add(parse(((ByteString) item).toByteArray(), repeated));
        }
        return result;
    }

    public List<Integer> ints(int number) {
        List<Integer> result = new ArrayList<>();
        Object value = fields.get(number);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof ByteString) {
                    // A ByteString item is a packed run of varints, read until its end; for
                    // example, the bytes 0x01 0x96 0x01 give 1 and 150.
                    CodedInputStream in = ((ByteString) item).newCodedInput();
                    try {
                        while (!in.isAtEnd()) {
                            result.add(in.readInt32());
                        }
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    result.add(((Number) item).intValue());
                }
            }
        }
        return result;
    }

    public List<String> strings(int number) {
        List<String> result = new ArrayList<>();
        Object value = fields.get(number);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                result.add(text(item));
            }
        }
        return result;
    }

    public List<Float> decimals(int number) {
        List<Float> result = new ArrayList<>();
        Object value = fields.get(number);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof ByteString) {
                    // A packed item holds consecutive 4-byte little-endian floats; any other item
                    // is a number converted with floatValue.
                    CodedInputStream in = ((ByteString) item).newCodedInput();
                    try {
                        while (!in.isAtEnd()) {
                            result.add(in.readFloat());
                        }
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    result.add(((Number) item).floatValue());
                }
            }
        }
        return result;
    }
}
