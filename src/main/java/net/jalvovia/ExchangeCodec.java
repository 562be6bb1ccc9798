package net.jalvovia;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

/**
 * Writes an HTTP request and reads the matching response over the connection returned by
 * connection().
 */
public interface ExchangeCodec {
    /**
     * Returns a sink where the request body can be streamed.
     */
    Sink createRequestBody(Request request, long contentLength) throws ProtocolException;

    void writeRequestHeaders(Request request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(Response response);

    /**
     * Returns a stream that reads the response body.
     */
    Source openResponseBody(Response response);

    void cancel();

    RealConnection connection();
}
