package com.usertrace.cdo.usertrace.domain.dto;

/** Stand-in for the log SDK's closed trace-config bean: which trace to upload and for which period. */
public class UserTraceConfigDto {
    private long traceId;
    private long beginTime;
    private long endTime;
    private int force;

    public long getTraceId() {
        return traceId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getForce() {
        return force;
    }
}
