/*
 * Stand-in for the Tencent COS SDK upload task: copies the source into the local object store on a
 * worker thread and reports progress and the result on the main thread.
 */
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * start posts the copy to the main looper and then runs it on a new thread, which reads the
 * content Uri into the service's local object file; progress, success and failure are all posted
 * back to the main looper.
 */
public class COSXMLUploadTask {
    public interface CosXmlProgressListener {
        void onProgress(long complete, long target);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;

    private COSXMLUploadTask() {
    }

    static COSXMLUploadTask start(CosXmlSimpleService service, String bucket, String cosPath, Uri source) {
        COSXMLUploadTask task = new COSXMLUploadTask();
        CosXmlRequest request = new CosXmlRequest(bucket, cosPath);
        // listeners are set right after upload() returns, so the copy starts from the main thread's queue
        task.main.post(() -> new Thread(() -> task.copy(service, request, source)).start());
        return task;
    }

    private void copy(CosXmlSimpleService service, CosXmlRequest request, Uri source) {
        File target = service.objectFile(request.bucket, request.cosPath);
        try (InputStream in = service.context.getContentResolver().openInputStream(source)) {
            if (service.credentialProvider.getCredentials() == null || !service.credentialProvider.getCredentials().isValid()) {
                throw new CosXmlClientException("credentials are not valid");
            }
            long total = in.available();
            target.getParentFile().mkdirs();
            long done = 0;
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long complete = done, all = Math.max(total, done);
                    if (progressListener != null) main.post(() -> progressListener.onProgress(complete, all));
                }
            }
            CosXmlResult result = new CosXmlResult(Uri.fromFile(target).toString());
            main.post(() -> { if (resultListener != null) resultListener.onSuccess(request, result); });
        } catch (Exception e) {
            CosXmlClientException error = e instanceof CosXmlClientException ? (CosXmlClientException) e
                    : new CosXmlClientException(String.valueOf(e.getMessage()));
            main.post(() -> { if (resultListener != null) resultListener.onFail(request, error, null); });
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }
}
