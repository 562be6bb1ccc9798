// Stands in for the health data engine SDK's data set (see com.heytap.databaseengine.a_2).
package com.heytap.databaseengine.apiv3.data;

import java.util.List;

public final class DataSet {
    private final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}
