/*
 * Gives Gson the complete ArrayList<String> type so list elements deserialize as strings.
 */
package app.sleep.api

import com.google.gson.reflect.TypeToken

class OtherRecordsToken : TypeToken<ArrayList<String>>() {
}
