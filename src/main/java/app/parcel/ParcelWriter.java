/*
 * Writes Parcelable fields into a Parcel as tagged sections. Each section starts with a header int
 * whose low 16 bits hold the field id and whose high 16 bits hold the payload size. Fixed-size
 * values get their exact size in the header. Variable data gets the 0xffff marker plus a
 * placeholder length int, and the position returned after the header is later passed to
 * writeSectionLength to patch in the real length. beginObjectHeader opens a whole object the same
 * way, and the caller must close it with writeSectionLength after writing its fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public abstract class ParcelWriter {
    private static final int INT_LENGTH = 4;
    private static final int FLOAT_LENGTH = 4;
    private static final int LONG_LENGTH = 8;
    /**
     * Sizes at or above this do not fit beside the id in one int, so writeHeader switches to the
     * two-int form.
     */
    private static final int EXTRA_LENGTH = 65535;
    private static final int TYPE_BIT_LENGTH = 16;
    private static final int BUNDLE_ROOT_ID = 20293;

    /**
     * 回填数据段的长度
     */
    public static void writeSectionLength(Parcel parcel, int start) {
        // start must come from beginVariableHeader or beginObjectHeader, since the length slot is
        // taken to be the four bytes just before it. Example: header at 0, placeholder at 4, start
        // 8, payload ending at 28; 20 is written at position 4 and the position returns to 28 so
        // later writes append.
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - INT_LENGTH);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * 写入序列化对象
     */
    public static <T extends Parcelable> void writeParcelable(
            Parcel parcel, int fieldId, T value,
            int flags, boolean allowNull) {
        // A null value writes a header with size 0 when allowNull is set, and otherwise writes
        // nothing for this field.
        if (value == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        value.writeToParcel(parcel, flags);
        writeSectionLength(parcel, start);
    }

    /**
     * 写入boolean参数
     */
    public static void writeBoolean(Parcel parcel, int fieldId, Boolean value) {
        // Null boxed values are skipped entirely; fixed-size fields have no null-header option.
        if (value == null) {
            return;
        }
        writeHeader(parcel, fieldId, INT_LENGTH);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * 写入float参数
     */
    public static void writeFloat(Parcel parcel, int fieldId, Float value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, fieldId, FLOAT_LENGTH);
        parcel.writeFloat(value);
    }

    /**
     * 写入int参数
     */
    public static void writeInteger(Parcel parcel, int fieldId, Integer value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, fieldId, INT_LENGTH);
        parcel.writeInt(value);
    }

    /**
     * 写入long参数
     */
    public static void writeLong(Parcel parcel, int fieldId, Long value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, fieldId, LONG_LENGTH);
        parcel.writeLong(value);
    }

    /**
     * 写入string参数
     */
    public static void writeString(Parcel parcel, int fieldId, String value, boolean allowNull) {
        if (value == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        parcel.writeString(value);
        writeSectionLength(parcel, start);
    }

    /**
     * 序列化list
     */
    public static <T extends Parcelable> void writeList(Parcel parcel, int fieldId, List<T> values,
                                                        int flags, boolean allowNull) {
        if (values == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        // The element count comes first, then each element as a length-prefixed block, with a
        // single 0 int for each null element.
        parcel.writeInt(values.size());
        for (T item : values) {
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, item, flags);
            }
        }
        writeSectionLength(parcel, start);
    }

    /**
     * 写入Map
     */
    public static void writeMap(Parcel parcel, int fieldId, Map m, boolean allowNull) {
        if (m == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        parcel.writeMap(m);
        writeSectionLength(parcel, start);
    }

    /**
     * 写入byte[]数组
     */
    public static void writeByteArray(Parcel parcel, int fieldId, byte[] bytes, boolean allowNull) {
        if (bytes == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        parcel.writeByteArray(bytes);
        writeSectionLength(parcel, start);
    }

    /**
     * 写入float数组
     */
    public static void writeFloatArray(Parcel parcel, int fieldId, float[] floats, boolean allowNull) {
        if (floats == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        parcel.writeFloatArray(floats);
        writeSectionLength(parcel, start);
    }

    /**
     * 写入int数组
     */
    public static void writeIntArray(Parcel parcel, int fieldId, int[] ints, boolean allowNull) {
        if (ints == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        parcel.writeIntArray(ints);
        writeSectionLength(parcel, start);
    }

    /**
     * 写入Parcelable数组
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int fieldId,
                                                                   T[] values, int flags, boolean allowNull) {
        if (values == null) {
            if (allowNull) {
                writeHeader(parcel, fieldId, 0);
            }
            return;
        }
        int start = beginVariableHeader(parcel, fieldId);
        parcel.writeInt(values.length);
        for (T item : values) {
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, item, flags);
            }
        }
        writeSectionLength(parcel, start);
    }

    /**
     * 写入非空标记、长度以及嵌套对象本身
     */
    private static void writeNestedParcelable(Parcel parcel, Parcelable value, int flags) {
        // The 1 only reserves the int slot at off. It is then overwritten with end - start, so the
        // slot ends up holding the nested object's byte length.
        int off = parcel.dataPosition();
        parcel.writeInt(1);
        int start = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(off);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * 写入首部，长度过大时单独写入长度
     */
    private static void writeHeader(Parcel parcel, int fieldId, int size) {
        // Example: fieldId 3 with size 4 gives 0x00040003 in one int; size 65535 or more gives
        // 0xffff0003 followed by the size as its own int. fieldId must fit in 16 bits or it would
        // spill into the size bits.
        if (size >= EXTRA_LENGTH) {
            int headerSize = 0xffff << TYPE_BIT_LENGTH;
            parcel.writeInt(fieldId | headerSize);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(fieldId | (size << TYPE_BIT_LENGTH));
        }
    }

    /**
     * 写入对象首部，返回数据起始位置
     */
    public static int beginObjectHeader(Parcel parcel) {
        // Passing EXTRA_LENGTH forces the two-int form, so a length slot exists for
        // writeSectionLength to patch; beginVariableHeader does the same for single fields.
        writeHeader(parcel, BUNDLE_ROOT_ID, EXTRA_LENGTH);
        return parcel.dataPosition();
    }

    /**
     * 写入变长字段首部，返回数据起始位置
     */
    private static int beginVariableHeader(Parcel parcel, int fieldId) {
        writeHeader(parcel, fieldId, EXTRA_LENGTH);
        return parcel.dataPosition();
    }
}
