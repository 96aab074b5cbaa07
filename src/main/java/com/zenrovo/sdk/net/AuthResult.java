/*
 * Wraps one AuthResultData, which getData returns, or null if it was never set.
 */
package com.zenrovo.sdk.net;

/**
 * 授权服务器的应答
 */
public class AuthResult {
    private AuthResultData data;

    public AuthResultData getData() {
        return data;
    }
}
