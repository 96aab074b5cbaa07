/* Stand-in for the Tencent COS SDK service: the object store is a local folder (see CosXmlServiceConfig). */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

public class CosXmlSimpleService {
    public final Context context;
    public final CosXmlServiceConfig config;
    public final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Where an object of the bucket is kept. */
    public File objectFile(String bucket, String key) {
        return new File(context.getFilesDir(), "cos/" + bucket + "/" + key);
    }
}
