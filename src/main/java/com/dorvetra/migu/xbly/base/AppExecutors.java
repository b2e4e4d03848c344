/*
 * Supplies the app's shared executors: two public static pools, plus a singleton that holds an IO,
 * a compute and a main-thread executor. getInstance loads the holder class on its first call, so
 * the default instance is built once, and only when first asked for. Objects made with the
 * three-argument constructor are separate from that singleton.
 */
package com.dorvetra.migu.xbly.base;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {
    public static ExecutorService cachedPool = Executors.newCachedThreadPool();
    public static ExecutorService fixedPool = Executors.newFixedThreadPool(2);
    private final Executor ioExecutor;
    private final Executor computeExecutor;
    private final Executor mainExecutor;

    public static final AppExecutors getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final AppExecutors instance = new AppExecutors();
    }

    public AppExecutors(Executor ioExecutor, Executor computeExecutor,
                        Executor mainThreadExecutor) {
        this.ioExecutor = ioExecutor;
        this.computeExecutor = computeExecutor;
        this.mainExecutor = mainThreadExecutor;
    }

    public AppExecutors() {
        // The single-thread IO executor runs tasks one at a time in submission order, while
        // compute work shares three threads.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public Executor getIoExecutor() {
        return ioExecutor;
    }

    public Executor getComputeExecutor() {
        return computeExecutor;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        /**
         * Looper.getMainLooper works from any thread, so this executor can be created off the main
         * thread and still target it.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post queues the task on the main looper even when called from the main thread, so
            // the task always runs later and never inline.
            handler.post(command);
        }
    }
}
