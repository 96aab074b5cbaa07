/*
 * Maps an initialization status code to a message and a show-or-not flag read from a toast
 * configuration, logs the message, and can show it as a long Toast on the main thread. The toast
 * field must be set before handleStatus receives any listed code other than 0, because those cases
 * read from it. info, status and showToast keep the last result so that callers can read them
 * afterwards.
 */
package app.init;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenrovo.sdk.MtSDK;
import com.zenrovo.sdk.library.MtNative;
import com.zenrovo.sdk.model.MtToast;

import app.core.AppFiles;
import app.assets.AssetCopier;

public class InitInfoReporter {
	/** 显示的状态信息 */
	public String  info;
	
	/** 状态指示码 */
	public int     status;
	
	/** 是否显示给用户 */
	public boolean showToast;

	/** 提示信息配置表 */
	public MtToast toast;

	/**
	 * Defaults describe a state before initialization: status 0, no Toast, and a "not initialized"
	 * message.
	 */
	public InitInfoReporter() {
		showToast     = false;
		status  = 0;
		info     = "未初始化";
	}
	
	/**
	 * 处理初始化状态码
	 * @param status 状态码
	 */
	public void handleStatus(int status) {
		// Builds a log prefix from the native library version; each case appends its own info text
		// to it.
		String str = "[ vendor.example ] version:" + MtNative.mtVersionName() + "  status:";
        this.status = status;
        // Each listed negative code is logged at error level every time, while 1 and 2 are logged
        // at info and warning level only when AppFiles.verbose is true.
        switch (status) {
            case -2:
                info = toast.getIp();
                showToast  = toast.isSip();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case -1:
                info = toast.getIk();
                showToast  = toast.isSik();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case -3:
                info = toast.getIn();
                showToast  = toast.isSin();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case -5:
                info = toast.getIt();
                showToast  = toast.isSit();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case -7:
                info = toast.getIak();
                showToast  = toast.isSiak();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case -6:
                info = toast.getIm();
                showToast  = toast.isSim();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case -4:
                info = toast.getOk();
                showToast  = toast.isSok();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case -8:
                info = toast.getLv();
                showToast  = toast.isSlv();
                AssetCopier.logError("InitInfo", str + info);
                break;
            case 2:
                info = toast.getT();
                showToast  = toast.isSt();
                if (AppFiles.verbose) { Log.w("InitInfo", str + info); }
                break;
            case 1:
                info = toast.getS();
                showToast  = toast.isSs();
                if (AppFiles.verbose) { Log.i("InitInfo", str + info); }
                break;
            // Code 0 and unknown codes do not touch info or showToast, so the error log repeats
            // the previous message; a new reporter therefore logs its "not initialized" text, and
            // an earlier true showToast causes another Toast.
            case 0:
            default:
                AssetCopier.logError("InitInfo", str + info);
                break;
        }
        // A Toast has to be created on the UI thread, so it is posted to the main looper; the
        // runnable reads the info field when it runs, not when it is posted.
        if (showToast) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MtSDK.get().getContext(),
                                   info,
                                   Toast.LENGTH_LONG)
                         .show();
                }
            });
        }        
	}
}
