/*
 * Computes, on each call, the package name followed by .Track.DataProvider.
 */
package com.heytap.nearx.track.internal.storage.db

import com.oplus.ocs.talvetor.core.AppContextHolder

internal val TRACK_PROVIDER_KEY_DATA_PROVIDER: () -> String =
    { AppContextHolder.getContext().packageName + ".Track.DataProvider" }
