/*
 * Declares a cloneable request handle that can run synchronously or asynchronously, be cancelled,
 * and expose its OkHttp request.
 */
package retrofit2;

import okhttp3.Request;

public interface Call<T> extends Cloneable {
    Response<T> execute();

    void enqueue(Callback<T> callback);

    boolean a();

    void cancel();

    Call<T> clone();

    Request request();
}
