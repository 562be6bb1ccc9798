/*
 * Connects the shared logic in BaseEventDaoProvider to the auto-track singleton. Every override
 * ignores appId and goes to the one InternalAutoTrackAPI instance: its database manager supplies
 * the event DAO, its upload manager supplies the uploader, and flush requests call its
 * asyncFlushAll.
 */
package com.oplus.nearx.track.autoevent.internal.storage.db.app.autotrack.dao;

import com.oplus.nearx.track.autoevent.internal.api.InternalAutoTrackAPI;
import com.oplus.nearx.track.internal.storage.db.app.track.dao.BaseEventDaoProvider;
import com.oplus.ocs.talvetor.core.lh3;
import com.oplus.ocs.talvetor.core.wd1;

import org.jetbrains.annotations.NotNull;

public class AutoTrackEventProvider extends BaseEventDaoProvider {
    @Override // com.oplus.nearx.track.internal.storage.db.app.track.dao.BaseEventDaoProvider
    public void flush(long appId) {
        InternalAutoTrackAPI.getInstance().asyncFlushAll();
    }

    @Override // com.oplus.nearx.track.internal.storage.db.app.track.dao.BaseEventDaoProvider
    @NotNull
    public lh3 getTrackEventDao(long appId) {
        return InternalAutoTrackAPI.getInstance().getAutoTrackDbManager().getTrackEventDao();
    }

    @Override // com.oplus.nearx.track.internal.storage.db.app.track.dao.BaseEventDaoProvider
    @NotNull
    public wd1 getTrackUpload(long appId) {
        return InternalAutoTrackAPI.getInstance().getAutoTrackUploadManager();
    }
}
