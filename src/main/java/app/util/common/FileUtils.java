/*
 * Returns the app's external files directory, which can be null when storage is unavailable.
 */
package app.util.common;

import android.content.Context;

import java.io.File;

public abstract class FileUtils {
    public static File getExternalDir(Context context) {
        return context.getExternalFilesDir(null);
    }
}
