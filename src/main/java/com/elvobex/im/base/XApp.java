/*
 * Application subclass that publishes itself through a static instance and initialises the
 * storage, toast, database and utility libraries in onCreate before starting the beauty SDK. It is
 * also a ViewModelStoreOwner, so ViewModels obtained through getAppViewModelProvider live as long
 * as the process and are shared by every page.
 */
package com.elvobex.im.base;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.Utils;
import com.elvobex.im.AppConfig;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.zenrovo.sdk.MtSDK;

import org.litepal.LitePal;

/**
 * 应用入口：初始化存储与提示组件，提供应用级的 ViewModel
 */
public class XApp extends Application implements ViewModelStoreOwner {
    public static XApp instance;

    private final ViewModelStore appViewModelStore = new ViewModelStore();
    private ViewModelProvider appViewModelProvider;

    public static XApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the libraries below can already reach getInstance(); before
        // onCreate it is null.
        instance = this;
        MMKV.initialize(this);
        ToastUtils.init(this);
        LitePal.initialize(this);
        Utils.init(this);
        // 美颜SDK：授权通过后特效才生效，未通过时美颜面板照常可调
        MtSDK.get().initSDK(this, AppConfig.INSTANCE.getMT_LICENSE(), new MtSDK.InitCallback() {
            @Override
            public void onSuccess() {
                Log.i("XApp", "beauty SDK authorised");
            }

            @Override
            public void onFailure() {
                Log.w("XApp", "beauty SDK licence refused");
            }
        });
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return appViewModelStore;
    }

    /** 应用级 ViewModel：各页面共用 */
    public ViewModelProvider getAppViewModelProvider() {
        if (appViewModelProvider == null) {
            // Created on the first call and reused; the AndroidViewModelFactory lets
            // AndroidViewModel subclasses receive this Application.
            appViewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this));
        }
        return appViewModelProvider;
    }
}
