// Stands in for the old support library's android.support.v4.app.Fragment, which arouter-api 1.5.2
// tests with instanceof when it builds a fragment route (Jetifier maps it to AndroidX in a normal
// build). No class of the app extends it, so ARouter does not hand route extras to AndroidX fragments.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
