package com.belvonia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.InputStream;

/**
 * File path of a picked image: a file: uri gives its path; a content: uri gives the MediaStore
 * DATA column if the provider has one, else a copy of its stream in the cache dir.
 */
public class UriTofilePath {

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (Exception ignored) {
            // Providers that refuse the query still serve the stream below.
        }
        try {
            InputStream is = resolver.openInputStream(uri);
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
            if (is != null && FileIOUtils.writeFileFromIS(file, is)) {
                return file.getAbsolutePath();
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
