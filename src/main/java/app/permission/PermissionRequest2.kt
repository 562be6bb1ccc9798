/*
 * Runs a runtime-permission request for a FragmentActivity. The Builder collects a request code,
 * permissions, dialog texts and a Callback2, and build() creates the request and immediately runs
 * show2(). show2() loads display texts for each permission and keeps those that isGranted reports
 * as not granted. If none remain it calls onGranted at once; otherwise it shows a dialog, or a
 * floating tip view, before asking the system through PermissionRequester. A permission counts as
 * granted only when the system grants it and a flag stored under "<requestCode>_<perm>" is true,
 * and requestPermissions writes that flag just before prompting.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.R
import com.heytap.research.common.permission.PermissionsUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.PermissionRequester
import app.activity.ThreadManager
import storage.SpHelper
import app.view.ViewStyler

/**
 * Holds one request: the Builder it was built from, and requestedPerms, which show2() fills and
 * every later step reads.
 */
class PermissionRequest2 private constructor(builder: PermissionRequest2.Builder) {
    private val builder: Builder?
    private val requestedPerms: MutableList<String> = ArrayList<String>()
    /**
     * descView is the inflated tip, and descContainer is the ViewGroup it goes into.
     * dismissRunnable is the delayed task that adds it. removeDescView uses all three to cancel or
     * undo the tip.
     */
    private var descView: View? = null
    private var descContainer: ViewGroup? = null
    private var dismissRunnable: Runnable? = null

    init {
        this.builder = builder
    }

    /**
     * Fluent configuration. Each with* method changes this instance and returns it, and nothing
     * appears on screen until build().
     */
    class Builder(
        mContext: FragmentActivity,
        requestCode: Int
    ) {
        val activity: FragmentActivity
        val requestCode: Int
        /**
         * When true, the route dialog is shown instead, and confirming it calls onCancel and opens
         * app settings rather than asking the system.
         */
        var isForceRequest = false
            private set
        var callback: Callback2? = null
            private set
        var isPendingSettings = false
            private set

        /**
         * These defaults are read from application resources when the Builder is created. Only the
         * route dialog uses negBtnText and posBtnText; the deny dialog takes its button texts
         * straight from resources.
         */
        var title: String =
            BaseApplication.getInstance().getString(R.string.lib_common_permission_notice_t)
            private set
        var negBtnText: String =
            BaseApplication.getInstance().getString(R.string.lib_common_not_yet)
            private set
        var posBtnText: String =
            BaseApplication.getInstance().getString(R.string.lib_common_permission_notice_pb)
            private set
        /**
         * Maps a permission name to its display texts. Its keys, not perms, decide which
         * permissions are checked and requested.
         */
        val permContent: MutableMap<String, PermissionDesc> = HashMap()

        /**
         * May be null; loadPermContents treats null and empty alike and adds nothing.
         */
        var perms: Array<String>? = arrayOf()
            private set

        init {
            this.activity = mContext
            this.requestCode = requestCode
        }

        fun forceRequest(isForce: Boolean): Builder {
            this.isForceRequest = isForce
            return this
        }


        fun withNegBtnText(negBtnText: String): Builder {
            this.negBtnText = negBtnText
            return this
        }

        fun withCallback(callback: Callback2?): Builder {
            this.callback = callback
            return this
        }

        fun withPerms(perms: Array<String>?): Builder {
            this.perms = perms
            return this
        }

        /**
         * Uses putAll, so a later call replaces the texts for a permission that is already
         * present.
         */
        fun withPermContent(permissionContent: Map<String, PermissionDesc>): Builder {
            permContent.putAll(permissionContent)
            return this
        }

        fun withPosBtnText(posBtnText: String): Builder {
            this.posBtnText = posBtnText
            return this
        }

        fun withTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Showing happens here: the request is constructed and show2() runs before the object is
         * returned.
         */
        fun build(): PermissionRequest2 {
            val permissionRequest = PermissionRequest2(this)
            permissionRequest.show2()
            return permissionRequest
        }

        /**
         * Same effect as withCallback, but it returns nothing, so it cannot be chained.
         */
        fun setListener(listener: Callback2?) {
            this.callback = listener
        }
    }

    /**
     * Texts must be loaded before collecting, because the ungranted permissions are taken from the
     * permContent keys. With nothing left to request, the callback gets onGranted without any UI.
     */
    fun show2() {
        loadPermContents()

        requestedPerms += collectUngrantedPerms()
        if (requestedPerms.isEmpty()) {
            builder?.callback?.onGranted()
            return
        }

        if (builder == null) {
            LogUtils.logErrorWithTag(TAG, "show() builder == null, do nothing")
            return
        }
        if (builder!!.isPendingSettings) {
            requestPermissions()
        } else {
            showPermDialogs()
        }
    }

    /**
     * Texts come as a pair from PermissionTextProvider: index 0 becomes the display name and index
     * 1 the description. A permission without texts keeps whatever withPermContent gave it, or
     * stays absent.
     */
    private fun loadPermContents() {
        if (builder!!.perms == null || builder!!.perms!!.isEmpty()) {
            return
        }
        for (perm in builder!!.perms!!) {
            val texts = PermissionTextProvider.getPermissionTexts(perm)
            if (texts != null) {
                val p = PermissionDesc(texts[0], texts[1])
                builder!!.permContent[perm] = p
            }
        }
    }

    /**
     * Walks the permContent keys in map order. A permission the system grants but that has no
     * stored flag for this request code still counts as ungranted and is included.
     */
    private fun collectUngrantedPerms(): List<String> {
        val list: MutableList<String> = ArrayList<String>()
        for ((perm, _) in builder!!.permContent) {
            if (!isGranted(builder!!.requestCode, perm)) {
                list.add(perm)
            }
        }
        return list
    }

    /**
     * In force mode the callback hears onCancel, the settings screen opens, and the system dialog
     * is not used. Otherwise each requested permission is first flagged in the store under this
     * request code, and then the system request runs.
     */
    private fun requestPermissions() {
        if (builder!!.isForceRequest) {
            builder!!.callback?.onCancel()
            openAppSettings()
            return
        }
        for (perm in requestedPerms) {
            LogUtils.logInfoWithTag(
                TAG,
                "set granted perms app granted:$perm"
            )
            // setGranted folds all location permissions into one "LOCATION" flag.
            setGranted(builder!!.requestCode, perm, true)
        }
        val activity = builder!!.activity
        requestRuntimePerms(activity)
    }

    /**
     * Hosts the request on the activity's FragmentManager. Both result callbacks remove the tip
     * view before acting.
     */
    private fun requestRuntimePerms(activity: FragmentActivity) {
        val fm = builder!!.activity.supportFragmentManager
        PermissionRequester(fm).requestPermissions(
            requestedPerms.toTypedArray<String>(),
            object : PermissionRequester.PermissionResultCallback {
                override fun onPermissionsGranted(list: List<String?>?) {
                    if (list == null || list.isEmpty()) {
                        return
                    }
                    removeDescView()

                    // Builds and shows a second request in force mode with the same texts, request
                    // code and callback, the denial title and a go-to-settings button, so its
                    // confirm button leads to app settings.
                    val b = Builder(activity, builder!!.requestCode)
                        .withPermContent(builder!!.permContent)
                        .forceRequest(true)
                    b.withTitle(activity.getString(R.string.lib_common_perms_deni_dialog_title))
                        .withPosBtnText(activity.getString(R.string.lib_common_go_setting))
                        .withNegBtnText(activity.getString(R.string.lib_common_not_yet))
                        .withCallback(builder!!.callback)
                        .build()
                }

                override fun onPermissionsDenied(list: List<String?>?) {
                    if (list == null) return
                    removeDescView()
                    // onGranted is reported only when the returned list has as many entries as
                    // were requested.
                    if (list.size == requestedPerms.size) {
                        builder!!.callback?.onGranted()
                    }
                }
            }
        )
    }

    /**
     * Turns requestedPerms into an ordered map from display name to description. Permissions
     * without texts are dropped, and permissions sharing a display name collapse into one entry.
     */
    private fun showPermDialogs() {
        if (builder == null) {
            LogUtils.logErrorWithTag(TAG, "builder == null, do nothing")
            return
        }
        val ms = ArrayMap<String?, String?>()
        for (perm in requestedPerms) {
            val c = builder!!.permContent[perm]
            if (c != null) {
                ms[c.key] = c.value
            }
        }
        // Force mode shows the route dialog. Otherwise, if the system already grants everything
        // (so only the stored flags are missing), the deny dialog asks for confirmation; if not,
        // the tip is scheduled and the system request starts at once.
        if (builder!!.isForceRequest) {
            showRouteDialog(ms)
        } else {
            if (hasAllPermissions()) {
                showDenyDialog(ms)
            } else {
                showDenyTips(ms)
                requestPermissions()
            }
        }
    }

    /**
     * Asks the system only and ignores the stored flags.
     */
    private fun hasAllPermissions(): Boolean {
        return PermissionsUtil.hasPermissions(
            builder!!.activity, *requestedPerms.toTypedArray<String>()
        )
    }

    /**
     * Not cancelable, so the user must pick a button. Negative reports onCancel; positive goes
     * through requestPermissions, which writes the flags and asks the system.
     */
    private fun showDenyDialog(permsMap: ArrayMap<String?, String?>) {
        if (builder == null) {
            LogUtils.logErrorWithTag(TAG, "builder == null, do nothing")
            return
        }
        val message = buildPermsMessage(permsMap)
        COUIAlertDialogBuilder(builder!!.activity)
            .setTitle(builder!!.title)
            .setMessage(message)
            .setNegativeButton(
                R.string.lib_common_not_yet
            ) { dialog, which ->
                builder!!.callback?.onCancel()
            }
            .setPositiveButton(
                R.string.lib_common_perms_agree_and_use
            ) { dialog, which ->
                requestPermissions()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Same shape as showDenyDialog but with the builder's button texts and the route message. In
     * force mode the positive path ends in app settings.
     */
    private fun showRouteDialog(permsMap: ArrayMap<String?, String?>) {
        if (builder == null) {
            LogUtils.logErrorWithTag(TAG, "builder == null, do nothing")
            return
        }
        val message = buildRoutePermsMessage(permsMap)
        COUIAlertDialogBuilder(builder!!.activity)
            .setTitle(builder!!.title)
            .setMessage(message)
            .setNegativeButton(builder!!.negBtnText) {
                    dialog, which -> builder!!.callback?.onCancel()
            }
            .setPositiveButton(builder!!.posBtnText) { dialog, which ->
                requestPermissions()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Picks one format resource per entry count from 1 to 4 and fills it with display names in map
     * order. Any other count logs an error and gives an empty message. For example, two entries
     * use the perm2 format with keys[0] and keys[1].
     */
    private fun buildRoutePermsMessage(permsMap: ArrayMap<String?, String?>): String {
        val count = permsMap.size
        if (count <= 0 || count > 4) {
            LogUtils.logErrorWithTag(
                TAG,
                "perms count not valid! it must be in [1,4]!permsCount:$count"
            )
            return ""
        }
        var message = ""
        val keys = ArrayList(permsMap.keys)
        when (count) {
            4 -> {
                message = String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.lib_common_perms_change_perms_route_perm4),
                    getDisplayPermName(keys[0]),
                    getDisplayPermName(keys[1]),
                    getDisplayPermName(keys[2]),
                    getDisplayPermName(keys[3])
                )
            }

            3 -> {
                message = String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.lib_common_perms_change_perms_route_perm3),
                    getDisplayPermName(keys[0]),
                    getDisplayPermName(keys[1]),
                    getDisplayPermName(keys[2])
                )
            }

            2 -> {
                message = String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.lib_common_perms_change_perms_route_perm2),
                    getDisplayPermName(keys[0]),
                    getDisplayPermName(keys[1])
                )
            }

            1 -> {
                message =
                    String.format(
                        BaseApplication.getInstance()
                            .getString(R.string.lib_common_perms_change_perms_route_perm1),
                        getDisplayPermName(keys[0])
                    )
            }
        }
        return message
    }

    /**
     * Replaces one display name, the one equal to the lib_common_permission_notice_t2 string, with
     * the allow-all-the-time text. This happens only when background location is among the
     * requested permissions; every other name passes through unchanged.
     */
    private fun getDisplayPermName(permName: String?): String? {
        if (TextUtils.equals(
                permName,
                BaseApplication.getInstance()
                    .getString(R.string.lib_common_permission_notice_t2)
            )
        ) {
            if (requestedPerms.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                return BaseApplication.getInstance()
                    .getString(R.string.lib_common_perms_allow_all_the_time)
            } else {
                return permName
            }
        }
        return permName
    }

    /**
     * Builds a header from a count-specific format (1 to 4 raw names, without the
     * getDisplayPermName swap), followed by two newlines. Then, for each entry, it adds the name
     * in bold, a newline and the description. Counts outside 1..4 give empty text.
     */
    private fun buildPermsMessage(permsMap: ArrayMap<String?, String?>): SpannableStringBuilder {
        val count = permsMap.size
        if (count <= 0 || count > 4) {
            LogUtils.logErrorWithTag(
                TAG,
                "perms count not valid! it must be in [1,4]!permsCount:$count"
            )
            return SpannableStringBuilder("")
        }
        var header = ""
        val keys = ArrayList(permsMap.keys)
        when (count) {
            4 -> {
                header = String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.lib_common_perms_change_perms_in_settings_has_permission_4),
                    keys[0], keys[1], keys[2], keys[3]
                )
            }

            3 -> {
                header = String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.lib_common_perms_change_perms_in_settings_has_permission_3),
                    keys[0], keys[1], keys[2]
                )
            }

            2 -> {
                header = String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.lib_common_perms_change_perms_in_settings_has_permission_2),
                    keys[0], keys[1]
                )
            }

            1 -> {
                header = String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.lib_common_perms_change_perms_in_settings_has_permission_1),
                    keys[0]
                )
            }
        }
        header += "\n\n"
        val ssb = SpannableStringBuilder()
        ssb.append(header)
        for ((key, value) in permsMap) {
            // Entries with an empty name or description add only a newline.
            if (value != null && value.isNotEmpty() && !key.isNullOrEmpty()) {
                ssb.append(key)
                // The span covers just the key that was appended. For example, if the length is 30
                // after appending a 6-character key, the span runs from 24 to 30. The exclusive
                // flags keep later appended text from becoming bold.
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    ssb.length - key.length,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append("\n")
                ssb.append(value)
            }
            ssb.append("\n")
        }
        return ssb
    }

    /**
     * Builds "name: description" lines plus a closing tip line, then schedules the styled tip view
     * into a content container. showPermDialogs starts the system request right after this call,
     * so the tip appears over the system prompt.
     */
    private fun showDenyTips(permsMap: ArrayMap<String?, String?>) {
        if (builder == null) {
            LogUtils.logErrorWithTag(TAG, "builder == null, do nothing")
            return
        }
        val ssb = SpannableStringBuilder()
        for ((key, value) in permsMap) {
            if (value != null && value.isNotEmpty()) {
                ssb.append(key)
                ssb.append(": ")
                ssb.append(value)
            }
            ssb.append("\n")
        }
        ssb.append(StringUtils.getStringResource(R.string.lib_common_permission_request_deny_tips))

        // Searches upward from the content root; if no suitable container is found, no tip is
        // shown.
        val rootView: View = builder!!.activity.findViewById<View>(android.R.id.content)!!
        val parent = findContentContainer(rootView)
        if (parent == null) {
            return
        }

        this.descContainer = parent
        // Runs later on the main thread, so it rechecks attachment and inflates nothing if the
        // container has left the window.
        dismissRunnable = Runnable {
            if (descContainer != null && !descContainer!!.isAttachedToWindow) {
                LogUtils.logErrorWithTag(TAG, "error parent is detach")
                return@Runnable
            }
            // Inflated with attachToRoot false so that addView below does the insertion.
            descView = LayoutInflater.from(descContainer!!.context)
                .inflate(R.layout.lib_common_permission_desc_layout, descContainer, false)
            val tvContent = descView?.findViewById<AppCompatTextView?>(R.id.tv_permission_desc)
            tvContent?.text = ssb

            // Clips the view to the outline supplied by RoundOutlineProvider.
            val outlineProvider = RoundOutlineProvider()
            descView?.outlineProvider = outlineProvider
            descView?.clipToOutline = true

            // 设置颜色、圆角、阴影
            ViewStyler.applyStyle(
                descView,
                DisplayUtils.dp2px(12f),
                builder!!.activity.getColor(com.heytap.research.resource.R.color.lib_res_color_EE000000),
                DisplayUtils.dp2px(2f)
            )

            // A failed add is only logged, so the permission flow continues without the tip.
            try {
                descContainer?.addView(descView)
            } catch (e: Exception) {
                LogUtils.logErrorWithTag(TAG, "Add permission top desc view error: $e")
            }
        }
        // The 300 ms delay gives removeDescView a window to cancel the tip before it is ever
        // added.
        ThreadManager.getInstance().mainExecuteDelayed(dismissRunnable, 300)
    }

    /**
     * Cancels the pending add if it has not run yet, then removes the view in case it was already
     * added.
     */
    private fun removeDescView() {
        if (dismissRunnable != null) {
            ThreadManager.getInstance().removeMainCallbacks(dismissRunnable)
        }
        descContainer?.removeView(descView)
    }

    /**
     * Walks up the parent chain from the given view. The first CoordinatorLayout, or FrameLayout
     * with the android.R.id.content id, is returned at once. Otherwise, when the chain ends, the
     * outermost plain FrameLayout seen is returned, or null if there was none.
     */
    private fun findContentContainer(view: View?): ViewGroup? {
        var view = view
        var func: ViewGroup? = null
        while (true) {
            if (view is CoordinatorLayout) {
                return view as CoordinatorLayout?
            } else if (view is FrameLayout && view.id == android.R.id.content) {
                return view as FrameLayout?
            } else if (view is FrameLayout) {
                func = view as FrameLayout?
            }
            // The walk stops at a parent that is not a View, such as the view root.
            val parent = (if (view != null) view.getParent() else null)
            view = if (parent is View) (parent as View?) else null
            if (view == null) {
                return func
            }
        }
    }

    /**
     * Opens the system app-details screen for this package; FLAG_ACTIVITY_NEW_TASK starts it as a
     * new task.
     */
    private fun openAppSettings() {
        val packageURI = Uri.parse("package:" + builder!!.activity.packageName)
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        builder!!.activity.startActivity(intent)
    }

    /**
     * onGranted fires when nothing needs asking or the result check passes. onCancel fires when
     * the user declines a dialog or force mode redirects to settings.
     */
    interface Callback2 {
        fun onGranted()
        fun onCancel()
    }

    /**
     * key is the display name used in messages, and value is its description. Both may be null and
     * are filtered where messages are built.
     */
    class PermissionDesc(key: String?, value: String?) {
        val key: String?
        val value: String?

        init {
            this.key = key
            this.value = value
        }
    }

    /**
     * Decides grant state by combining the flag stored per request code with the system's grant
     * state, and both must be true.
     */
    class PermissionChecker {
        private val appContext: Context =
            BaseApplication.getInstance().getApplicationContext()

        /**
         * Location and storage permissions are judged as groups. Any fine, coarse or background
         * location request reads the shared LOCATION flag, and storage requests read
         * version-specific flags. For example, on API 33 and above, READ_EXTERNAL_STORAGE is
         * judged by the READ_MEDIA_IMAGES flag and the READ_MEDIA_IMAGES system grant.
         */
        fun isPermGranted(requestCode: Int, perm: String?): Boolean {
            return when (perm) {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    val g = isLocationGranted(requestCode)
                    val hasLocation = isLocationPermGranted(perm!!)
                    g && hasLocation
                }


                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES -> {
                    val storageGranted = isStorageGranted(requestCode)
                    val mediaGranted = isMediaGranted()
                    storageGranted && mediaGranted
                }


                else -> {
                    val s = SpHelper.getMMKV()
                        .getBoolean(formatKey(requestCode, perm), false)
                    val p = PermissionsUtil.hasPermissions(appContext, perm!!)
                    s && p
                }
            }
        }

        /**
         * Fine or coarse counts as granted when any location permission is granted, including
         * background from API 29. Background counts as granted only when background itself is
         * granted.
         */
        private fun isLocationPermGranted(perm: String): Boolean {
            return when (perm) {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionsUtil.hasPermissions(
                            appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) ||
                                PermissionsUtil.hasPermissions(
                                    appContext, Manifest.permission.ACCESS_FINE_LOCATION
                                ) ||
                                PermissionsUtil.hasPermissions(
                                    appContext, Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                    } else {
                        (PermissionsUtil.hasPermissions(
                            appContext, Manifest.permission.ACCESS_FINE_LOCATION
                        ) ||
                                PermissionsUtil.hasPermissions(
                                    appContext, Manifest.permission.ACCESS_COARSE_LOCATION
                                ))
                    }
                }


                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    PermissionsUtil.hasPermissions(
                        appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                }


                else -> false
            }
        }

        /**
         * Reads the same entry that setGranted writes for any location permission, because
         * normalizePerm maps them all to "LOCATION".
         */
        private fun isLocationGranted(requestCode: Int): Boolean {
            return SpHelper.getMMKV().getBoolean(formatKey(requestCode, "LOCATION"), false)
        }

        /**
         * From API 33 only the READ_MEDIA_IMAGES flag counts. Below that, either the read or the
         * write storage flag is enough.
         */
        private fun isStorageGranted(requestCode: Int): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SpHelper.getMMKV().getBoolean(
                    formatKey(
                        requestCode, Manifest.permission.READ_MEDIA_IMAGES
                    ), false
                )
            } else {
                SpHelper.getMMKV()
                    .getBoolean(
                        formatKey(
                            requestCode,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), false
                    ) ||
                        SpHelper.getMMKV().getBoolean(
                            formatKey(
                                requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), false
                        )
            }
        }

        /**
         * Mirrors isStorageGranted, but checks system grants instead of stored flags.
         */
        private fun isMediaGranted(): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionsUtil.hasPermissions(
                    appContext, Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                PermissionsUtil.hasPermissions(
                    appContext, Manifest.permission.READ_EXTERNAL_STORAGE
                )
                        || PermissionsUtil.hasPermissions(
                    appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    companion object {
        private val TAG: String = PermissionRequest2::class.java.getSimpleName()

        /**
         * Creates a new PermissionChecker for each call; it holds only the application context.
         */
        fun isGranted(requestCode: Int, perm: String?): Boolean {
            return PermissionChecker().isPermGranted(requestCode, perm)
        }

        /**
         * For example, request code 7 with ACCESS_FINE_LOCATION writes the key "7_LOCATION", which
         * isLocationGranted later reads.
         */
        fun setGranted(requestCode: Int, perm: String?, granted: Boolean) {
            val finalPerm = normalizePerm(perm)
            SpHelper.getMMKV().putBoolean(
                formatKey(
                    requestCode,
                    finalPerm
                ), granted
            )
        }

        /**
         * Builds the key as request code, underscore, then permission name. For example, 3 and
         * android.permission.CAMERA give "3_android.permission.CAMERA", and a null perm gives
         * "3_null".
         */
        private fun formatKey(requestCode: Int, perm: String?): String {
            return requestCode.toString() + "_" + perm
        }

        /**
         * Maps all three location permissions to the single "LOCATION" key; every other permission
         * keeps its own name.
         */
        private fun normalizePerm(perm: String?): String? {
            return when (perm) {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION -> "LOCATION"
                else -> perm
            }
        }
    }
}
