/*
 * Serializable record of one download task: id, URL, state code, total and done sizes, an item
 * list and a current counter that starts at 0. DownloadQueue keeps these in its map and writes
 * them to disk with Java serialization, so every field here is persisted.
 */
package com.dorvetra.migu.xbly.module.download.service;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class DownloadTaskItem implements Serializable{
	private String taskId;
	private String url;
	private int state;
	private long totalSize;
	private long doneSize;
	private int current = 0;
	private List<String> items = new LinkedList<String>();
	public DownloadTaskItem(String taskId, String url) {
		this.taskId = taskId;
		this.url = url;
	}
	public long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	public long getDoneSize() {
		return doneSize;
	}
	public void setDoneSize(long doneSize) {
		this.doneSize = doneSize;
	}
	/**
	 * Copies the given elements into the task's own list, so later changes to itemList do not
	 * affect the task.
	 */
	public void setItems(List<String> itemList) {
		items.clear();
		items.addAll(itemList);
	}
	/**
	 * Returns the internal list itself, so edits made through it change the task.
	 */
	public List<String> getItems() {
		return items;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getTaskId() {
		return taskId;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getCurrent() {
		return current;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	
	@Override
	public String toString() {
		return "TaskItem{" +
				"taskId='" + taskId + '\'' +
				", state=" + state +
				", totalSize=" + totalSize +
				", doneSize=" + doneSize +
				", current=" + current +
				'}';
	}
}
