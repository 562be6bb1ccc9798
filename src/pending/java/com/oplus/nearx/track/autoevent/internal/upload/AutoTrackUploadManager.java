/*
 * Turns flush requests for auto-tracked events into messages for a private AutoWorker built around
 * this manager. For each flush, the base class a does its own work first, and this subclass then
 * adds the worker messages and a flushAll pass limited to DataType.AUTO. It also chooses between
 * immediate and delayed flushes, using counts and delays read from remoteConfigManager. That
 * config object goes to the base class and is also kept here so these reads can be made.
 */
package com.oplus.nearx.track.autoevent.internal.upload;

import android.net.Uri;

import com.oplus.nearx.track.autoevent.internal.upload.worker.AutoWorker;
import com.oplus.nearx.track.internal.balance.TrackBalanceManager;
import com.oplus.nearx.track.internal.common.DataType;
import com.oplus.nearx.track.internal.common.UploadType;
import com.oplus.nearx.track.internal.record.TrackBean;
import com.oplus.nearx.track.internal.upload.a;
import com.oplus.ocs.talvetor.core.ad1;
import com.oplus.ocs.talvetor.core.kh3;
import com.oplus.ocs.talvetor.core.lh3;

import org.jetbrains.annotations.NotNull;

public class AutoTrackUploadManager extends a {
    /**
     * Created with this manager in the constructor; every flush message this class sends goes to
     * it.
     */
    private final AutoWorker autoWorker;
    private final ad1 remoteConfigManager;

    public AutoTrackUploadManager(long appId, @NotNull lh3 trackEventDao, @NotNull ad1 remoteConfigManager, @NotNull TrackBalanceManager trackBalanceManager) {
        super(appId, trackEventDao, remoteConfigManager, trackBalanceManager);
        this.autoWorker = new AutoWorker(appId, this);
        this.remoteConfigManager = remoteConfigManager;
    }

    @Override // com.oplus.nearx.track.internal.upload.a
    public void asyncFlushAll() {
        super.asyncFlushAll();
        this.autoWorker.sendFlushAllMessage();
    }

    @Override // com.oplus.nearx.track.internal.upload.a
    public void flushAll() {
        super.flushAll();
        // When uploads are not allowed or tracking is disabled in this process, only the AUTO pass
        // is skipped; super.flushAll has already run.
        if (!isCanUpload()) {
            return;
        }
        if (!enableTrackInCurrentProcess()) {
            return;
        }
        flushAll(DataType.AUTO.value());
    }

    @Override // com.oplus.nearx.track.internal.upload.a
    public void flushCheckedInCurrentProcess(int count, int uploadType, int dataType) {
        // Flush right away once the configured threshold is reached, otherwise schedule a delayed flush
        if (uploadType == UploadType.REALTIME.value()) {
            this.autoWorker.sendRealtimeFlushMessage(dataType);
        } else if (uploadType == UploadType.HASH.value()) {
            // Example: if b() returns 10, a count of 10 or more flushes the hash data at once,
            // while a count of 9 schedules a delayed flush using k().
            if (count >= this.remoteConfigManager.b()) {
                this.autoWorker.sendHashFlushMessage(dataType);
            } else {
                this.autoWorker.sendHashDelayFlushMessage(this.remoteConfigManager.k(), dataType);
            }
        } else if (count >= this.remoteConfigManager.r()) {
            this.autoWorker.sendTimingFlushMessage(dataType);
        } else {
            this.autoWorker.sendTimingDelayFlushMessage(this.remoteConfigManager.d(), dataType);
        }
    }

    @Override // com.oplus.nearx.track.internal.upload.a
    public void flushWithTrackBeanInCurrentProcess(@NotNull TrackBean trackBean) {
        this.autoWorker.sendFlushWithTrackBeanMessage(trackBean);
    }

    @Override // com.oplus.nearx.track.internal.upload.a
    @NotNull
    public Uri getAuthorityUrl() {
        return kh3.f.b();
    }

    @Override // com.oplus.nearx.track.internal.upload.a
    public void sendRealtimeFlushMessage(int dataType) {
        this.autoWorker.sendRealtimeFlushMessage(dataType);
    }
}
