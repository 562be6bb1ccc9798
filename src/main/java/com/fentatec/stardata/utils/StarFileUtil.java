/*
 * Resolves files under the application's internal files directory, in an "ecg" or an "audio"
 * subfolder, creating missing parent folders and an empty file when the path does not exist yet.
 * init must run before getFile, which calls app.get() with no null check. Each failure path logs
 * and returns null.
 */
package com.fentatec.stardata.utils;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class StarFileUtil {

    /**
     * Held weakly, so the Application is not kept alive by this class; getFile depends on the
     * reference still being set.
     */
    private static WeakReference<Application> app;

    private static final String ECG_PARENT_PATH = "ecg";
    private static final String AUDIO_PARENT_PATH = "audio";

    public static final int FILE_TYPE_ECG = 0x01;
    public static final int FILE_TYPE_AUDIO = 0x02;

    /**
     * Returns any existing entry at path as is, including a directory. A missing path that ends
     * with a separator, a parent folder that cannot be created, or a failing or refused
     * createNewFile all return null.
     */
    private static File file(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file;
        }
        // 检查是否可能是文件夹
        if (path.endsWith(File.separator)) {
            Log.d("getFile", "The file [ " + path + " ] can not be a directory");
            return null;
        }

        //创建父文件夹
        if(file.getParentFile() != null &&!file.getParentFile().exists()){
            Log.d("getFile", "creating parent directory...");
            if(!file.getParentFile().mkdirs()){
                Log.d("getFile", "created parent directory failed.");
                return null;
            }
        }

        // 创建文件
        try {
            // createNewFile returns false when the file appeared in the meantime; that case also
            // returns null.
            if(file.createNewFile()){
                Log.d("getFile","create file [ "+path+" ] success");
                return file;
            }else {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("getFile","create file [ "+path+" ] failed");
        }
        //创建文件失败
        return null;
    }

    public static File getFile(int type, String fileName) {
        String path;
       // Example: getFile(FILE_TYPE_ECG, "a.dat") resolves to <filesDir>/ecg/a.dat; any other type
       // value returns null without touching the disk.
       if(FILE_TYPE_ECG == type){
           path = app.get().getFilesDir().getAbsolutePath() + File.separator + ECG_PARENT_PATH + File.separator + fileName;
       }else if(FILE_TYPE_AUDIO == type){
           path = app.get().getFilesDir().getAbsolutePath() + File.separator + AUDIO_PARENT_PATH + File.separator + fileName;
       }else {
           return null;
       }
       return file(path);
    }

    public static void init(Application application) {
        app = new WeakReference<>(application);
    }
}
