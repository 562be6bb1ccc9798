/*
 * Masks values before they are logged, according to a shared static level: maskValue turns any
 * object into a string for maskByLogType, which chooses full masking, partial masking or no
 * masking from logType.
 */
package com.ixdadex.lib.utils;

import com.ixdadex.lib.common.OMRONLOGENUM;

public class IxdadexLogVisibleUtil {

    /**
     * Shared by all callers and starting at partial masking, so values stay half hidden until
     * logType is reassigned.
     */
    public static OMRONLOGENUM logType = OMRONLOGENUM.OMRONLOG_HALF;


    public static String maskValue(Object name) {
        if (name == null) return "null";
        return maskByLogType(name.toString());
    }

    public static String maskByLogType(String name) {

        // setLogType is handed the current level, so the switch reads logType as it already is;
        // any level other than these two returns the value unchanged.
        switch (setLogType(logType)) {
            case OMRONLOG_NONE:
                return maskAll(name);
            case OMRONLOG_HALF:
                return maskPartial(name);
            default:
                return name;
        }
    }

    public static String maskAll(String name) {
        try {
            // A null name throws here and the catch returns null; an empty name gives an empty
            // string.
            int l = name.length();
            StringBuilder sb = new StringBuilder(l);
            for (int i = 0; i < l; i++) sb.append('*');
            return sb.toString();
        } catch (Exception e) {
            return null;
        }

    }

    // Masks all but the last 5 characters (length >= 10) or the second half (shorter values).
    public static String maskPartial(String name) {
        try {
            // For "abcdefghijkl" (12 chars) the hidden prefix is 7 chars, giving "*******hijkl";
            // for "abcde" (5 chars) it is 5/2 = 2, giving "**cde".
            String beforeMaskName = name.substring(0, name.length() >= 10 ? name.length() - 5 : name.length() / 2);
            int l = beforeMaskName.length();
            StringBuilder sb = new StringBuilder(l);
            for (int i = 0; i < l; i++) sb.append('*');
            if (name.length() >= 10) {
                sb.append(name.substring(name.length() - 5));
            } else {
                sb.append(name.substring(name.length() / 2));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static OMRONLOGENUM setLogType(OMRONLOGENUM type) {
        logType = type;
        return type;
    }
}
