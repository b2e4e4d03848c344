/*
 * Callbacks through which download tasks report progress, state, completion and deletion, each
 * keyed by task id except stopAll.
 */
package com.dorvetra.migu.xbly.module.download.service;

public interface DownloadEventListener {
	// 在停止服务并保存任务列表状态
	void stopAll();
	// 完成任务并从任务表中删除
	void stop(String taskId);
	// 更新任务状态
	void updateState(String taskId, int state);
	// 更新任务已下载大小
	void updateProgress(String taskId, int done,int total);
	void delete(String taskId);
	void onProgress(String taskId,int current);
	void onFinish(String taskId,int finish);
}
