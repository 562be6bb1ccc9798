/*
 * Keeps the ArrayList<SleepGuideBean> element type so Gson builds guide beans, not generic maps.
 */
package app.sleep.api

import com.google.gson.reflect.TypeToken
import com.heytap.research.sleep.bean.SleepGuideBean

class SleepGuideToken : TypeToken<ArrayList<SleepGuideBean>>() {
}
