/*
 * Provider-side access to auto-track balance events: the appId argument is ignored, so every
 * request resolves to the balance DAO of the single auto-track database manager held by
 * InternalAutoTrackAPI.
 */
package com.oplus.nearx.track.autoevent.internal.storage.db.app.autobalance.dao;

import com.oplus.nearx.track.autoevent.internal.api.InternalAutoTrackAPI;
import com.oplus.nearx.track.internal.storage.db.app.balance.dao.BaseBalanceEventProvider;
import com.oplus.ocs.talvetor.core.nd;

import org.jetbrains.annotations.NotNull;

public class AutoBalanceEventProvider extends BaseBalanceEventProvider {
    @Override // com.oplus.nearx.track.internal.storage.db.app.balance.dao.BaseBalanceEventProvider
    @NotNull
    public nd getBalanceEventDao(long appId) {
        return InternalAutoTrackAPI.getInstance().getAutoTrackDbManager().getBalanceEventDao();
    }
}
