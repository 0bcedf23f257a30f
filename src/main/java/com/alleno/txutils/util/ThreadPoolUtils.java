/*
 * Holds one eagerly built, process-wide thread pool of fixed size for background work. Callers get
 * it through getInstance and submit Runnables with execute, which ignores null.
 */
package com.alleno.txutils.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池util，用于开启子线程作耗时操作；
 */
public class ThreadPoolUtils {
    private static ThreadPoolUtils instance = new ThreadPoolUtils();

    private ThreadPoolExecutor executor;

    private int corePoolSize = 1;//核心线程数
    private int maximumPoolSize;//最大线程数
    private long keepAliveTime = 0;//保持存活时间
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    {
        // The instance initializer runs before the constructor body, so the pool is sized from it:
        // 4 processors give 9 core threads and 9 maximum threads.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maximumPoolSize = corePoolSize;
    }

    private ThreadPoolUtils() {
        // The queue is unbounded, so extra tasks wait in line and the pool never grows past its
        // core size.
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                timeUnit,
                new LinkedBlockingQueue<>(),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    public static ThreadPoolUtils getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable == null) return;
        executor.execute(runnable);
    }

}
