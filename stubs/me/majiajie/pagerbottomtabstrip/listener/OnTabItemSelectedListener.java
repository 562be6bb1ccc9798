/* Stand-in for me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener (library not on
 * Maven Central): told when a bottom tab is selected, or selected again. */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
