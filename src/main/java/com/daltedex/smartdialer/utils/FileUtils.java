package com.daltedex.smartdialer.utils;

import com.daltedex.dialer.base.baseutil.BaseUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * The app's own directory of that name, made when missing.
     */
    public static File getDirectory(String name) {
        File directory = new File(BaseUtil.getAppContext().getFilesDir(), name);
        directory.mkdirs();
        return directory;
    }

    /**
     * The whole text of a file in the app's assets, read as UTF-8.
     */
    public static String readAsset(String name) throws IOException {
        try (InputStream in = BaseUtil.getAppContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
