/* Stand-in for the Tencent COS SDK credentials with a validity period. */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    boolean isValid();
}
