/*
 * Holds a loading indicator's tag, showing and destroyed flags, and runnable.
 */
package app.loading

data class LoadingEvent(
    val tag: String,
    var isShowing: Boolean,
    var isDestroy: Boolean,
    var runnable: Runnable?
)
