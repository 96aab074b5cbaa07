/* Stand-in for the Tencent COS SDK credential provider interface. */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials();
}
