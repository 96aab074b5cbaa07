/*
 * Single-method callback that receives one result of type T.
 */
package com.zenrovo.mt.utils;

public abstract class MtCallback<T> {
    public abstract void callback(T value);
}
