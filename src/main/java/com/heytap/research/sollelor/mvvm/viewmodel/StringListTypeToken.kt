/*
 * Gives Gson the generic type ArrayList<String>, which a plain class literal cannot carry.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
