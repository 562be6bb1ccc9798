/*
 * Static helpers for strings that keep no state: regex checks for digits and decimals, masking
 * that keeps a tail of the text behind "**", conversion between comma-separated text and int lists
 * or arrays, resource lookup through the application instance, and gzip inflation of a String. The
 * list parser replaces bad items, while the array parser lets parse errors propagate.
 */
package com.heytap.research.base.utils;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.heytap.research.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * 字符串工具类 <br>
 */
public abstract class StringUtils {

    /**
     * Each value gets a trailing comma: {1, 2, 3} gives "1,2,3,", and an empty array gives "".
     */
    public static String joinIntArray(int[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int value : array) {
            stringBuilder.append(String.valueOf(value)).append(",");
        }
        return stringBuilder.toString();
    }


    /**
     * 判断字符串是否浮点数
     *
     * @param val 字符串
     * @return 是否浮点数
     */
    public static boolean isDecimal(String val) {
        if (TextUtils.isEmpty(val)) {
            return false;
        }
        // Both sides of the dot need digits: "-0.5" and "3.14" match, while "3", ".5" and "3." do
        // not.
        Pattern pattern = Pattern.compile("^[-+]?\\d+\\.\\d+$");
        return pattern.matcher(val).matches();
    }

    /**
     * 是否纯数字
     *
     * @param val 字符串
     * @return 结果
     */
    public static boolean isDigitsOnly(String val) {
        if (TextUtils.isEmpty(val)) {
            return false;
        }
        // Only ASCII 0-9 match here, and signs or dots fail, so "-1" gives false.
        return val.matches("\\d+");
    }

    public static String maskPrefix(int charCount, String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return "";
        }
        int length = inputString.length();
        // Keeps the last charCount characters, or all of them once charCount reaches the length: 4
        // on "13812345678" gives "**5678". A negative charCount makes substring throw.
        int numberOfCharsToKeep = charCount >= length ? length : charCount;
        return "**" + inputString.substring(length - numberOfCharsToKeep, length);
    }

    public static String maskHalf(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return "";
        }
        int length = inputString.length();
        // Integer division keeps the longer half for odd lengths: "abcde" starts at 2 and gives
        // "**cde", and a one-character string is kept whole after the stars.
        int startIndex = length / 2;
        return "**" + inputString.substring(startIndex, length);
    }

    public static String getStringResource(int id) {
        try {
            Application application = BaseApplication.getInstance();
            Resources resources = application.getApplicationContext().getResources();
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static boolean isSignedDecimal(String val) {
        if (TextUtils.isEmpty(val)) {
            return false;
        }
        // The fraction part is optional, so "-12" and "+3.5" match, but "3." and ".5" do not.
        Pattern pattern = Pattern.compile("^[-+]?(\\d+\\.)?\\d+$");
        return pattern.matcher(val).matches();
    }


    public static boolean isDigitsOrNull(String val) {
        // Null returns false and an empty string fails \d+, so the results equal those of
        // isDigitsOnly.
        if (null == val) {
            return false;
        }
        return val.matches("\\d+");
    }

    /**
     * 字符串转换为List
     *
     * @param string 字符串，如 "1,2,3,4"
     * @return List<Integer>
     */
    public static ArrayList<Integer> parseIntList(String string) {
        ArrayList<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(string) && string.contains(",")) {
            // split drops trailing empty strings: "1,2," yields two items, and "," alone yields
            // none, which the length check turns into an empty list.
            String[] strings = string.split(",");

            if (strings.length <= 0) {
                return new ArrayList<>();
            }

            for (String item : strings) {
                try {
                    // Unparsable items, including empty ones, become 0 so positions are kept:
                    // "1,,a,3" gives [1, 0, 0, 3].
                    list.add(Integer.valueOf(item));
                } catch (Exception nfe) {
                    list.add(0);
                }
            }

            return list;
        }

        if (!TextUtils.isEmpty(string) && !string.contains(",")) {
            try {
                list.add(Integer.valueOf(string));
            } catch (NumberFormatException e) {
                // A single non-numeric value is logged and yields an empty list rather than [0].
                LogUtils.logErrorWithTag("StringUtil", "parseStrToList() error = " + e.getMessage());
            }

            return list;
        }

        return new ArrayList<>();
    }

    public static int[] parseIntArray(String confirmSioLevel) {
        if (!TextUtils.isEmpty(confirmSioLevel)) {
            String[] levels = confirmSioLevel.split(",");
            int[] resultSioLevel = new int[levels.length];
            for (int i = 0; i < levels.length; i++) {
                // Nothing is caught, so "1,a" throws NumberFormatException, while "3,5" gives {3,
                // 5}.
                resultSioLevel[i] = Integer.parseInt(levels[i]);
            }

            return resultSioLevel;
        }
        return new int[]{0};
    }

    /**
     * 解压缩字符串
     *
     * @param string 字符串
     * @return 解压后的字符串
     */
    public static String decompressGzip(String string) {
        String outStr = null;

        if (string == null || string.length() == 0) {
            return string;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so the input
            // must carry the compressed bytes one per char.
            ByteArrayInputStream in = new ByteArrayInputStream(string.getBytes(StandardCharsets.ISO_8859_1));
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            gunzip.close();
            in.close();

            outStr = out.toString();
            out.close();
        } catch (IOException e) {
            // Data without a gzip header, or corrupt data, ends up here, and the method then
            // returns null.
            LogUtils.logErrorWithTag("StringUtil", "uncompress() " + e.getMessage());
        }

        return outStr;
    }
}
