/*
 * Groups the EGL interface with its display, context and surface handles so that they can be
 * passed around as one object.
 */
package app.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL handle保存类
 *
 */
public class EglState{
    public EGL10        egl;
    public EGLDisplay   display;
    public EGLContext   context;
    public EGLSurface   surface;

    /**
     * Sets the three handles to EGL's "no object" values rather than null; egl keeps Java's
     * default of null until a caller assigns it.
     */
    public EglState(){
        this.context    = EGL11.EGL_NO_CONTEXT;
        this.display    = EGL11.EGL_NO_DISPLAY;
        this.surface    = EGL11.EGL_NO_SURFACE;
    }
}
