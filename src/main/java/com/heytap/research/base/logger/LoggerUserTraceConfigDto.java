package com.heytap.research.base.logger;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

/** The log server's answer to an upload check: the trace config it asks for. */
public class LoggerUserTraceConfigDto {
    private UserTraceConfigDto userTraceConfigDto;

    public UserTraceConfigDto getUserTraceConfigDto() {
        return userTraceConfigDto;
    }
}
