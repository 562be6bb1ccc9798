package com.heytap.research.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密相关工具类
 *
 */
public abstract class HashUtil {
  private static final char[] HEX_DIGITS =
      new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  private static final char[] HEX_DIGITS_LOWER =
      new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  /**
   * 字节数组转16进制
   *
   * @param bytes  数据
   * @param upCase 为 true 时使用大写字符表
   * @return 转成16进制后的字符串
   */
  public static String toHexString(byte[] bytes, boolean upCase) {
    if (bytes == null) {
      return "";
    }
    char[] chars = upCase ? HEX_DIGITS : HEX_DIGITS_LOWER; // 字符表取决于第二个参数
    int length = bytes.length;
    if (length <= 0) {
      return "";
    }
    int doubleLength = length << 1;
    char[] where = new char[doubleLength];
    int c = 0;
    for (byte b : bytes) {
      where[c++] = chars[b >> 4 & 0x0f];
      where[c++] = chars[b & 0x0f];
    }
    return new String(where);
  }

  /**
   * 生成报文摘要
   *
   * <p>
   * 当数据为 null 或数据长度为0将返回 null
   * </p>
   *
   * @param data 数据
   * @return 报文摘要，当数据为 null 或数据长度为0将返回 null
   */
  public static byte[] digest(byte[] data) {
    return messageDigest(data, "SHA-256");
  }

  /**
   * 计算报文摘要
   *
   * @param msg 需要计算报文摘要的字符串
   * @return 报文摘要的字符串
   */
  public static String hashString(String msg) {
    if (msg == null || msg.length() == 0) {
      return "";
    }
    return hashToHex(msg.getBytes());
  }

  /**
   * 生成报文摘要, 并转化为16进制
   *
   * @return 报文摘要的字符串
   */
  public static String hashToHex(byte[] data) {
    return toHexString(digest(data), false);
  }

  /**
   * MD5 of the string as upper-case hex ("" for an empty string); also called as Md5Utils.
   */
  public static String encryptMD5ToString(String msg) {
    if (msg == null || msg.length() == 0) {
      return "";
    }
    return toHexString(messageDigest(msg.getBytes(java.nio.charset.StandardCharsets.UTF_8), "MD5"), true);
  }

  /**
   * 生成数据的报文摘要
   *
   * @param data            数据
   * @param algorithmByName 报文摘要算法
   * @return bytes           报文摘要
   */
  static byte[] messageDigest(byte[] data, String algorithmByName) {
    if (data == null || data.length <= 0) {
      return null;
    }
    try {
      MessageDigest messageDigest;
      messageDigest = MessageDigest.getInstance(algorithmByName);
      messageDigest.update(data);
      return messageDigest.digest();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    }
  }
}
