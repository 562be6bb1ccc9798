/*
 * Balance-event DAO that AutoTrackDbManager uses outside the upload process; it forwards
 * construction to we, and its only customization is the authority URI taken from md.f.b().
 */
package com.oplus.nearx.track.autoevent.internal.storage.db.app.autobalance.dao;

import android.content.Context;
import android.net.Uri;

import com.oplus.ocs.talvetor.core.md;
import com.oplus.ocs.talvetor.core.we;

import org.jetbrains.annotations.NotNull;

public class AutoBalanceEventDaoProviderImpl extends we {
    public AutoBalanceEventDaoProviderImpl(long appId, @NotNull Context context) {
        super(appId, context);
    }

    @Override // com.oplus.ocs.talvetor.core.we
    @NotNull
    public Uri getAuthorityUrl() {
        return md.f.b();
    }
}
