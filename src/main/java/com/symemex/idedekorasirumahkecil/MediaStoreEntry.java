package com.symemex.idedekorasirumahkecil;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Adds a picture saved in the Pictures folder to the media store. Below API 29 the entry names the
 * file's path. From API 29 the media store takes no path from an app (_data) and makes the file
 * itself, so the entry is made by the picture's name and folder and the picture is written into it.
 */
final class MediaStoreEntry {

    private MediaStoreEntry() {
    }

    /**
     * @return the entry's content uri, null if the media store made none
     */
    static Uri insert(Context context, File picture) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATA, picture.getAbsolutePath());
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picture.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(picture.getName()));
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + picture.getParentFile().getName());
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(picture);
                out = resolver.openOutputStream(uri);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return uri;
    }
}
