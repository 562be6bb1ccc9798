/*
 * Supplies SleepCourseBean as a Gson reflection type, which here equals the plain class itself.
 */
package app.sleep.api

import com.google.gson.reflect.TypeToken
import com.heytap.research.sleep.bean.SleepCourseBean

class SleepCourseToken : TypeToken<SleepCourseBean>() {
}
