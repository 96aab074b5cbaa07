/*
 * Stand-in for Android's GL context object (com.google.android.gles_jni.GLImpl), which every EGL context
 * creates: its native library cannot load on the JVM. Part of the EGL stand-in in stubs/egl (see
 * EGLImpl.java); nothing in the app draws through it, so it holds nothing.
 */
package com.google.android.gles_jni;

public class GLImpl {
}
