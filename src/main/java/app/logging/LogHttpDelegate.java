/*
 * Performs the log uploader's three HTTP calls synchronously on the shared client from
 * HttpClientProvider. One is a GET that fetches upload configuration; the other two are
 * octet-stream POSTs that report a status code. Each call closes its response to free the
 * connection. Failures become values instead of exceptions: an empty config DTO, or the code -1.
 */
package app.logging;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.heytap.research.base.logger.LoggerUserTraceConfigDto;
import com.heytap.research.base.utils.LogUtils;
import com.oplus.log.uploader.IHttpDelegate;
import com.oplus.log.uploader.ResponseWrapper;
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogHttpDelegate implements IHttpDelegate {
    private static final String TAG = "d";

    @Override
    public UserTraceConfigDto checkUpload(String checkUrl) {
        Request request = new Request.Builder()
                .url(checkUrl)
                .get()
                .build();
        Response response = null;
        try {
            // This blocks the calling thread. A request refused by NetworkGateInterceptor comes
            // back without a body, so it falls through to the empty DTO.
            response = HttpClientProvider.getClient().newCall(request).execute();
            if (response != null && response.body() != null) {
                Gson gson = new Gson();
                // The JSON is a wrapper, and only its inner UserTraceConfigDto is returned. Gson's
                // syntax errors subclass JsonParseException, so malformed JSON is caught below.
                LoggerUserTraceConfigDto result = gson.fromJson(response.body().string(), LoggerUserTraceConfigDto.class);
                if (result != null && result.getUserTraceConfigDto() != null) {
                    return result.getUserTraceConfigDto();
                }
            }
        } catch (IOException | JsonParseException e) {
            LogUtils.logError(TAG, "checkUpload Gson failed..." + e.getMessage());
        } finally {
            if (response != null) {
                response.close();
            }
        }

        // Reached on an exception, a missing body or an absent inner object, so callers never
        // receive null.
        return new UserTraceConfigDto();
    }

    @Override
    public ResponseWrapper uploadCode(String uploadCodeUrl) {
        // The code stays -1 only when execute throws. A request refused by the gate reports 401
        // instead.
        int code = -1;

        RequestBody postBody = RequestBody.create(MediaType.get("application/octet-stream"), "");
        Request request = new Request.Builder()
                .url(uploadCodeUrl)
                .post(postBody)
                .build();
        try {
            Response response = HttpClientProvider.getClient().newCall(request).execute();
            if (response != null) {
                code = response.code();
                response.close();
            }
        } catch (IOException e) {
            LogUtils.logError(TAG, "uploadCode failed..." + e.getMessage());
        }

        return new ResponseWrapper(code);
    }

    @Override
    public ResponseWrapper uploadFile(String uploadFileUrl, File file) {
        int code = -1;
        // The file itself is streamed as the request body. The Content-Type header added below
        // repeats the body's media type.
        RequestBody postBody = RequestBody.create(MediaType.get("application/octet-stream"), file);
        Request request = new Request.Builder().url(uploadFileUrl).post(postBody)
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Charset", "UTF-8")
                .addHeader("Content-Type", "application/octet-stream")
                .addHeader("Accept", "application/json").build();
        try {
            Response response = HttpClientProvider.getClient().newCall(request).execute();
            if (response != null) {
                code = response.code();
                response.close();
            }
        } catch (IOException e) {
            LogUtils.logError(TAG, "uploadFile failed..." + e.getMessage());
        }

        return new ResponseWrapper(code);
    }

}
