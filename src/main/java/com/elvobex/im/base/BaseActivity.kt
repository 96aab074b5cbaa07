package com.elvobex.im.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elvobex.im.net.manager.NetState
import com.elvobex.im.viewmodel.BaseViewModel

/**
 * 描述　: Activity 基类：加载布局，按泛型创建 ViewModel，依次 initView、createObserver、initListener
 */
abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    /** 创建 LiveData 数据观察者 */
    abstract fun createObserver()

    open fun initListener() {}

    /** 网络状态变化 */
    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        mViewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        mViewModel.loadingChange.showDialog.observe(this, Observer { showLoading(it) })
        mViewModel.loadingChange.dismissDialog.observe(this, Observer { dismissLoading() })
        initView(savedInstanceState)
        createObserver()
        initListener()
    }
}
