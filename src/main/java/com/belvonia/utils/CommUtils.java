package com.belvonia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class CommUtils {

    /**
     * The app's version name, e.g. "1.0.0"; "" if the package cannot be read.
     */
    public static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Where UpDataApkService saves the package of this url: the app's Download folder, under the
     * url's last path part (shared through CusFileProvider, res/xml/file_paths.xml).
     */
    public static File apkFile(String url) {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * Removes an earlier download of this url, so a new one starts clean.
     */
    public static void deleteFile(String url) {
        File file = apkFile(url);
        if (file.exists()) {
            file.delete();
        }
    }
}
