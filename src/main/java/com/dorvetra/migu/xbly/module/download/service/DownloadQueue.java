/*
 * Keeps download tasks in an insertion-ordered map keyed by task id and persists the whole map
 * with Java serialization to a .queue file in AppConfig.DOWNLOAD_DIR. The constructor restores the
 * map from that file and falls back to an empty map when the file is absent or cannot be read.
 * Callers then add, look up and remove tasks in memory, and nothing reaches disk until save() is
 * called. Restored tasks have their state rewritten on load, and getCompletedTasks later picks
 * tasks out by state 3.
 */
package com.dorvetra.migu.xbly.module.download.service;

import com.dorvetra.migu.xbly.config2.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadQueue{
	private static final String queueFileName = ".queue";
	/**
	 * Insertion order is kept, so getAllTasks and toArray2 list tasks in the order they were added
	 * or restored.
	 */
	private LinkedHashMap<String, DownloadTaskItem> tasks;
	
	public DownloadQueue() {
		load();
		// load() leaves tasks null when the file is missing or any read step throws, so this
		// fallback gives an empty queue.
		if(tasks==null)
			tasks = new LinkedHashMap<String, DownloadTaskItem>();
	}
	
	/**
	 * 加载序列化的任务队列文件
	 */
	private void load() {
		try {
			File f = new File(AppConfig.DOWNLOAD_DIR+File.separator+queueFileName);
			if(f.exists()) {
				FileInputStream fis = new FileInputStream(f);
				try {
					ObjectInputStream ois = new ObjectInputStream(fis);
					tasks = (LinkedHashMap<String, DownloadTaskItem>) ois.readObject();
					ois.close();
				} finally {
					fis.close();
				}
				// Every restored task is set to state 4, except tasks that were in state 3,
				// which keep their finished state.
				for(DownloadTaskItem t:tasks.values())
					if(t.getState()!=3)
						t.setState(4);
			}
			
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void save() {
		File f = new File(AppConfig.DOWNLOAD_DIR+File.separator+queueFileName);
		try {
			// Each call recreates the file and writes the entire map; an IOException is only
			// printed.
			if(f.exists())
				f.delete();
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			try {
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(tasks);
				oos.close();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 按taskId查找任务对象
	 * @param taskId
	 * @return
	 */
	public DownloadTaskItem getTask(String taskId) {
		return tasks.get(taskId);
	}
	
	/**
	 * 添加一个任务
	 * @param task
	 * @return
	 */
	public boolean addTask(DownloadTaskItem task) {
		// A duplicate id is rejected rather than replaced, so the task already stored under that
		// id stays.
		if(task==null || getTask(task.getTaskId())!=null)
			return false;
		tasks.put(task.getTaskId(), task);
		return true;
	}
	
	/**
	 * 删除一个任务
	 * @param taskId
	 * @return
	 */
	public boolean removeTask(String taskId) {
		DownloadTaskItem t = tasks.remove(taskId);
		return t!=null;
	}
	
	/**
	 * 获取所有任务(有序)
	 * @return
	 */
	public Collection<DownloadTaskItem> getAllTasks() {
		// This is a live view of the map, not a copy, so later adds and removes show through it.
		return tasks.values();
	}
	
	public DownloadTaskItem[] toArray2() {
		// Returns null, not an empty array, when the queue holds no tasks.
		if(tasks!=null && tasks.size()>0)
			return tasks.values().toArray(new DownloadTaskItem[tasks.size()]);
		else
			return null;
	}

	public List<DownloadTaskItem> getCompletedTasks(){
		List<DownloadTaskItem> finishTaskList = new ArrayList<>();
		for (DownloadTaskItem downloadTaskItem : tasks.values()) {
			if(downloadTaskItem.getState() == 3){
				finishTaskList.add(downloadTaskItem);
			}
		}
		return finishTaskList;
	}
}
