package com.heytap.research.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件工具类: the file helpers the app's callers use (log archives, upload files, watch data files).
 */
public abstract class FileUtils {

    public static boolean isEmpty(String path) {
        return TextUtils.isEmpty(path);
    }

    /** A File for the path, or null for an empty path. */
    public static File getFileByPath(String path) {
        return isEmpty(path) ? null : new File(path);
    }

    /** The app's private folder with the given sub path, created when missing. */
    public static String getAppDirPath(Context context, String dir) {
        String path = context.getFilesDir().getAbsolutePath() + dir;
        new File(path).mkdirs();
        return path;
    }

    /** The whole text of a file (UTF-8), or null when it cannot be read. */
    public static String readFileText(String path) {
        File file = getFileByPath(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.logErrorWithTag("FileUtils", "readFileText: " + e.getMessage());
            return null;
        }
    }

    /** Size in bytes; 0 for a missing file. */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /** Deletes everything inside the folder (the folder stays). */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFilesInDir(file);
                }
                if (!file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Makes sure the file exists (parent folders included). */
    public static boolean createOrExistsFile(File file) throws IOException {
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
        return file.createNewFile();
    }

    /** The files directly in the folder, by name; null when it is no folder. */
    public static List<File> listFilesInDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }

    /** The file path behind a file:// or content:// uri, or null when there is none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            LogUtils.logErrorWithTag("FileUtils", "getPathFromUri: " + e.getMessage());
        }
        return null;
    }
}
