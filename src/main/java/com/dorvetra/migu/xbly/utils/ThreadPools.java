/*
 * Interface fields are implicitly public static final, so every caller shares this executor.
 */
package com.dorvetra.migu.xbly.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//固定3个线程的共享线程池
public interface ThreadPools {
	final ExecutorService threadPool = Executors.newFixedThreadPool(3);
}
