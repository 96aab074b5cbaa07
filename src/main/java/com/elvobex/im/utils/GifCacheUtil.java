/*
 * Caches animation files in an app-private "gif" folder under the internal files directory,
 * fetching missing ones through DownloadUtil. getFile returns one named file at once if cached,
 * otherwise downloads it and reports the file, or null on failure, through the callback.
 * downLoadGif prefetches a list's .svga effects, naming each by its URL's MD5.
 */
package com.elvobex.im.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elvobex.im.base.XApp;
import com.elvobex.im.live.anima.CommonCallback;
import com.elvobex.im.live.bean.DataX;

import java.io.File;
import java.util.List;

public class GifCacheUtil {

    /**
     * Resolved at class load, so XApp.instance must be set before any member is used.
     */
    public static final String INNER_PATH = XApp.instance.getFilesDir().getAbsolutePath();
    public static final String GIF_PATH = INNER_PATH + "/gif/";

    /**
     * 动画资源下载
     */
    public static void getFile(String name, String url, CommonCallback<File> commonCallback) {
        // With no callback nothing can receive the result, so no directory or download work
        // happens.
        if (commonCallback == null) {
            return;
        }
        File file = new File(GIF_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        File pic = new File(file, name);
        // A cache hit calls back synchronously on the caller's thread.
        if (pic.exists()) {
            commonCallback.callback(pic);
        } else {
            new DownloadUtil();
            DownloadUtil.download(url, pic, new DownloadUtil.Callback() {
                @Override
                public void onSuccess(final File file) {
                    // Success is posted to the UI thread, but the error path calls back directly
                    // with null, so callers must handle null.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commonCallback.callback(file);
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(Throwable t) {
                    commonCallback.callback(null);
                }
            });
        }

    }

    /**
     * 动画资源下载
     */
    public static void downLoadGif(List<DataX> list) {
        new DownloadUtil();

        File file = new File(GIF_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        for (int i = 0; i < list.size(); i++) {
            // Entries not ending in ".svga" are skipped.
            if (list.get(i).getEffect_img().endsWith(".svga")) {
                // Hashing the URL gives a stable name, so the same URL always maps to the same
                // cache file.
                String name = EncryptUtils.encryptMD5ToString(list.get(i).getEffect_img()) + ".svga";
                File pic = new File(file, name);
                // Existing files are never re-downloaded, and download errors are ignored.
                if (!pic.exists()) {
                    DownloadUtil.download(list.get(i).getEffect_img(), pic, new DownloadUtil.Callback() {
                        @Override
                        public void onSuccess(File file) {
                            LogUtils.e(file.getAbsolutePath());
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onError(Throwable t) {
                        }
                    });
                }
            }
        }

    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

}
