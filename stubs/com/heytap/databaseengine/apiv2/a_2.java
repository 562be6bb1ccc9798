// Stands in for the health data engine SDK's read callback (see com.heytap.databaseengine.a_2):
// a(errorCode) on failure, onSuccess(List<DataSet>) with the records read.
package com.heytap.databaseengine.apiv2;

public abstract class a_2 {
    public abstract void a(int errorCode);

    public abstract void onSuccess(Object result);
}
