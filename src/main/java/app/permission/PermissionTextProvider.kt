/*
 * Builds three lookup tables in the object's initializer. The first maps each permission to a
 * title, the second maps it to an explanation, and the third maps it to a two-element array of
 * [title, explanation] built from the first two. Only the third table is reachable from outside,
 * through getPermissionTexts, which is a plain map lookup that returns null for any permission not
 * registered. The order inside init matters because every pair is read back from titles and
 * contents with !!, so those two maps must already hold the key. After init returns, no code
 * writes to any of the maps.
 */
package app.permission

import android.Manifest
import android.os.Build
import com.heytap.research.base.BaseApplication
import com.heytap.research.common.R

/**
 * Holds the localized title and explanation shown for each runtime permission, keyed by the full
 * permission name. All text is resolved once through BaseApplication.getInstance(), when the object is first
 * accessed. The application must exist by then. Strings loaded under one locale are not reloaded
 * if the locale changes later.
 */
object PermissionTextProvider {
    /**
     * Maps a permission name to its dialog title. Several permissions share one string; for
     * example, all three location permissions map to lib_common_permission_location_title. It is
     * written only in init and read only while textsByPermission is being built.
     */
    private val titles: MutableMap<String, String>
    /**
     * Maps a permission name to its explanation text. Like titles, it is read only inside init
     * when the pair arrays are assembled.
     */
    private val contents: MutableMap<String, String>
    /**
     * This is the only table read after init. Each value is arrayOf(title, content), so index 0 is
     * the title and index 1 is the explanation. The elements are typed String? but are never null,
     * since each one passed through !! before being stored.
     */
    private val textsByPermission: MutableMap<String, Array<String?>>

    /**
     * Runs once, when the object is first touched. If any getString call or !! below throws, the
     * object fails to initialize: the JVM raises ExceptionInInitializerError on that access and
     * NoClassDefFoundError on later ones, so partially filled maps are never observed.
     */
    init {
        titles = HashMap<String, String>()
        titles.put(
            Manifest.permission.ACTIVITY_RECOGNITION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_sport_title)
        )
        // Coarse, fine and background location share the location title here and the location
        // explanation in contents, so a caller cannot tell them apart by their text.
        titles.put(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_location_title)
        )
        titles.put(
            Manifest.permission.ACCESS_FINE_LOCATION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_location_title)
        )
        titles.put(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_location_title)
        )
        // Legacy external storage and the three READ_MEDIA_* permissions below all receive the
        // storage title here and the storage explanation in contents.
        titles.put(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_title)
        )
        titles.put(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_title)
        )
        // This key is written as a literal string. Lookups are exact string matches, so each
        // literal must equal the platform permission name character for character, or
        // getPermissionTexts will miss it.
        titles.put(
            "android.permission.READ_MEDIA_IMAGES",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_title)
        )
        titles.put(
            "android.permission.READ_MEDIA_AUDIO",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_title)
        )
        titles.put(
            "android.permission.READ_MEDIA_VIDEO",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_title)
        )
        // Unlike location and storage, read calendar and write calendar get separate title and
        // explanation resources.
        titles.put(
            Manifest.permission.READ_CALENDAR,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_calendar_title_read)
        )
        titles.put(
            Manifest.permission.WRITE_CALENDAR,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_calendar_title_write)
        )
        titles.put(
            Manifest.permission.CAMERA,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_camera_title)
        )
        titles.put(Manifest.permission.SEND_SMS, BaseApplication.getInstance().getString(R.string.lib_common_permission_sms_title))
        titles.put(
            Manifest.permission.READ_CONTACTS,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_read_contacts_title)
        )
        titles.put(
            Manifest.permission.RECORD_AUDIO,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_record_audio_title)
        )
        // READ_PHONE_STATE, CALL_PHONE and ANSWER_PHONE_CALLS each use their own title and
        // explanation resource rather than a shared one.
        titles.put(
            Manifest.permission.READ_PHONE_STATE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_phone_title)
        )
        titles.put(
            Manifest.permission.CALL_PHONE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_phone_title_1)
        )
        titles.put(
            "android.permission.ANSWER_PHONE_CALLS",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_phone_title_2)
        )
        titles.put(
            Manifest.permission.READ_CALL_LOG,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_call_record_title)
        )
        // BIND_NOTIFICATION_LISTENER_SERVICE and PACKAGE_USAGE_STATS get a title here and an
        // explanation in contents. However, no entry is made for them in textsByPermission, so
        // getPermissionTexts returns null for both.
        titles.put(
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_bind_notification_listener)
        )
        titles.put(
            Manifest.permission.PACKAGE_USAGE_STATS,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_package_usage_stat)
        )
        // All three Bluetooth permissions share the nearby_equipment title, and contents pairs
        // each of them with the shared nearby_equipment_tip string.
        titles.put(
            "android.permission.BLUETOOTH_CONNECT",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_nearby_equipment)
        )
        titles.put(
            "android.permission.BLUETOOTH_SCAN",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_nearby_equipment)
        )
        titles.put(
            "android.permission.BLUETOOTH_ADVERTISE",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_nearby_equipment)
        )

        // POST_NOTIFICATIONS is registered only on API 33 (TIRAMISU) or newer, so on older devices
        // getPermissionTexts returns null for it. The same check guards the contents entry and the
        // textsByPermission entry, and all three checks must stay in step: if the pair entry were
        // added without the other two, its !! would throw during init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            titles.put(
                "android.permission.POST_NOTIFICATIONS",
                BaseApplication.getInstance().getString(R.string.lib_common_permission_notification_title)
            )
        }
        // Built after titles and before textsByPermission. It holds the same 24 keys as titles,
        // plus POST_NOTIFICATIONS under the same API check, and the !! lookups further down depend
        // on that match.
        contents = java.util.HashMap<String, String>()
        contents.put(
            Manifest.permission.ACTIVITY_RECOGNITION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_sport_content)
        )
        contents.put(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_location_content)
        )
        contents.put(
            Manifest.permission.ACCESS_FINE_LOCATION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_location_content)
        )
        contents.put(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_location_content)
        )
        contents.put(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_content)
        )
        contents.put(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_content)
        )
        contents.put(
            "android.permission.READ_MEDIA_IMAGES",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_content)
        )
        contents.put(
            "android.permission.READ_MEDIA_AUDIO",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_content)
        )
        contents.put(
            "android.permission.READ_MEDIA_VIDEO",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_storage_content)
        )
        contents.put(
            Manifest.permission.READ_CALENDAR,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_calendar_content_read)
        )
        contents.put(
            Manifest.permission.WRITE_CALENDAR,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_calendar_content_write)
        )
        contents.put(
            Manifest.permission.CAMERA,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_camera_content)
        )
        contents.put(
            Manifest.permission.SEND_SMS,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_sms_content)
        )
        contents.put(
            Manifest.permission.READ_CONTACTS,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_read_contacts_content)
        )
        contents.put(
            Manifest.permission.RECORD_AUDIO,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_record_audio_content)
        )
        contents.put(
            Manifest.permission.READ_PHONE_STATE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_phone_content)
        )
        contents.put(
            Manifest.permission.CALL_PHONE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_phone_content_1)
        )
        contents.put(
            "android.permission.ANSWER_PHONE_CALLS",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_phone_content_2)
        )
        contents.put(
            Manifest.permission.READ_CALL_LOG,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_call_record_content)
        )
        contents.put(
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_bind_notification_listener_content)
        )
        contents.put(
            Manifest.permission.PACKAGE_USAGE_STATS,
            BaseApplication.getInstance().getString(R.string.lib_common_permission_package_usage_stat_content)
        )
        contents.put(
            "android.permission.BLUETOOTH_CONNECT",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_nearby_equipment_tip)
        )
        contents.put(
            "android.permission.BLUETOOTH_SCAN",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_nearby_equipment_tip)
        )
        contents.put(
            "android.permission.BLUETOOTH_ADVERTISE",
            BaseApplication.getInstance().getString(R.string.lib_common_permission_nearby_equipment_tip)
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            contents.put(
                "android.permission.POST_NOTIFICATIONS",
                BaseApplication.getInstance().getString(R.string.lib_common_permission_notification_content)
            )
        }
        // Built last because each value is read back from titles and contents. If a key is missing
        // from either map, get returns null and !! throws NullPointerException, which aborts the
        // whole initializer instead of storing a null.
        textsByPermission = java.util.HashMap<String, Array<String?>>()
        // Example: getPermissionTexts(Manifest.permission.ACTIVITY_RECOGNITION) later returns this
        // array, with element 0 taken from lib_common_permission_sport_title and element 1 from
        // lib_common_permission_sport_content.
        textsByPermission.put(
            Manifest.permission.ACTIVITY_RECOGNITION,
            arrayOf<String?>(titles.get(Manifest.permission.ACTIVITY_RECOGNITION)!!, contents.get(Manifest.permission.ACTIVITY_RECOGNITION)!!)
        )

        // Both external storage permissions, like the three READ_MEDIA_* entries below, produce
        // arrays holding the same storage title and explanation.
        textsByPermission.put(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            arrayOf<String?>(
                titles.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)!!,
                contents.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)!!
            )
        )
        textsByPermission.put(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            arrayOf<String?>(
                titles.get(Manifest.permission.READ_EXTERNAL_STORAGE)!!,
                contents.get(Manifest.permission.READ_EXTERNAL_STORAGE)!!
            )
        )
        textsByPermission.put(
            "android.permission.READ_MEDIA_IMAGES", arrayOf<String?>(
                titles.get("android.permission.READ_MEDIA_IMAGES")!!, contents.get("android.permission.READ_MEDIA_IMAGES")!!
            )
        )
        textsByPermission.put(
            "android.permission.READ_MEDIA_AUDIO", arrayOf<String?>(
                titles.get("android.permission.READ_MEDIA_AUDIO")!!, contents.get("android.permission.READ_MEDIA_AUDIO")!!
            )
        )
        textsByPermission.put(
            "android.permission.READ_MEDIA_VIDEO", arrayOf<String?>(
                titles.get("android.permission.READ_MEDIA_VIDEO")!!, contents.get("android.permission.READ_MEDIA_VIDEO")!!
            )
        )

        textsByPermission.put(
            Manifest.permission.CAMERA,
            arrayOf<String?>(titles.get(Manifest.permission.CAMERA)!!, contents.get(Manifest.permission.CAMERA)!!)
        )
        // Fine and coarse location yield arrays with equal contents, because both source maps
        // store the same location strings for them. The arrays themselves are separate instances.
        textsByPermission.put(
            Manifest.permission.ACCESS_FINE_LOCATION,
            arrayOf<String?>(titles.get(Manifest.permission.ACCESS_FINE_LOCATION)!!, contents.get(Manifest.permission.ACCESS_FINE_LOCATION)!!)
        )
        textsByPermission.put(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            arrayOf<String?>(
                titles.get(Manifest.permission.ACCESS_COARSE_LOCATION)!!,
                contents.get(Manifest.permission.ACCESS_COARSE_LOCATION)!!
            )
        )
        textsByPermission.put(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            arrayOf<String?>(
                titles.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION)!!,
                contents.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION)!!
            )
        )
        textsByPermission.put(
            Manifest.permission.RECORD_AUDIO,
            arrayOf<String?>(titles.get(Manifest.permission.RECORD_AUDIO)!!, contents.get(Manifest.permission.RECORD_AUDIO)!!)
        )
        textsByPermission.put(
            Manifest.permission.CALL_PHONE,
            arrayOf<String?>(titles.get(Manifest.permission.CALL_PHONE)!!, contents.get(Manifest.permission.CALL_PHONE)!!)
        )
        textsByPermission.put(
            Manifest.permission.READ_PHONE_STATE,
            arrayOf<String?>(titles.get(Manifest.permission.READ_PHONE_STATE)!!, contents.get(Manifest.permission.READ_PHONE_STATE)!!)
        )
        textsByPermission.put(
            "android.permission.ANSWER_PHONE_CALLS", arrayOf<String?>(
                titles.get("android.permission.ANSWER_PHONE_CALLS")!!, contents.get("android.permission.ANSWER_PHONE_CALLS")!!
            )
        )
        textsByPermission.put(
            Manifest.permission.READ_CONTACTS,
            arrayOf<String?>(titles.get(Manifest.permission.READ_CONTACTS)!!, contents.get(Manifest.permission.READ_CONTACTS)!!)
        )
        textsByPermission.put(
            Manifest.permission.READ_CALL_LOG,
            arrayOf<String?>(titles.get(Manifest.permission.READ_CALL_LOG)!!, contents.get(Manifest.permission.READ_CALL_LOG)!!)
        )
        textsByPermission.put(
            Manifest.permission.SEND_SMS,
            arrayOf<String?>(titles.get(Manifest.permission.SEND_SMS)!!, contents.get(Manifest.permission.SEND_SMS)!!)
        )
        textsByPermission.put(
            Manifest.permission.READ_CALENDAR,
            arrayOf<String?>(titles.get(Manifest.permission.READ_CALENDAR)!!, contents.get(Manifest.permission.READ_CALENDAR)!!)
        )
        textsByPermission.put(
            Manifest.permission.WRITE_CALENDAR,
            arrayOf<String?>(titles.get(Manifest.permission.WRITE_CALENDAR)!!, contents.get(Manifest.permission.WRITE_CALENDAR)!!)
        )

        textsByPermission.put(
            "android.permission.BLUETOOTH_CONNECT", arrayOf<String?>(
                titles.get("android.permission.BLUETOOTH_CONNECT")!!, contents.get("android.permission.BLUETOOTH_CONNECT")!!
            )
        )
        textsByPermission.put(
            "android.permission.BLUETOOTH_SCAN", arrayOf<String?>(
                titles.get("android.permission.BLUETOOTH_SCAN")!!, contents.get("android.permission.BLUETOOTH_SCAN")!!
            )
        )
        textsByPermission.put(
            "android.permission.BLUETOOTH_ADVERTISE", arrayOf<String?>(
                titles.get("android.permission.BLUETOOTH_ADVERTISE")!!, contents.get("android.permission.BLUETOOTH_ADVERTISE")!!
            )
        )
        // This is the third of the matching API 33 guards. With it, the table holds 23 entries on
        // API 33 and newer, and 22 below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            textsByPermission.put(
                "android.permission.POST_NOTIFICATIONS", arrayOf<String?>(
                    titles.get("android.permission.POST_NOTIFICATIONS")!!,
                    contents.get("android.permission.POST_NOTIFICATIONS")!!
                )
            )
        }
    }

    /**
     * A direct HashMap lookup that returns null for any name not registered above, including a
     * bare "CAMERA" without the android.permission. prefix. The returned array is the stored
     * instance, not a copy, so writing into it changes what every later caller sees.
     */
    fun getPermissionTexts(permission: String): Array<String?>? {
        return textsByPermission.get(permission)
    }
}
