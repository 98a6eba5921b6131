package com.daltedex.smartdialer.utils;

import com.daltedex.dialer.base.baseutil.BaseUtil;

import java.io.File;

public class FileUtils {
    /**
     * The app's own directory of that name, made when missing.
     */
    public static File getDirectory(String name) {
        File directory = new File(BaseUtil.getAppContext().getFilesDir(), name);
        directory.mkdirs();
        return directory;
    }
}
