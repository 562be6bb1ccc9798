package com.oplus.log.uploader;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

/** Stand-in for the phone maker's closed log SDK (com.oplus.log): upload listeners. */
public final class UploadManager {
    private UploadManager() {
    }

    public static class ReportBody {
    }

    public interface ReportUploaderListener {
        void onReporterSuccess(ResponseWrapper response);

        void onReporterFailed(String message, ReportBody body);
    }

    public interface UploadCheckerListener {
        void onDontNeedUpload(String message);

        void onNeedUpload(UserTraceConfigDto config);
    }

    public interface UploaderListener {
        void onUploaderSuccess();

        void onUploaderFailed(String message);
    }
}
