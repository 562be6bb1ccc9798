/*
 * Gson type token for ArrayList<String>, used to parse getDateList replies.
 */
package diet

import com.google.gson.reflect.TypeToken

class DateListToken: TypeToken<ArrayList<String>>()
