// Stands in for the health data engine SDK's read request (see com.heytap.databaseengine.a_2):
// built with b_2: e(type), f(start, end), d().
package com.heytap.databaseengine.apiv3;

import com.heytap.databaseengine.apiv3.data.DataType;

public final class DataReadRequest {
    private final DataType dataType;
    private final long startTime;
    private final long endTime;

    private DataReadRequest(DataType dataType, long startTime, long endTime) {
        this.dataType = dataType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public static final class b_2 {
        private DataType dataType;
        private long startTime;
        private long endTime;

        public b_2 e(DataType type) {
            dataType = type;
            return this;
        }

        public b_2 f(long start, long end) {
            startTime = start;
            endTime = end;
            return this;
        }

        public DataReadRequest d() {
            return new DataReadRequest(dataType, startTime, endTime);
        }
    }
}
