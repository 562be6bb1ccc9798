/*
 * Static helpers that read and write numbers in little-endian order, with the lowest byte at the
 * lowest offset, inside caller-supplied arrays. The class also has a NUL-terminated UTF-8 reader,
 * an all-0xFF check that HostInfo uses to spot blank fields, and a splitter that cuts an array
 * into chunks. Get and put methods form mirror pairs, and none checks bounds, so an offset too
 * near the end throws ArrayIndexOutOfBoundsException.
 */
package com.fentatec.stardata.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ByteUtil {

	/* byte与其它类型的转换 */
	public static char getChar(byte[] bArray, int offset) {
		// Unsigned 16-bit little-endian value, e.g. bytes 34 12 give the char 0x1234.
		return (char) ((bArray[offset + 1] & 0xFF) << 8 | bArray[offset] & 0xFF);
	}

	public static int get3BInt(byte[] bArray, int offset) {
		int iOutcome = 0;
		byte bLoop;
		// Builds an unsigned 24-bit value, e.g. bytes 01 02 03 give 0x030201 = 197121; the result
		// always lies in 0–0xFFFFFF.
		for ( int i =2 ; i >= 0; i-- ) {
			bLoop = bArray[i+offset];
			iOutcome+= (bLoop & 0xFF) << (8 *i);
		}
		return iOutcome;
	}

	public static short getShort(byte[] bArray, int offset) {
		// The short cast makes the result signed: bytes FF 7F give 32767 and bytes FF FF give -1.
		return (short) ((bArray[offset + 1] & 0xFF) << 8 | bArray[offset] & 0xFF);
	}

	/**
	 * @return：返回有符号Int
	 */
	public static int getInt(byte[] bArray, int offset) {
		// Each byte is masked after shifting so its sign extension cannot spill into higher bytes;
		// bytes 00 00 00 80 give Integer.MIN_VALUE.
		return 0xFFFF0000 & bArray[offset + 3] << 24 | 0xFF0000 & bArray[offset + 2] << 16 | 0xFF00 & bArray[offset + 1] << 8 | 0xFF & bArray[offset + 0];
	}

	public static float getFloat(byte[] bArray, int offset) {
		// Assembles the same 32-bit pattern as getInt and reinterprets it as an IEEE 754 float,
		// e.g. bytes 00 00 80 3F give 1.0f.
		return Float.intBitsToFloat((int) (0xFFFFFF000000L & bArray[offset + 3] << 24 | 0x0FF0000 & bArray[offset + 2] << 16 | 0xFF00 & bArray[offset + 1] << 8 | 0xFF & bArray[offset + 0]));
	}

	// Reads the eight bytes starting at offset
	public static double getDouble(byte[] bArray, int offset) {
		// The 0xFFL masks widen each byte to long before shifting, so the shifts by 32 and more
		// keep their bits.
		return Double.longBitsToDouble((bArray[offset + 7] & 0xFFL) << 56
				| (bArray[offset + 6] & 0xFFL) << 48 | (bArray[offset + 5] & 0xFFL) << 40
				| (bArray[offset + 4] & 0xFFL) << 32 | (bArray[offset + 3] & 0xFFL) << 24
				| (bArray[offset + 2] & 0xFFL) << 16 | (bArray[offset + 1] & 0xFFL) << 8 | (bArray[offset + 0] & 0xFFL));
	}

	public static long getLong(byte[] bArray, int offset) {
		return (bArray[offset + 7] & 0xFFL) << 56 | (bArray[offset + 6] & 0xFFL) << 48 | (bArray[offset + 5] & 0xFFL) << 40 | (bArray[offset + 4] & 0xFFL) << 32 | (bArray[offset + 3] & 0xFFL) << 24 | (bArray[offset + 2] & 0xFFL) << 16 | (bArray[offset + 1] & 0xFFL) << 8 | (bArray[offset + 0] & 0xFFL);
	}

	public static byte[] getBooleanArray(byte b) {
		byte[] array = new byte[8];
		for ( int i = 0; i < 8; i++ ) {
			// Bits are stored least significant first, e.g. 0b00000101 gives {1,0,1,0,0,0,0,0}.
			array[i] = (byte) (b & 1);
			b >>= 1;
		}
		return array;
	}

	public static void putChar(byte[] bArray, char c, int offset) {
		int iTemp = c;
		for ( int i = 0; i < 2; i++ ) {
			// Low byte goes first, matching getChar.
			bArray[offset + i] = Integer.valueOf(iTemp & 0xff).byteValue();
			iTemp = iTemp >> 8;
		}
	}

	public static void putShort(byte[] bArray, short iSource, int offset) {
		bArray[offset + 1] = (byte) ((iSource >> 8) & 0xff);
		bArray[offset] = (byte) (iSource & 0xff);
	}

	public static void putInt(byte[] bArray, int iSource, int offset) {
		bArray[offset + 3] = (byte) (iSource >> 24);
		bArray[offset + 2] = (byte) (iSource >> 16);
		bArray[offset + 1] = (byte) (iSource >> 8);
		bArray[offset] = (byte) iSource;
	}

	public static void putFloat(byte[] bArray, float fSource, int offset) {
		int iTemp = Float.floatToIntBits(fSource);
		for ( int i = 0; i < 4; i++ ) {
			// byteValue keeps only the low 8 bits, so the sign bits that the arithmetic shift
			// brings in never reach the output.
			bArray[offset + i] = Integer.valueOf(iTemp).byteValue();
			iTemp = iTemp >> 8;
		}
	}

	public static void putDouble(byte[] bArray, double dSource, int offset) {
		long lTemp = Double.doubleToLongBits(dSource);
		for ( int i = 0; i < 8; i++ ) {
			bArray[offset + i] = Long.valueOf(lTemp).byteValue();
			lTemp = lTemp >> 8;
		}
	}

	public static void putLong(byte[] bArray, long lSource, int offset) {
		bArray[offset + 7] = (byte) (lSource >> 56);
		bArray[offset + 6] = (byte) (lSource >> 48);
		bArray[offset + 5] = (byte) (lSource >> 40);
		bArray[offset + 4] = (byte) (lSource >> 32);
		bArray[offset + 3] = (byte) (lSource >> 24);
		bArray[offset + 2] = (byte) (lSource >> 16);
		bArray[offset + 1] = (byte) (lSource >> 8);
		bArray[offset] = (byte) lSource;
	}

	public static String byteToStr(byte[] bytes) {
		int index = 0;
		try {
			index = bytes.length;
			// Stops at the first zero byte; with no zero byte the whole array is decoded.
			for ( int i = 0; i < bytes.length; i++ ) {
				if ( bytes[i] == 0 ) {
					index = i;
					break;
				}
			}
			return new String(bytes, 0, index, StandardCharsets.UTF_8);
		} catch ( Exception e ) {
			return "";
		}
	}


	/**
	 * Unsigned counterpart of getShort: bytes FF FF give 65535, not -1.
	 */
	public static int get2Int(byte[] ary, int offset) {
		int v0 = (ary[offset] & 0xff);
		int v1 = (ary[offset + 1] & 0xff) << 8;
		return v0 | v1;
	}


	/**
	 * 判断数组内容是否全部为0xff
	 *
	 * @param array 待判断的数组
	 * @return 数组内容全部为0xff 返回true 反则返回false
	 */
	public static boolean isAllFF(byte[] array){
		// An empty array has no mismatching byte and therefore returns true.
		for ( byte b : array ) {
			if(b != (byte) 0xff){
				return false;
			}
		}
		return true;
	}





	/**
	 * 将一个字节数组切分为多个字节数据
	 *
	 * @param bytes   待切分的字节数组
	 * @param maxSize 最大字节数
	 */
	public static List<byte[]> splitByteAry(byte[] bytes, int maxSize) {
		int len = bytes.length;
		//总包数
		int pkgNum = (int) Math.ceil(len / Double.parseDouble("" + maxSize));
		List<byte[]> splits = new ArrayList<byte[]>();
		for ( int i = 0; i < pkgNum; i++ ) {
			int start = i * maxSize, end = start + maxSize;
			// Only the last chunk can be shorter than maxSize; clamping the end keeps copyOfRange
			// from padding it with zeros.
			if ( end > len )
				end = len;
			byte[] targets = Arrays.copyOfRange(bytes, start, end);
			splits.add(targets);
		}
		return splits;
	}
}
