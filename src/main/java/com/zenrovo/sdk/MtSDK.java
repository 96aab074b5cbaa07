/*
 * Wraps a native beauty-rendering library behind one process-wide instance that callers reach
 * through get(). initSDK stores the application context and copies the bundled asset folders to
 * local storage. It then queues a license request on a background executor, and the response
 * decides whether the native library is authorized and which callback fires. The pixel render path
 * may build its own offscreen EGL context before native init, and destroyRenderPixels tears that
 * context down again. Nearly every other method forwards one value straight to a native call, and
 * the resource getters join the shared AppFiles path or root dir with fixed folder names.
 */
package com.zenrovo.sdk;

import app.init.InitInfoReporter;
import app.net.NetTask;
import app.net.TaskRunner;
import app.core.AppFiles;
import app.assets.AssetCopier;
import app.egl.EglState;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLUtils;

import com.google.gson.Gson;
import com.zenrovo.sdk.library.MtNative;
import com.zenrovo.sdk.model.MtEffectFilter;
import com.zenrovo.sdk.model.MtFunnyFilter;
import com.zenrovo.sdk.model.MtMagicFilter;
import com.zenrovo.sdk.model.MtPixelsFormat;
import com.zenrovo.sdk.model.MtRotation;
import com.zenrovo.sdk.model.MtToneFilter;
import com.zenrovo.sdk.net.AuthResult;
import com.zenrovo.sdk.net.AuthResultData;

import java.io.File;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;

public class MtSDK {
    /**
     * Volatile so that the unsynchronized first check in get() sees a fully constructed instance
     * published by another thread.
     */
    private static volatile MtSDK instance;
    /**
     * Set only by initSDK; the path getters and the native authorize call read it, so they depend
     * on initSDK having run first.
     */
    private Context applicationContext;
    private final String TAG = "BeautySDK";
    /**
     * Public status holder: the auth callback writes its toast, feeds it the mapped status, then
     * reads its status field to choose the callback.
     */
    public InitInfoReporter initInfo = new InitInfoReporter();
    /**
     * Offscreen EGL state owned by the pixel path; destroyRenderPixels nulls it and
     * initRenderPixels recreates it when needed.
     */
    private EglState mtEGLPBuffer = new EglState();

    private MtSDK() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, so later calls
     * return without synchronizing.
     */
    public static MtSDK get() {
        if (instance == null) {
            synchronized (MtSDK.class) {
                if (instance == null) {
                    instance = new MtSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Native pixel resources are released before the EGL objects. The context is unbound before it
     * and the surface are destroyed, and the handles are reset to the EGL "no" values. If egl was
     * never set, because a caller's context was already current at init, only the reference is
     * dropped.
     */
    public void destroyRenderPixels() {
        MtNative.destroyRenderPixels();
        if (mtEGLPBuffer != null) {
            if (mtEGLPBuffer.egl != null) {
                mtEGLPBuffer.egl.eglMakeCurrent(mtEGLPBuffer.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                mtEGLPBuffer.egl.eglDestroyContext(mtEGLPBuffer.display, mtEGLPBuffer.context);
                mtEGLPBuffer.egl.eglDestroySurface(mtEGLPBuffer.display, mtEGLPBuffer.surface);
                mtEGLPBuffer.egl.eglTerminate(mtEGLPBuffer.display);

                mtEGLPBuffer.display = EGL10.EGL_NO_DISPLAY;
                mtEGLPBuffer.surface = EGL10.EGL_NO_SURFACE;
                mtEGLPBuffer.context = EGL10.EGL_NO_CONTEXT;
            }
            // Dropping the state makes the next initRenderPixels allocate a fresh EglState.
            mtEGLPBuffer = null;
        }
    }

    public void destroyRenderTexture() {
        MtNative.destroyRenderTexture2D();
    }

    public void destroyRenderTextureOES() {
        MtNative.destroyRenderTextureOES();
    }

    /**
     * Flips a static flag held in AppFiles, so it affects every user of that class, not just this
     * instance.
     */
    public void enableLog(boolean enable) {
        AppFiles.verbose = enable;
    }

    /**
     * The URL getters build on AppFiles.path, which the auth callback fills only while it is
     * empty, so a value from setResUrl takes precedence.
     */
    public String getAtmosphereUrl() {
        return AppFiles.path + "atmosphere/";
    }

    /**
     * Local folders under the app root dir; sticker, expression, mask and atmosphere match folders
     * that initSDK copies from assets.
     */
    public String getAtmospherePath() {
        return AppFiles.getRootDir(applicationContext) + File.separator + "atmosphere";
    }

    public Context getContext() {
        return applicationContext;
    }

    public String getExpressionUrl() {
        return AppFiles.path + "expression/";
    }

    public String getExpressionPath() {
        return AppFiles.getRootDir(applicationContext) + File.separator + "expression";
    }

    public String getMaskUrl() {
        return AppFiles.path + "mask/";
    }

    public String getMaskPath() {
        return AppFiles.getRootDir(applicationContext) + File.separator + "mask";
    }

    public String getResUrl() {
        return AppFiles.path;
    }

    public String getStickerUrl() {
        return AppFiles.path + "sticker/";
    }

    public String getStickerPath() {
        return AppFiles.getRootDir(applicationContext) + File.separator + "sticker";
    }

    /**
     * Only when the calling thread has no current EGL context does this build an RGBA8888 OpenGL
     * ES 2 pbuffer sized width by height and make it current, so native init runs with a context
     * either way. A caller that already has a current context keeps using it, and mtEGLPBuffer is
     * left untouched. Each EGL failure throws a RuntimeException carrying the EGL error string.
     */
    public boolean initRenderPixels(MtPixelsFormat format, int width, int height, MtRotation rotation, boolean isMirror, int texture) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        if (egl.eglGetCurrentContext() == EGL10.EGL_NO_CONTEXT) {
            if (mtEGLPBuffer == null)
                mtEGLPBuffer = new EglState();
            mtEGLPBuffer.egl = (EGL10) EGLContext.getEGL();

            mtEGLPBuffer.display = mtEGLPBuffer.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (mtEGLPBuffer.display == EGL10.EGL_NO_DISPLAY) {
                throw new RuntimeException("eglGetDisplay failed : " + GLUtils.getEGLErrorString(mtEGLPBuffer.egl.eglGetError()));
            }

            int[] version = new int[2];
            if (!mtEGLPBuffer.egl.eglInitialize(mtEGLPBuffer.display, version)) {
                throw new RuntimeException("eglInitialize failed : " + GLUtils.getEGLErrorString(mtEGLPBuffer.egl.eglGetError()));
            }

            // Key/value attribute pairs ending in EGL_NONE: pbuffer surfaces, ES 2 rendering, 8
            // bits per color and alpha channel.
            int[] configSpec = new int[]{
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_NONE
            };


            // Room for a single config; that first match is used for both the context and the
            // surface.
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            if (!mtEGLPBuffer.egl.eglChooseConfig(mtEGLPBuffer.display, configSpec, configs, configs.length, numConfigs)) {
                throw new RuntimeException("eglChooseConfig failed : " + GLUtils.getEGLErrorString(mtEGLPBuffer.egl.eglGetError()));
            }

            int[] attrList = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            // The context already stored in the state is passed as the share-context argument
            // before being replaced by the new one.
            mtEGLPBuffer.context = mtEGLPBuffer.egl.eglCreateContext(mtEGLPBuffer.display, configs[0], mtEGLPBuffer.context, attrList);

            // Pbuffer dimensions follow the render size, e.g. width 720 and height 1280 give a
            // 720x1280 offscreen surface.
            int[] surfaceAttribs = {
                    EGL14.EGL_WIDTH, width,
                    EGL14.EGL_HEIGHT, height,
                    EGL14.EGL_NONE
            };
            mtEGLPBuffer.surface = mtEGLPBuffer.egl.eglCreatePbufferSurface(mtEGLPBuffer.display, configs[0], surfaceAttribs);
            if (mtEGLPBuffer.surface == null) {
                throw new RuntimeException("eglCreatePbufferSurface failed : " + GLUtils.getEGLErrorString(mtEGLPBuffer.egl.eglGetError()));
            }

            if (!mtEGLPBuffer.egl.eglMakeCurrent(mtEGLPBuffer.display, mtEGLPBuffer.surface, mtEGLPBuffer.surface, mtEGLPBuffer.context)) {
                throw new RuntimeException("eglMakeCurrent failed : " + GLUtils.getEGLErrorString(mtEGLPBuffer.egl.eglGetError()));
            }
        }
        // Enums are passed as their int values, so a null format or rotation throws
        // NullPointerException here, after any EGL setup already done.
        return MtNative.initRenderPixels(format.getValue(), width, height, rotation.getValue(), isMirror, texture);
    }

    /**
     * Unlike the pixel path, the texture paths create no EGL context of their own.
     */
    public boolean initRenderTexture(int width, int height, MtRotation rotation, boolean isMirror, int texture) {
        return MtNative.initRenderTexture2D(width, height, rotation.getValue(), isMirror, texture);
    }

    public boolean initRenderTextureOES(int width, int height, MtRotation rotation, boolean isMirror, int texture) {
        return MtNative.initRenderTextureOES(width, height, rotation.getValue(), isMirror, texture);
    }


    /**
     * 初始化SDK
     *
     * @param      context      上下文
     * @param      licenseCode  授权码
     * @param callback SDK初始化回调
     */

    public void initSDK(Context context, String licenseCode, InitCallback callback) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an activity alive.
        applicationContext = context.getApplicationContext();

        // Asset copies run synchronously on the calling thread and finish before the license
        // request is queued; each lands in a same-named folder under the root dir.
        AssetCopier.copyAssets(applicationContext, "model", AppFiles.getRootDir(applicationContext) + File.separator + "model");
        AssetCopier.copyAssets(applicationContext, "beauty", AppFiles.getRootDir(applicationContext) + File.separator + "beauty");
        AssetCopier.copyAssets(applicationContext, "beautyFilter", AppFiles.getRootDir(applicationContext) + File.separator + "beautyFilter");
        AssetCopier.copyAssets(applicationContext, "sticker", AppFiles.getRootDir(applicationContext) + File.separator + "sticker");
        AssetCopier.copyAssets(applicationContext, "expression", AppFiles.getRootDir(applicationContext) + File.separator + "expression");
        AssetCopier.copyAssets(applicationContext, "mask", AppFiles.getRootDir(applicationContext) + File.separator + "mask");
        AssetCopier.copyAssets(applicationContext, "atmosphere", AppFiles.getRootDir(applicationContext) + File.separator + "atmosphere");
        AssetCopier.copyAssets(applicationContext, "watermark", AppFiles.getRootDir(applicationContext) + File.separator + "watermark");
        // Reads the shared runner under its class lock; the request later runs on that runner's
        // executor.
        TaskRunner taskRunner;
        synchronized (TaskRunner.class) {
            taskRunner = TaskRunner.instance;
        }
        TaskRunner.Callback authCallback = new TaskRunner.Callback() {
            @Override
            public void onComplete(int code, String resString) {
                // The body is parsed for every response code, so the toast and fallback URL are
                // taken from error responses too.
                AuthResultData authResult = new Gson().fromJson(resString, AuthResult.class).getData();
                initInfo.toast = authResult.getToast();
                // A resource URL already set, e.g. through setResUrl, is kept; the server URL
                // fills it only when empty.
                if (AppFiles.path.isEmpty()) {
                    AppFiles.path = authResult.getUrl();
                }
                int status;
                // Only HTTP 200 reaches the native authorizer with the returned key. Other listed
                // codes map to fixed negative statuses, e.g. 403 gives -7, and any unlisted code
                // gives 0.
                switch (code) {
                    case 200:
                        status = MtNative.authorizeSDK(authResult.getKey(), applicationContext, AppFiles.getRootDir(applicationContext));
                        break;
                    case 401:
                        status = -4;
                        break;
                    case 406:
                        status = -8;
                        break;
                    case 403:
                        status = -7;
                        break;
                    case 404:
                        status = -1;
                        break;
                    default:
                        status = 0;
                        break;
                }
                // handleStatus decides the final status; only a resulting 1 or 2 counts as
                // success, so one callback method runs per parsed response.
                initInfo.handleStatus(status);
                int statusCode = initInfo.status;
                if (statusCode == 1 || statusCode == 2)
                    callback.onSuccess();
                else
                    callback.onFailure();
            }

            @Override
            public void onFailure() {
                // A failed request skips parsing and status handling and only reports failure.
                callback.onFailure();
            }
        };
        // 授权服务地址：取设置 elvobex.mt.url（运行与测试用它指向本机，那里不发授权）
        String authUrl = System.getProperty("elvobex.mt.url", "https://sdk.vendor.example/v1/user/encrypt") + "?license=" + licenseCode + "&version=" + MtNative.mtVersionCode();
        taskRunner.executor.execute(new NetTask(taskRunner, authUrl, authCallback));
    }

    public void renderPixels(byte[] pixels) {
        MtNative.renderPixels(pixels);
    }

    public int renderTexture(int texture) {
        return MtNative.renderTexture2D(texture);
    }

    public int renderTextureOES(int texture) {
        return MtNative.renderTextureOES(texture);
    }

    /**
     * Like most setters below, this forwards its argument unchanged to a native call with a
     * different name, here setGift; no range check is made on the Java side.
     */
    public void setAtmosphereItemName(String name) {
        MtNative.setGift(name);
    }

    public void setBeautyFilterName(String name, int intensity) {
        MtNative.setBeautyFilter(name, intensity);
    }

    public void setBlurrinessValue(int progress) {
        MtNative.setSkinBlemishRemoval(progress);
    }

    public void setBrightnessValue(int progress) {
        MtNative.setSkinBrightness(progress);
    }

    public void setCheekNarrowingValue(int progress) {
        MtNative.setFaceNarrowing(progress);
    }

    public void setCheekThinningValue(int progress) {
        MtNative.setChinSlimming(progress);
    }

    public void setCheekboneThinningValue(int progress) {
        MtNative.setCheekboneSlimming(progress);
    }

    public void setChinTrimmingValue(int progress) {
        MtNative.setJawTransforming(progress);
    }

    public void setClearnessValue(int progress) {
        MtNative.setSkinSharpness(progress);
    }

    public void setDynamicStickerName(String name) {
        MtNative.setSticker(name);
    }

    /**
     * Filter setters send the enum's int value with the intensity as given; a null enum throws
     * NullPointerException.
     */
    public void setEffectFilterType(MtEffectFilter effectFilter, int intensity) {
        MtNative.setEffectFilter(effectFilter.getValue(), intensity);
    }

    public void setExpressionRecreationName(String name) {
        MtNative.setInteraction(name);
    }

    public void setEyeCornerEnlargingValue(int progress) {
        MtNative.setEyeCornerMagnifying(progress);
    }

    public void setEyeCornerTrimmingValue(int progress) {
        MtNative.setEyeCorners(progress);
    }

    public void setEyeEnlargingValue(int progress) {
        MtNative.setEyeMagnifying(progress);
    }

    public void setEyeSpacingTrimmingValue(int progress) {
        MtNative.setEyeSpacing(progress);
    }

    public void setFaceBeautyEnable(boolean enable) {
        MtNative.setBeautyEnable(enable);
    }

    public void setFaceLesseningValue(int progress) {
        MtNative.setFaceMinifying(progress);
    }

    public void setFaceShapeEnable(boolean enable) {
        MtNative.setFaceTrimEnable(enable);
    }

    public void setForeheadTrimmingValue(int progress) {
        MtNative.setForeheadTransforming(progress);
    }

    public void setFunnyFilterType(MtFunnyFilter funnyFilter) {
        MtNative.setFunnyFilter(funnyFilter.getValue());
    }

    public void setHeadLesseningValue(int progress) {
        MtNative.setHeadMinifying(progress);
    }

    public void setJawboneThinningValue(int progress) {
        MtNative.setJawboneSlimming(progress);
    }

    public void setMagicFilterType(MtMagicFilter magicFilter) {
        MtNative.setMagicFilter(magicFilter.getValue());
    }

    public void setMaskName(String name) {
        MtNative.setMask(name);
    }

    public void setMouthSmilingEnlargingValue(int progress) {
        MtNative.setMouthSmiling(progress);
    }

    public void setMouthTrimmingValue(int progress) {
        MtNative.setMouthTransforming(progress);
    }

    public void setNoseApexLesseningValue(int progress) {
        MtNative.setNoseApexMinifying(progress);
    }

    public void setNoseEnlargingValue(int progress) {
        MtNative.setNoseElongating(progress);
    }

    public void setNoseRootEnlargingValue(int progress) {
        MtNative.setNoseRootMagnifying(progress);
    }

    public void setNoseThinningValue(int progress) {
        MtNative.setNoseMinifying(progress);
    }

    public void setPhiltrumTrimmingValue(int progress) {
        MtNative.setPhiltrumTransforming(progress);
    }

    public void setRenderEnable(boolean enable) {
        MtNative.setRenderEnable(enable);
    }

    /**
     * Writes the shared AppFiles.path that every URL getter builds on; set before the auth
     * response arrives, it also stops that response from replacing it.
     */
    public void setResUrl(String url) {
        AppFiles.path = url;
    }

    public void setRosinessValue(int progress) {
        MtNative.setSkinTenderness(progress);
    }

    public void setTempleEnlargingValue(int progress) {
        MtNative.setTempleMagnifying(progress);
    }

    public void setToneFilterType(MtToneFilter toneFilter, int intensity) {
        MtNative.setToneFilter(toneFilter.getValue(), intensity);
    }

    /**
     * Argument order changes on the way: name moves from first to last in the native call.
     */
    public void setWatermark(String name, int isTime, int position, int isStatus) {
        MtNative.setWatermark(isTime, position, isStatus, name);
    }

    public void setWhitenessValue(int progress) {
        MtNative.setSkinWhitening(progress);
    }

    /**
     * Receives the outcome of initSDK: onSuccess after a final status of 1 or 2, onFailure for any
     * other status or a failed request.
     */
    public interface InitCallback {
        void onSuccess();
        void onFailure();
    }
}
