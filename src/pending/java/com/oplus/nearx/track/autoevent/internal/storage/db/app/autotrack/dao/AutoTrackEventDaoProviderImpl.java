/*
 * Track-event DAO that AutoTrackDbManager uses outside the upload process; it forwards
 * construction to sf and supplies the authority URI from kh3.f.b(), the same call
 * AutoTrackUploadManager makes.
 */
package com.oplus.nearx.track.autoevent.internal.storage.db.app.autotrack.dao;

import android.content.Context;
import android.net.Uri;

import com.oplus.ocs.talvetor.core.kh3;
import com.oplus.ocs.talvetor.core.sf;

import org.jetbrains.annotations.NotNull;

public class AutoTrackEventDaoProviderImpl extends sf {
    public AutoTrackEventDaoProviderImpl(long appId, @NotNull Context context) {
        super(appId, context);
    }

    @Override // com.oplus.ocs.talvetor.core.sf
    @NotNull
    public Uri getAuthorityUrl() {
        return kh3.f.b();
    }
}
