/*
 * Builds the auto-track database manager for one app id and picks, once in the constructor, which
 * event DAO and balance DAO the rest of the tracker gets. With the upload process enabled, both
 * DAOs wrap the local database handle from getDatabase(). Otherwise both are provider-backed
 * implementations built from w01.b. The getters always return those fixed instances, and the name
 * and version overrides supply values to pi.
 */
package com.oplus.nearx.track.autoevent.internal.storage.db;

import com.oplus.nearx.track.autoevent.internal.storage.db.app.autobalance.dao.AutoBalanceEventDaoImpl;
import com.oplus.nearx.track.autoevent.internal.storage.db.app.autobalance.dao.AutoBalanceEventDaoProviderImpl;
import com.oplus.nearx.track.autoevent.internal.storage.db.app.autotrack.dao.AutoTrackEventDaoImpl;
import com.oplus.nearx.track.autoevent.internal.storage.db.app.autotrack.dao.AutoTrackEventDaoProviderImpl;
import com.oplus.ocs.talvetor.core.lh3;
import com.oplus.ocs.talvetor.core.nd;
import com.oplus.ocs.talvetor.core.pi;
import com.oplus.ocs.talvetor.core.w01;

import org.jetbrains.annotations.NotNull;

public class AutoTrackDbManager extends pi {
    /**
     * This is a prefix, not the full name: getDbName passes it to createDbName to build the name
     * actually used.
     */
    private static String AUTO_TRACK_DB_PRE_NAME = "auto_track_sqlite";
    private static Integer AUTO_TRACK_DB_VERSION = 5;
    private lh3 autoTrackEventDao;
    private nd autoBalanceEventDao;

    public AutoTrackDbManager(long appId) {
        super(appId);
        // The upload process accesses the database directly, other processes go through the content provider
        if (getEnableUploadProcess()) {
            // Only this branch passes the database file along, and only to the event DAO; the
            // provider-backed pair below receives just the app id and w01.b.
            this.autoTrackEventDao = new AutoTrackEventDaoImpl(appId, getDatabase(), getDatabaseFile());
            this.autoBalanceEventDao = new AutoBalanceEventDaoImpl(appId, getDatabase());
            return;
        }
        this.autoTrackEventDao = new AutoTrackEventDaoProviderImpl(appId, w01.b);
        this.autoBalanceEventDao = new AutoBalanceEventDaoProviderImpl(appId, w01.b);
    }

    @Override // com.oplus.ocs.talvetor.core.pi
    public int dbVersion() {
        return AUTO_TRACK_DB_VERSION.intValue();
    }

    @Override // com.oplus.ocs.talvetor.core.pi
    @NotNull
    public nd getBalanceEventDao() {
        return this.autoBalanceEventDao;
    }

    @Override // com.oplus.ocs.talvetor.core.pi
    @NotNull
    public String getDbName() {
        return createDbName(AUTO_TRACK_DB_PRE_NAME);
    }

    @Override // com.oplus.ocs.talvetor.core.pi
    @NotNull
    public lh3 getTrackEventDao() {
        return this.autoTrackEventDao;
    }
}
