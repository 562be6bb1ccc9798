/*
 * Decodes fields from a Parcel laid out as a series of int headers, each packing a field id in its
 * low 16 bits and a payload size in its high 16 bits, with an extended form where the size follows
 * as a separate int. beginObjectHeader reads the enclosing object header and returns the position
 * where its payload ends. readHeader then yields each field header, which goes to the matching
 * typed reader or to skipField. Every variable-length reader seeks to the payload start plus the
 * declared size after reading, so the next header is read from the declared boundary.
 */
package com.heytap.databaseengine.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class SafeParcelReader {

    /**
     * Unchecked error for malformed input; the parcel argument is accepted but only the message
     * reaches RuntimeException.
     */
    public static class ReadException extends RuntimeException {

        public ReadException(String s, Parcel parcel) {
            super(s);
        }
    }

    public static int getFieldId(int header) {
        // Lower 16-bit to int
        return header & 65535;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Booleans are stored as a full 4-byte int, and any non-zero value means true.
        validateSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        // A declared size of zero stands for null, so nothing past the size is read.
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        byte[] bytes = parcel.createByteArray();
        // Seeking to the declared end, rather than relying on how far createByteArray advanced,
        // keeps reading aligned to the next header even if the payload holds trailing bytes.
        parcel.setDataPosition(dataPosition + readSize);
        return bytes;
    }

    /**
     * Guards fixed-width reads: any size other than the type's width (4 for int, float and
     * boolean; 8 for long) is rejected before the value is read.
     */
    private static void validateSize(Parcel parcel, int header, int expectedSize) {
        int readSize = readSize(parcel, header);
        if (readSize != expectedSize) {
            throw new ReadException("Expected size " + expectedSize + " got " + readSize + " (0x" + Integer.toHexString(readSize) + ")", parcel);
        }
    }

    public static float readFloat(Parcel parcel, int header) {
        validateSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static float[] readFloatArray(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        float[] floats = parcel.createFloatArray();
        parcel.setDataPosition(dataPosition + readSize);
        return floats;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int readInt(Parcel parcel, int header) {
        validateSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static int[] readIntArray(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        int[] ints = parcel.createIntArray();
        parcel.setDataPosition(dataPosition + readSize);
        return ints;
    }

    public static long readLong(Parcel parcel, int header) {
        validateSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static HashMap readHashMap(Parcel parcel, int header, ClassLoader classLoader) {
        int readSize = readSize(parcel, header);
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        HashMap map = parcel.readHashMap(classLoader);
        parcel.setDataPosition(dataPosition + readSize);
        return map;
    }

    public static int beginObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        // The object header's field id must equal the fixed marker 20293; any other id means the
        // parcel is not positioned at an object.
        if (getFieldId(header) != 20293) {
            throw new ReadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = size + dataPosition;
        // An end below the start means size plus position overflowed, for example from a negative
        // extended size. An end beyond dataSize means the payload claims more bytes than the
        // parcel holds.
        if (end < dataPosition || end > parcel.dataSize()) {
            throw new ReadException("Size read is invalid start=" + dataPosition + " end=" + end, parcel);
        }
        return end;
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int readSize = readSize(parcel, header);
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        // The creator reads the nested object, and the seek that follows skips anything it left
        // unread within the declared size.
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + readSize);
        return parcelable;
    }

    public static Parcelable[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int readSize = readSize(parcel, header);
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        Parcelable[] parcelables = (Parcelable[]) parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return parcelables;
    }

    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        int readSize = readSize(parcel, header);
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        ArrayList list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return list;
    }

    // The size sits in the upper 16 bits of the header unless they are all set, then it follows as an int
    private static int readSize(Parcel parcel, int header) {
        // Example: header 0x00080003 gives size 8 with no extra read, while 0xFFFF0003 has all
        // upper bits set, so the size is taken from the next int.
        if ((header & (-65536)) != -65536) {
            return (header >> 16) & 65535;
        }
        return parcel.readInt();
    }

    public static String readString(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        if (readSize == 0) {
            return null;
        }
        int dataPosition = parcel.dataPosition();
        String string = parcel.readString();
        parcel.setDataPosition(dataPosition + readSize);
        return string;
    }

    public static void skipField(Parcel parcel, int header) {
        // Works for any field type because it uses only the declared size; in the extended form
        // readSize has already consumed the size int, so the skip starts at the payload.
        int readSize = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + readSize);
    }
}
