package sleep.util

/**
 * What a page's JavaScript hands back to its screen through SleepJsInterface ("jumpMarket": the
 * store link to open).
 */
fun interface JsCallback {
    fun call(arg: String)
}
