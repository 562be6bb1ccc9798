/*
 * Turns empty values into null: a zero-length string or an empty list becomes null, and every
 * other input is returned unchanged.
 */
package com.heytap.research.base.utils;

import java.util.Collection;
import java.util.List;

public abstract class EmptyCheckUtils {

    public static final String nullIfEmptyString(String value) {
        return (value == null || value.length() == 0) ? null : value;
    }

    public static final List nullIfEmptyList(List collection) {
        return (collection == null || collection.isEmpty()) ? null : collection;
    }

}
