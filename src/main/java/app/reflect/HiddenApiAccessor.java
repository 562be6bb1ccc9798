/*
 * Declares six operations: reading name arrays, a raw member map and a type name for classes, and
 * registering an array of classes.
 */
package app.reflect;

import java.util.Map;

public interface HiddenApiAccessor
{
    String[] getExemptionNames();

    Map getMemberMap(Class cls);

    String[] getMemberNames(int i);

    String[] getBlacklist();

    String getTypeName(Class cls);

    void registerExemptions(Class[] classes);
}
