/*
 * Room row for one downloaded resource, with converters to and from ResourceDetailBean. The
 * ResourceDetailBean constructor creates a row. setTaskState keeps downState in step with the
 * download task. toDetailBean turns the row back into a resource for the players. The remaining
 * members are plain accessors that Room uses for its columns.
 */
package com.dorvetra.migu.xbly.module.database.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

/**
 * Room entity stored in table "download_table", keyed on the resource id. downState: 5 waiting,
 * 1 downloading, 2 paused, 4 finished, -1 file missing, any other value failed.
 */
@Entity(tableName = "download_table", primaryKeys = "id")
public class DownLoadBean {
    /**
     * Defaults to an empty string so the NonNull primary key is never null, even before setId.
     */
    @ColumnInfo
    @NonNull
    private String id = "";
    @ColumnInfo
    private String title;
    @ColumnInfo
    private String brief;
    @ColumnInfo
    private String resType;
    @ColumnInfo
    private String cover;
    @ColumnInfo
    private String getWay;
    @ColumnInfo
    private String token;
    @ColumnInfo
    private boolean buyFlag;
    @ColumnInfo
    private boolean collectFlag;
    /**
     * Epoch milliseconds: the time the row was created, not a date sent by the server.
     */
    @ColumnInfo
    private long date;
    @ColumnInfo
    private String playUrl;
    /**
     * Filled from the resource's book version.
     */
    @ColumnInfo
    private int version;
    @ColumnInfo
    private String dorveTraPlayId;
    @ColumnInfo
    private int downState;

    public DownLoadBean() {
    }

    /**
     * Copies the resource's stored fields, dated now so the list shows it first.
     */
    @Ignore
    public DownLoadBean(ResourceDetailBean bean, int downState) {
        this.id = bean.getId();
        this.title = bean.getTitle();
        this.brief = bean.getBrief();
        this.resType = bean.getResType();
        this.cover = bean.getCover();
        this.getWay = bean.getGetWay();
        this.token = bean.getToken();
        this.buyFlag = bean.isBuyFlag();
        this.collectFlag = bean.isCollectFlag();
        // Overwrites the date each time a row is rebuilt from a resource.
        this.date = System.currentTimeMillis();
        this.playUrl = bean.getPlayUrl();
        this.dorveTraPlayId = bean.getDorveTraPlayId();
        // Read with getBookVersion here and written back with setVersion in toDetailBean.
        this.version = bean.getBookVersion();
        this.downState = downState;
    }

    /**
     * The resource as the players take it, built from the stored fields.
     */
    public ResourceDetailBean toDetailBean() {
        ResourceDetailBean bean = new ResourceDetailBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setBrief(brief);
        bean.setResType(resType);
        bean.setCover(cover);
        bean.setGetWay(getWay);
        bean.setToken(token);
        bean.setBuyFlag(buyFlag);
        bean.setCollectFlag(collectFlag);
        // The players receive the download time as the resource's date.
        bean.setDate(date);
        bean.setPlayUrl(playUrl);
        bean.setVersion(version);
        bean.setDorveTraPlayId(dorveTraPlayId);
        return bean;
    }

    /**
     * Sets downState from a download task's state, mapped as TaskStateHandler stores it; other
     * states leave it unchanged.
     */
    public void setTaskState(int taskState) {
        // Example: task state 3 gives downState 1 (downloading), and 0, 1 and 2 all give 5
        // (waiting). Task state 6 gives 3, which falls among the failed values. Any state from 7
        // upward, or a negative one, matches no case and keeps the previous downState.
        switch (taskState) {
            case 0:
            case 1:
            case 2:
                downState = 5;
                break;
            case 3:
                downState = 1;
                break;
            case 4:
                downState = 2;
                break;
            case 5:
                downState = 4;
                break;
            case 6:
                downState = 3;
                break;
        }
    }

    public boolean isPayFree() {
        // Constant-first equals, so a null getWay gives false instead of throwing.
        return "free".equals(getWay);
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        // Room writes this key from the primary key column.
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGetWay() {
        return getWay;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(boolean buyFlag) {
        this.buyFlag = buyFlag;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDorveTraPlayId() {
        return dorveTraPlayId;
    }

    public void setDorveTraPlayId(String dorveTraPlayId) {
        this.dorveTraPlayId = dorveTraPlayId;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }
}
