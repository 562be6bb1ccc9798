/*
 * Gson type token for List<Long>, used to parse the BP input event's timestamps.
 */
package com.heytap.research.compro.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LongListTypeToken extends TypeToken<List<Long>> {
    final BPDetailActivity activity;

    LongListTypeToken(BPDetailActivity activity) {
        this.activity = activity;
    }
}
