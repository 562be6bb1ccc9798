/*
 * Converts between JSON and objects by reflection, and builds the common header for tracking
 * payloads. convertToClassInstance creates an instance, parses the string, and fills each declared
 * field through getValueByType according to the field's class. toDbJson and fillAnnotatedFields
 * work the other way: they copy annotated field values into a JSONObject, the first using DbColumn
 * names and the second using VisualField names while walking up the superclasses. packCommonHead
 * first fetches the module config asynchronously, then builds the header inside a timed task and
 * hands it to a callback.
 */
package com.heytap.nearx.track.internal.utils

import android.text.TextUtils
import com.heytap.nearx.track.internal.common.JsonHelper
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.visulization_assist.VisualField
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.DbColumn
import com.oplus.ocs.talvetor.core.NetworkUtil
import com.oplus.ocs.talvetor.core.TaskDispatcher
import com.oplus.ocs.talvetor.core.getLogger
import com.oplus.ocs.talvetor.core.toStackString
import org.json.JSONException
import org.json.JSONObject

object TrackParseUtil {

    /**
     * Chooses a JsonHelper getter from the field's class. Both primitive and boxed classes are
     * tested, because a Java field can report either. Unsupported types, and any exception, which
     * is logged, yield null, so the caller leaves that field at its default.
     */
    private fun getValueByType(jsonHelper: JsonHelper, key: String, clazz: Class<*>): Any? {
        try {
            when {
                clazz == Int::class.javaPrimitiveType || clazz == Int::class.java -> return jsonHelper.getInt(
                    key
                )
                clazz == Long::class.javaPrimitiveType || clazz == Long::class.java -> return jsonHelper.getLong(
                    key
                )
                clazz == Double::class.javaPrimitiveType || clazz == Double::class.java -> return jsonHelper.getDouble(
                    key
                )
                clazz == Float::class.javaPrimitiveType || clazz == Float::class.java -> return jsonHelper.getFloat(
                    key
                )
                clazz == String::class.java -> return jsonHelper.getString(key)
                // Booleans are read as ints, and only 1 counts as true, so 0 or 2 both give false.
                clazz == Boolean::class.javaPrimitiveType || clazz == Boolean::class.java -> return 1 == jsonHelper.getInt(
                    key
                )
                // MutableList::class.java is java.util.List, so this branch matches fields
                // declared as List as well.
                clazz == MutableList::class.java -> {
                    var listStr = jsonHelper.getString(key)
                    var list: List<String>? = null
                    if (!TextUtils.isEmpty(listStr)) {
                        // "a;b;;" splits into [a, b] because trailing empty pieces are dropped,
                        // but "a;;b" keeps the empty middle entry. An empty or null string leaves
                        // the list null.
                        list = listOf(*listStr!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                    }
                    return list
                }
                else -> return null
            }
        } catch (e: Exception) {
            getLogger().w("TrackParseUtil", "getValueFromCursor error=$e")
        }

        return null
    }

    /**
     * 对像转换
     */
    fun <T> convertToClassInstance(src: String, convertType: Class<T>): T? {
        // Returns null only when no instance can be created. A JSON parse failure is logged and
        // still returns the new object with every field unset.
        var obj = ReflectUtil.newInstance(convertType) ?: return null
        var json: JsonHelper? = null
        try {
            json = JsonHelper.parse(src)
        } catch (e: JSONException) {
            getLogger().d(
                "TrackParseUtil",
                "convertToClassInstanceByField error=[${e.toStackString()}]"
            )
        }

        if (json != null) {
            val fields = convertType.declaredFields
            for (field in fields) {
                // Values are looked up by the exact field name. A null result means the key is
                // missing, the type is unsupported or the read failed, and the field is skipped.
                val value = getValueByType(json, field.name, field.type)
                if (value != null) {
                    try {
                        // Reflection errors are logged per field, so one failing field does not
                        // stop the rest. Exception types other than these three are not caught
                        // here.
                        ReflectUtil.setFieldValue(convertType, field.name, obj, value)
                    } catch (e: NoSuchFieldException) { //反射异常
                        getLogger().d(
                            "TrackParseUtil",
                            "convertToClassInstanceByField NoSuchFieldException error=[${e.toStackString()}]"
                        )
                    } catch (e: ClassNotFoundException) { //反射异常
                        getLogger().d(
                            "TrackParseUtil",
                            "convertToClassInstanceByField ClassNotFoundException error=[${e.toStackString()}]"
                        )
                    } catch (e: IllegalAccessException) { //反射异常
                        getLogger().d(
                            "TrackParseUtil",
                            "convertToClassInstanceByField IllegalAccessException error=[${e.toStackString()}]"
                        )
                    }

                }
            }
        }
        return obj
    }

    /**
     * Object 类型转换为 JSONObject
     */
    @Throws(IllegalAccessException::class, JSONException::class)
    fun toDbJson(target: Any, prefix: String = "\$"): JSONObject {
        val jsonObject = JSONObject()
        val fields = target.javaClass.declaredFields
        for (i in fields.indices) {
            val field = fields[i]
            val column = field.getAnnotation(DbColumn::class.java)
            if (column != null) {
                val columnName =
                    if (column.dbColumnName.isEmpty()) "$prefix${field.name}" else column.dbColumnName
                field.isAccessible = true
                // In org.json, putting a null value removes the key, so null fields do not appear
                // in the result.
                jsonObject.put(columnName, field[target])
            }
        }

        return jsonObject

    }

    /**
     * 填充带tag的属性名字段
     */
    fun fillAnnotatedFields(obj: Any?, container: JSONObject) {
        // A null object leaves the container unchanged.
        if (obj == null) {
            return
        }
        var clazz: Class<*> = obj.javaClass
        // The loop starts at the runtime class and climbs until Any, so inherited VisualField
        // fields are included. A superclass field whose key matches one already written replaces
        // the subclass value.
        do {
            clazz.declaredFields.forEach { field ->
                field.getAnnotation(VisualField::class.java)?.also {
                    // An empty annotation value falls back to the field's own name.
                    val key = if (it.value.isEmpty()) field.name else it.value
                    field.isAccessible = true
                    container.put(key, field[obj])
                }
            }
            clazz = clazz.superclass as Class<*>
        } while (clazz != Any::class.java)
    }

    /**
     * 封装公共头部
     */
    fun packCommonHead(moduleId: Long, callBack: (JSONObject) -> Unit) {
        // Two asynchronous hops happen here: the config lookup, then TaskDispatcher.runWithTime.
        // callBack is called only inside them, so the caller never gets the header synchronously.
        ContextManager.instanceLazy.getTrackContextConfig(moduleId) { moduleConfig ->
            TaskDispatcher.runWithTime { postTime ->
                val commonHeadJson = JSONObject()
                val context = AppContextHolder.getApplication()
                commonHeadJson.put("\$appVersion", PhoneMsgUtil.versionName2)
                commonHeadJson.put("\$appPackage", context.packageName)
                commonHeadJson.put("\$moduleId", moduleId.toString())
                commonHeadJson.put("\$clientId", PhoneMsgUtil.clientId)
                commonHeadJson.put("\$localId", PhoneMsgUtil.localIdFromSd)
                commonHeadJson.put("\$ssoid", PhoneMsgUtil.ssoId)
                commonHeadJson.put("\$appUuid", PhoneMsgUtil.appUuid2)
                commonHeadJson.put("\$access", NetworkUtil.getNetworkType(context))
                commonHeadJson.put("\$multiUserId", PhoneMsgUtil.multiDeviceSn2)
                commonHeadJson.put("\$guid", PhoneMsgUtil.openIdToken)
                commonHeadJson.put("\$duid", PhoneMsgUtil.openIdValue)
                commonHeadJson.put("\$ouid", PhoneMsgUtil.openIdAlias)
                commonHeadJson.put("\$brand", PhoneMsgUtil.brandName)
                commonHeadJson.put("\$model", PhoneMsgUtil.model)
                commonHeadJson.put("\$platform", PhoneMsgUtil.platformType)
                commonHeadJson.put("\$osVersion", PhoneMsgUtil.osVersion)
                commonHeadJson.put("\$romVersion", PhoneMsgUtil.displayId)
                commonHeadJson.put("\$sdkPackageName", "com.heytap.nearx.track")
                commonHeadJson.put("\$sdkVersion", 10103)
                // moduleConfig may be null. In that case the null channel, like headExtField
                // below, is not added to the header.
                commonHeadJson.put("\$channel", moduleConfig?.channel)
                commonHeadJson.put("\$androidVersion", PhoneMsgUtil.releaseVersion)
                commonHeadJson.put("\$carrier", PhoneMsgUtil.operatorType(context))
                // postTime is the value runWithTime passes in, not a clock reading taken here.
                commonHeadJson.put("\$postTime", postTime)
                commonHeadJson.put("\$region", PhoneMsgUtil.region)
                commonHeadJson.put("\$appName", PhoneMsgUtil.appName2)
                commonHeadJson.put("\$headExtField", moduleConfig?.headProperty)
                // extraInfo is added only when isTvPluginAvailable reports true. Otherwise the key
                // is absent.
                if (ExtraInformationManager.isTvPluginAvailable()) {
                    commonHeadJson.put("\$extraInfo", ExtraInformationManager.buildExtraInfo())
                }
                // The callback receives the header only after every field above has been put.
                callBack(commonHeadJson)
            }
        }
    }

}
