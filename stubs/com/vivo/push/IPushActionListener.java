/* Stand-in for the closed vivo push SDK (com.vivo.push.IPushActionListener). */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
