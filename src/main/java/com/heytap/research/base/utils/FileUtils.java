package com.heytap.research.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers the modules call (written for the missing base FileUtils, members as its callers use them).
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static File getFileByPath(String path) {
        return isEmpty(path) ? null : new File(path);
    }

    /** Folder under the app's files folder, created when missing, ending with the given separator. */
    public static String getAppDirPath(Context context, String subDir) {
        File dir = new File(context.getFilesDir(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return context.getFilesDir().getAbsolutePath() + subDir;
    }

    public static String getDirPath(Context context, String subDir) {
        return getAppDirPath(context, subDir);
    }

    public static String readFileText(String path) {
        File file = getFileByPath(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || (file.isFile() && file.delete());
    }

    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFilesInDir(f);
                }
                if (!f.delete()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static List<File> listFilesInDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        File[] files = dir.listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** File path of a file:// or media content:// uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogUtils.logErrorWithTag("FileUtils", "path of " + uri + ": " + e.getMessage());
        }
        return null;
    }
}
