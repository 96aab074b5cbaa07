/*
 * Base activity: onCreate sets the layout from layoutId and creates the ViewModel for the
 * subclass's generic type through ViewModelProvider. It links that ViewModel's show and dismiss
 * loading events to showLoading and dismissLoading. It then calls initView, createObserver and
 * initListener, in that order.
 */
package com.elvobex.im.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elvobex.im.net.manager.NetState;
import com.elvobex.im.viewmodel.BaseViewModel;

/**
 * 描述　: Activity 基类：加载布局，按泛型创建 ViewModel，依次 initView、createObserver、initListener
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {

    private VM mViewModel;

    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void showLoading(String message);

    public abstract void dismissLoading();

    /** 创建 LiveData 数据观察者 */
    public abstract void createObserver();

    public void initListener() {
    }

    /** 网络状态变化 */
    public void onNetworkStateChanged(NetState netState) {
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // The ViewModel is scoped to this activity. Its class comes from ViewModelClass.of applied
        // to the runtime subclass.
        mViewModel = new ViewModelProvider(this).get(ViewModelClass.of(getClass()));
        mViewModel.getLoadingChange().getShowDialog().observe(this, this::showLoading);
        mViewModel.getLoadingChange().getDismissDialog().observe(this, dismiss -> dismissLoading());
        // Subclass setup runs only after the ViewModel and the loading observers exist, so
        // initView and createObserver can use getMViewModel.
        initView(savedInstanceState);
        createObserver();
        initListener();
    }
}
