/*
 * Singleton holding two ThreadPoolExecutors for background work and a main-looper Handler for
 * posting back to the UI thread. Each method that takes a Runnable returns at once on null. After
 * closeAll shuts both pools, execute and executeLight drop tasks without error, and getInstance
 * still returns this same instance.
 */
package com.pritenix.passenger.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static volatile ThreadPoolManager mInstance;

    private ThreadPoolExecutor executor = null;
    private ThreadPoolExecutor executorLight = null;

    public static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private final static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 自定义线程池
     */
    private ThreadPoolManager() {
        // With an unbounded LinkedBlockingQueue, a pool only adds threads past its core size when
        // the queue rejects a task, and this queue never does. Task 65 therefore waits while 64
        // threads are busy, and the 256 limit and 60 s keep-alive never come into play.
        executor = new ThreadPoolExecutor(
                //核心池的大小(同时执行的线程数)
                64,
                //最大线程数
                256,
                //保持的时间
                60,
                //存活的时间的单位
                TimeUnit.SECONDS,
                //存放任务
                new LinkedBlockingQueue<Runnable>()
        );
        // Same queue rule as executor: at most 32 threads run here, and further tasks wait in the
        // queue.
        executorLight = new ThreadPoolExecutor(
                //核心池的大小(同时执行的线程数)
                32,
                //最大线程数
                128,
                //保持的时间
                60,
                //存活的时间的单位
                TimeUnit.SECONDS,
                //存放任务
                new LinkedBlockingQueue<Runnable>()
        );
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static ThreadPoolManager getInstance() {
        if (mInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadPoolManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * UI 线程
     *
     * @param r
     */
    public void postUI(Runnable r) {
        if (r == null)
            return;
        if (null != mHandler) mHandler.post(r);
    }

    /**
     * Runs r on the main thread after the given milliseconds.
     */
    public void postUIDelayed(long milliseconds, Runnable r) {
        if (r == null)
            return;
        if (null != mHandler) mHandler.postDelayed(r, milliseconds);
    }

    /**
     * Removes only pending posts of this same Runnable instance; a callback already running is not
     * affected.
     */
    public void removeUI(Runnable r) {
        if (r == null)
            return;
        if (null != mHandler) mHandler.removeCallbacks(r);
    }

    /**
     * 执行任务
     *
     * @param r
     */
    public void execute(Runnable r) {
        if (r == null)
            return;
        if (!executor.isShutdown()) executor.execute(r);
    }

    /**
     * Takes r out only while it is still waiting in executor's queue; a task that has started
     * keeps running.
     */
    public void remove(Runnable r) {
        if (r == null)
            return;
        executor.remove(r);
    }

    /**
     * 执行任务
     *
     * @param r
     */
    public void executeLight(Runnable r) {
        if (r == null)
            return;
        if (!executorLight.isShutdown()) executorLight.execute(r);
    }

    public void removeLight(Runnable r) {
        if (r == null)
            return;
        executorLight.remove(r);
    }

    /**
     * shutdown refuses new tasks but still runs queued and running ones to completion.
     */
    public void closeAll() {
        if (executor != null) executor.shutdown();
        if (executorLight != null) executorLight.shutdown();
    }
}
