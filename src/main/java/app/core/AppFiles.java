/*
 * Holds process-wide settings (a logging switch and a path) and builds a module folder path under
 * the app's private files directory.
 */
package app.core;

import android.content.Context;

import java.io.File;

public  class AppFiles {
    // verbose控制日志开关，默认为true(开启)
    public static boolean  verbose   = true;

    // 工作目录路径，默认为空
    public static String   path      = "";

    /**
     * 返回模块存储目录
     * @param context 上下文
     * @return 返回获取到的模块存储目录，失败时返回null
     */
    public static String getRootDir(Context context) {
        String path      = null;
        File   tmp_files = context.getApplicationContext().getFilesDir();

        // Appends a fixed subfolder name to the absolute files path; if getFilesDir yields null,
        // the method returns null instead.
        if(tmp_files != null) {  path  = tmp_files.getAbsolutePath() + File.separator + "zenrovo";  }
        return path;
    }
}
