// Stands in for the health data engine SDK's data point (see com.heytap.databaseengine.a_2): one
// record of a data type at a time, with a value per element.
package com.heytap.databaseengine.apiv3.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {
    private final DataType dataType;
    private final long time;
    private final Map<Element, Value> values = new HashMap<>();

    public DataPoint(DataType dataType, long time) {
        this.dataType = dataType;
        this.time = time;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getTime() {
        return time;
    }

    public void setValue(Element element, int value) {
        values.put(element, new Value(value));
    }

    /** An element the record does not hold reads as 0. */
    public Value getValue(Element element) {
        Value value = values.get(element);
        return value == null ? new Value(0) : value;
    }
}
