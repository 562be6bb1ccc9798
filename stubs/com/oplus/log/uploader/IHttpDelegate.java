package com.oplus.log.uploader;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.File;

/** Stand-in for the phone maker's closed log SDK (com.oplus.log): the app's HTTP hooks for uploads. */
public interface IHttpDelegate {
    UserTraceConfigDto checkUpload(String checkUrl);

    ResponseWrapper uploadCode(String uploadCodeUrl);

    ResponseWrapper uploadFile(String uploadFileUrl, File file);
}
