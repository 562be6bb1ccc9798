/*
 * Chain-style interception contract: an interceptor reads chain.request() and gets a Response by
 * calling proceed.
 */
package interceptor;

import transport.Request;
import transport.Response;

public interface Interceptor2 {

    public interface Chain {
        Response proceed(Request request);

        Request request();
    }

    Response intercept(Chain chain);
}
