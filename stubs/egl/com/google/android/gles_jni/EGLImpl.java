/*
 * Stand-in for Android's EGL (com.google.android.gles_jni.EGLImpl, the EGL10 behind EGLContext.getEGL()),
 * used by the beauty SDK's MtSDK and app.egl.EglState. Its native library cannot load on the JVM, and
 * Robolectric leaves javax.microedition.khronos to the JVM's own class loader, so this class takes its
 * place on the test class path (stubs/egl, ahead of android-all). It keeps the display, context and
 * surface it hands out and which of them is current, and draws nothing.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Hands out numbered handle objects and records what the last eglMakeCurrent set; no call reaches
 * a driver, and almost every call reports success.
 */
public class EGLImpl implements EGL10 {
    private long handles;
    private EGLContext context = EGL_NO_CONTEXT;
    private EGLDisplay display = EGL_NO_DISPLAY;
    private EGLSurface draw = EGL_NO_SURFACE;
    private EGLSurface read = EGL_NO_SURFACE;

    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) configs[0] = new EGLConfigImpl(++handles);
        // The attribute list is ignored and at most one config is offered, where real EGL matches
        // the list against the driver's configs.
        if (count != null) count[0] = configs == null ? 1 : Math.min(1, size);
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) {
        return true;
    }

    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
        return new EGLContextImpl(++handles);
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        return new EGLSurfaceImpl(++handles);
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
        return new EGLSurfaceImpl(++handles);
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
        return new EGLSurfaceImpl(++handles);
    }

    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        if (context == this.context) this.context = EGL_NO_CONTEXT;
        return true;
    }

    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        if (surface == draw) draw = EGL_NO_SURFACE;
        if (surface == read) read = EGL_NO_SURFACE;
        return true;
    }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        // Always false, unlike real EGL, which fills the value for a valid attribute.
        return false;
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        return eglChooseConfig(display, null, configs, size, count);
    }

    /**
     * One current context per instance, shared by all threads, where real EGL keeps the current
     * context per thread.
     */
    public synchronized EGLContext eglGetCurrentContext() {
        return context;
    }

    public synchronized EGLDisplay eglGetCurrentDisplay() {
        return display;
    }

    public synchronized EGLSurface eglGetCurrentSurface(int readdraw) {
        return readdraw == EGL_READ ? read : draw;
    }

    public synchronized EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return new EGLDisplayImpl(++handles);
    }

    public int eglGetError() {
        return EGL_SUCCESS;
    }

    public boolean eglInitialize(EGLDisplay display, int[] version) {
        if (version != null && version.length >= 2) {
            version[0] = 1;
            version[1] = 4;
        }
        return true;
    }

    public synchronized boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        this.display = display;
        this.draw = draw;
        this.read = read;
        this.context = context;
        return true;
    }

    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return false;
    }

    public String eglQueryString(EGLDisplay display, int name) {
        return "";
    }

    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return false;
    }

    public boolean eglReleaseThread() {
        return true;
    }

    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    public boolean eglWaitGL() {
        return true;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
