/*
 * Supplies SleepAidBean as a Gson reflection type; because it is not generic, it equals the class
 * itself.
 */
package app.sleep.api

import com.google.gson.reflect.TypeToken
import com.heytap.research.sleep.bean.SleepAidBean

class SleepAidToken : TypeToken<SleepAidBean>() {
}
