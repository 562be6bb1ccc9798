/*
 * Database-backed track-event DAO for auto-tracked data, which AutoTrackDbManager builds when the
 * upload process is enabled. Construction goes unchanged to rf. The only override routes deletions
 * to deleteDataForDataType, tagged DataType.AUTO and limited to the five entity tables fixed in
 * the static block.
 */
package com.oplus.nearx.track.autoevent.internal.storage.db.app.autotrack.dao;

import com.heytap.baselib.database.TapDatabase;
import com.oplus.nearx.track.internal.common.DataType;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi;
import com.oplus.ocs.talvetor.core.rf;
import com.oplus.ocs.talvetor.core.vd1;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public class AutoTrackEventDaoImpl extends rf {
    private static final int DELETE_SIZE = 100;
    private static final List DELETE_TABLES;

    static {
        // Built once at class load and shared by every instance: first the two hash tables, then
        // wifi, all-network and realtime.
        List listOf = CollectionsKt.listOf((Object[]) new Class[]{TrackEventHashWifi.class, TrackEventHashAllNet.class, TrackEventWifi.class, TrackEventAllNet.class, TrackEventRealTime.class});
        DELETE_TABLES = listOf;
    }

    public AutoTrackEventDaoImpl(long appId, @NotNull TapDatabase tapDatabase, @NotNull File file) {
        super(appId, tapDatabase, file);
    }

    @Override // com.oplus.ocs.talvetor.core.rf
    public int deleteEventFromTables(@NotNull List<? extends vd1> list) {
        // The first argument is the literal 100, and the deleted count is returned straight from
        // deleteDataForDataType.
        return deleteDataForDataType(100, list, DataType.AUTO, DELETE_TABLES);
    }
}
