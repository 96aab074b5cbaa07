/*
 * Copies one asset file, or a whole asset directory tree, out of the APK into the file system.
 * copyAssets treats a path containing a dot as a file and streams it in 1 KB chunks; any other
 * path is treated as a directory, created at the destination, and each listed entry is copied by a
 * recursive call. Errors never propagate; they are only logged through logError.
 */
package app.assets;

import android.content.Context;
import android.util.Log;

import app.core.AppFiles;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将资产文件从APK中复制到指定路径
 */
public class AssetCopier {
    /**
     * 复制app中的assets文件到指定路径
     * @param context  设备上下文
     * @param assetPath 要复制的目录或文件路径，比如"test/icon.png"
     * @param destPath 复制之后存储的目录或路径
     */
    public static void copyAssets(Context context, String assetPath, String destPath) {
        File file = null;
        // 通过文件名来确认assetPath所指是文件还是目录，不一定准确！
        if (assetPath.contains(".")) {
            file = new File(destPath);
            // An existing destination is kept as is, so repeated calls skip files already copied.
            if (file.exists()) {
                return;
            }
            InputStream  is  = null;
            OutputStream fos = null;
            try {
                is = new BufferedInputStream(context.getAssets().open(assetPath));
                fos = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buf = new byte[1024];
                int len     = 0;
                while (true) {
                    // read returns -1 at end of stream, and only len bytes are written because the
                    // last chunk can be short, e.g. a 2500-byte asset gives 1024, 1024, then 452.
                    len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } catch (IOException e) {
                logError("MtResource", "close,e:" + e);
                // The partial file is removed so the exists check does not skip it on the next
                // call.
                file.delete();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        logError("MtResource", "is close,e:" + e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        logError("MtResource", "fos close,e:" + e);
                    }
                }
            }
        } else {
            file = new File(destPath);
            file.mkdirs();
            // Starts empty so a failed list copies no entries, while the directory above is still
            // created.
            String[] res = new String[0];
            try {
                res = context.getAssets().list(assetPath);
            } catch (IOException e) {
                logError("MtResource", "getAssets().list failed" + e);
            }
            for (String itm : res) {
                // Entry names are joined with "/", e.g. "test" and "icon.png" give
                // "test/icon.png".
                copyAssets(context, assetPath + "/" + itm, destPath + "/" + itm);
            }
        }
    }
	
	public static void logError(String tag, Object msg) {
		// Output appears only while AppFiles.verbose is set; msg must be non-null because toString
		// is called on it.
		if (AppFiles.verbose) { Log.e(tag, msg.toString()); }
	}
}
