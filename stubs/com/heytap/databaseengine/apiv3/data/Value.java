// Stands in for the health data engine SDK's element value (see com.heytap.databaseengine.a_2).
package com.heytap.databaseengine.apiv3.data;

public final class Value {
    private final int value;

    Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
