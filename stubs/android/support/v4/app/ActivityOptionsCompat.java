// Stands in for the old support library's android.support.v4.app.ActivityOptionsCompat, named by
// arouter-api 1.5.2's Postcard.withOptionsCompat (Jetifier maps it to AndroidX in a normal build).
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
