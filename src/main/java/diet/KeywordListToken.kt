/*
 * Gson type token for ArrayList<String>, used to parse getKeywordRecords replies.
 */
package diet

import com.google.gson.reflect.TypeToken

class KeywordListToken: TypeToken<ArrayList<String>>()
