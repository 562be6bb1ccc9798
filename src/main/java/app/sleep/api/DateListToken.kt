/*
 * Carries the full ArrayList<String> type for Gson, which a plain class literal loses to erasure.
 */
package app.sleep.api

import com.google.gson.reflect.TypeToken

class DateListToken : TypeToken<ArrayList<String>>() {
}
