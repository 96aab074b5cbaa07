/*
 * Shares one fixed pool of worker threads for NetTask jobs and defines the callback interface
 * those jobs report results through.
 */
package app.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求工具类
 * 创建公共的单例线程池，用于网络请求和回调
 *
 */
public class TaskRunner {
    // 单例模式
    public static TaskRunner     instance  = new TaskRunner();
    public        ExecutorService  executor;
 
    public TaskRunner() {
        // At most five tasks run at the same time; further tasks wait in the pool's queue until a
        // thread is free.
        this.executor = Executors.newFixedThreadPool(5);
    }
 
    /** 网络请求结果回调 */
    public interface Callback {
        // 请求完成时回调响应码和响应内容
        void onComplete(int status, String result);

        // 请求失败时回调
        void onFailure();
    }
}
