package com.mellalor.helpers;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies the picked content into a new file in the cache dir and returns its path. If the
     * copy fails the file is removed, so a later read or upload of the path fails cleanly.
     */
    public static String GetActualPathFromFile(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        } catch (Exception e) {
            file.delete();
        }
        return file.getAbsolutePath();
    }
}
