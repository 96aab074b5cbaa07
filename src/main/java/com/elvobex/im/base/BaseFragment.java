/*
 * Base fragment that inflates the subclass's layout, obtains a ViewModel scoped to this fragment
 * whose class is read from the subclass's generic argument, and connects that ViewModel's loading
 * events to the subclass's showLoading and dismissLoading. Setup runs in onViewCreated in a fixed
 * order: ViewModel, loading observers, initView, createObserver, initListener. lazyLoadData runs
 * once, on the first onResume after each view creation, so getMViewModel is null until the view
 * exists.
 */
package com.elvobex.im.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.elvobex.im.viewmodel.BaseViewModel;

/**
 * 描述　: Fragment 基类：加载布局，按泛型创建 ViewModel，第一次可见时懒加载数据
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {

    private VM mViewModel;

    private AppCompatActivity mActivity;

    private boolean isFirst = true;

    public abstract int layoutId();

    public abstract void initView(@NonNull View view, @Nullable Bundle savedInstanceState);

    /** 懒加载 */
    public abstract void lazyLoadData();

    public abstract void createObserver();

    public abstract void showLoading(String message);

    public abstract void dismissLoading();

    public void initListener() {
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    public AppCompatActivity getMActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset on every view creation, so a view rebuilt from the back stack loads its data again
        // on the next onResume.
        isFirst = true;
        mViewModel = new ViewModelProvider(this).get(ViewModelClass.of(getClass()));
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and registered again with the new view.
        mViewModel.getLoadingChange().getShowDialog().observe(getViewLifecycleOwner(), this::showLoading);
        mViewModel.getLoadingChange().getDismissDialog().observe(getViewLifecycleOwner(), dismiss -> dismissLoading());
        initView(view, savedInstanceState);
        createObserver();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            lazyLoadData();
        }
    }
}
