/*
 * Specializes BaseRecordManager for auto-tracked events. All four collaborators pass straight to
 * the base class, and every record is tagged DataType.AUTO. After the base class updates the
 * cached event status, it starts asyncFlushAll on the InternalAutoTrackAPI singleton rather than
 * on an upload manager held here.
 */
package com.oplus.nearx.track.autoevent.internal.record;

import com.oplus.nearx.track.autoevent.internal.api.InternalAutoTrackAPI;
import com.oplus.nearx.track.internal.balance.TrackBalanceManager;
import com.oplus.nearx.track.internal.common.DataType;
import com.oplus.nearx.track.internal.record.BaseRecordManager;
import com.oplus.ocs.talvetor.core.ad1;
import com.oplus.ocs.talvetor.core.lh3;

import org.jetbrains.annotations.NotNull;

public class AutoTrackRecordManager extends BaseRecordManager {
    public AutoTrackRecordManager(long appId, @NotNull lh3 trackEventDao, @NotNull ad1 remoteConfigManager, @NotNull TrackBalanceManager trackBalanceManager) {
        super(appId, trackEventDao, remoteConfigManager, trackBalanceManager);
    }

    @Override // com.oplus.nearx.track.internal.record.BaseRecordManager
    protected void flushAfterUpdateEventCacheStatus() {
        InternalAutoTrackAPI.getInstance().asyncFlushAll();
    }

    @Override // com.oplus.nearx.track.internal.record.BaseRecordManager
    @NotNull
    public DataType getDataType() {
        return DataType.AUTO;
    }
}
