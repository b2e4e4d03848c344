package com.dorvetra.migu.xbly.module.resource.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.util.Map;

@Entity(tableName = "history", primaryKeys = "id")
public class ResourceDetailBean implements Parcelable {

    private static final long serialVersionUID = -5136066073995327900L;

    @ColumnInfo
    private int skiposition;
    @ColumnInfo
    private long date;
    @ColumnInfo
    @SerializedName("id")
    @NonNull
    private String id;
    @ColumnInfo
    @SerializedName("title")
    private String title;
    @ColumnInfo
    @SerializedName("brief")
    private String brief;
    @ColumnInfo
    @SerializedName("remark")
    private String remark;
    @ColumnInfo
    @SerializedName("resType")
    private String resType;
    @ColumnInfo
    @SerializedName("cover")
    private String cover;
    @ColumnInfo
    @SerializedName("authorId")
    private String authorId;
    @ColumnInfo
    @SerializedName("authorName")
    private String authorName;
    @ColumnInfo
    @SerializedName("authorTitle")
    private String authorTitle;
    @ColumnInfo
    @SerializedName("status")
    private String status;
    @ColumnInfo
    @SerializedName("groupId")
    private String groupId;
    @ColumnInfo
    @SerializedName("onlineTime")
    private long onlineTime;
    @ColumnInfo
    @SerializedName("deleteFlag")
    private boolean deleteFlag;
    @ColumnInfo
    @SerializedName("createTime")
    private long createTime;
    @ColumnInfo
    @SerializedName("modifyTime")
    private long modifyTime;
    @ColumnInfo
    @SerializedName("createUser")
    private String createUser;
    @ColumnInfo
    @SerializedName("modifyUser")
    private String modifyUser;
    @ColumnInfo
    @SerializedName("tags")
    private String tags;
    @ColumnInfo
    @SerializedName("detailImg")
    private String detailImg;
    @ColumnInfo
    @SerializedName("getWay")
    private String getWay;
    @ColumnInfo
    @SerializedName("clickNum")
    private int clickNum;

    /**
     * Because the type is Object, Gson keeps whatever JSON structure arrives, building maps, lists
     * or primitives for it.
     */
    @SerializedName("tagMap")
    @Ignore
    private Object tagMap;
    @ColumnInfo
    @SerializedName("token")
    private String token;
    @ColumnInfo
    @SerializedName("buyFlag")
    private boolean buyFlag;
    @ColumnInfo
    @SerializedName("collectFlag")
    private boolean collectFlag;
    @ColumnInfo
    @SerializedName("accessible")
    private boolean accessible;
    @ColumnInfo
    @SerializedName("seriesFlag")
    private boolean seriesFlag;
    @ColumnInfo
    @SerializedName("inActivity")
    private boolean inActivity;

    /**
     * The keys select an upload entry: getPlayUrl reads video_720 or audio, dealBookUpLoad reads
     * book, and randomUrl and getDuration take whichever entry the map yields first.
     */
    @SerializedName("uploadMap")
    @Ignore
    private Map<String, UploadBean> uploadMap;

    public int getSkiposition() {
        return skiposition;
    }

    public void setSkiposition(int skiposition) {
        this.skiposition = skiposition;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Only some string getters go through ensureValidString; authorId, groupId, createUser,
     * modifyUser, tags, detailImg and getWay are returned as stored and can be null.
     */
    public String getId() {
        return CommonUtil.ensureValidString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return CommonUtil.ensureValidString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return CommonUtil.ensureValidString(brief);
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getRemark() {
        return CommonUtil.ensureValidString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResType() {
        return CommonUtil.ensureValidString(resType);
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getCover() {
        return CommonUtil.ensureValidString(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return CommonUtil.ensureValidString(authorName);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getStatus() {
        return CommonUtil.ensureValidString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public String getGetWay() {
        return getWay;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public Object getTagMap() {
        return tagMap;
    }

    public void setTagMap(Object tagMap) {
        this.tagMap = tagMap;
    }

    public Map<String, UploadBean> getUploadMap() {
        return uploadMap;
    }

    public void setUploadMap(Map<String, UploadBean> uploadMap) {
        this.uploadMap = uploadMap;
    }

    public String getToken() {
        return CommonUtil.ensureValidString(token);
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

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public boolean isSeriesFlag() {
        return seriesFlag;
    }

    public void setSeriesFlag(boolean seriesFlag) {
        this.seriesFlag = seriesFlag;
    }

    public boolean isInActivity() {
        return inActivity;
    }

    public void setInActivity(boolean inActivity) {
        this.inActivity = inActivity;
    }

    public String getAuthorTitle() {
        return CommonUtil.ensureValidString(authorTitle);
    }

    public void setAuthorTitle(String authorTitle) {
        this.authorTitle = authorTitle;
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so an unset string prints as null, and the
        // lazily derived values appear only once they are computed.
        return "ResourceDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", remark='" + remark + '\'' +
                ", resType='" + resType + '\'' +
                ", cover='" + cover + '\'' +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", authorTitle='" + authorTitle + '\'' +
                ", status='" + status + '\'' +
                ", groupId='" + groupId + '\'' +
                ", onlineTime=" + onlineTime +
                ", deleteFlag=" + deleteFlag +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", createUser='" + createUser + '\'' +
                ", modifyUser='" + modifyUser + '\'' +
                ", tags='" + tags + '\'' +
                ", detailImg='" + detailImg + '\'' +
                ", getWay='" + getWay + '\'' +
                ", clickNum=" + clickNum +
                ", tagMap=" + tagMap +
                ", uploadMap=" + uploadMap +
                ", token='" + token + '\'' +
                ", buyFlag=" + buyFlag +
                ", collectFlag=" + collectFlag +
                ", accessible=" + accessible +
                ", seriesFlag=" + seriesFlag +
                ", inActivity=" + inActivity +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes defines the parcel layout. The Parcel constructor must read the
     * same types in the same sequence, or every later field is read from the wrong position. Each
     * boolean travels as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeString(this.remark);
        dest.writeString(this.resType);
        dest.writeString(this.cover);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.authorTitle);
        dest.writeString(this.status);
        dest.writeString(this.groupId);
        dest.writeLong(this.onlineTime);
        dest.writeByte((byte) (this.deleteFlag ? 1 : 0));
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.createUser);
        dest.writeString(this.modifyUser);
        dest.writeString(this.tags);
        dest.writeString(this.detailImg);
        dest.writeString(this.getWay);
        dest.writeInt(this.clickNum);
        dest.writeString(this.token);
        dest.writeByte((byte) (this.buyFlag ? 1 : 0));
        dest.writeByte((byte) (this.collectFlag ? 1 : 0));
        dest.writeByte((byte) (this.accessible ? 1 : 0));
        dest.writeByte((byte) (this.seriesFlag ? 1 : 0));
        dest.writeByte((byte) (this.inActivity ? 1 : 0));
        // The derived caches are parcelled as well, so the receiver gets any play URL, book id and
        // version already computed, and a duration of -1 still means it is not computed yet.
        dest.writeString(this.playUrl);
        dest.writeLong(this.duration);
        dest.writeInt(this.version);
        dest.writeString(this.dorveTraPlayId);
        // writeMap writes each entry value through UploadBean's own writeToParcel.
        dest.writeMap(this.uploadMap);
    }

    /**
     * Called through CREATOR when a Parcel is unpacked; it mirrors writeToParcel read for read.
     */
    protected ResourceDetailBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.brief = in.readString();
        this.remark = in.readString();
        this.resType = in.readString();
        this.cover = in.readString();
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.authorTitle = in.readString();
        this.status = in.readString();
        this.groupId = in.readString();
        this.onlineTime = in.readLong();
        this.deleteFlag = in.readByte() != 0;
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.createUser = in.readString();
        this.modifyUser = in.readString();
        this.tags = in.readString();
        this.detailImg = in.readString();
        this.getWay = in.readString();
        this.clickNum = in.readInt();
        this.token = in.readString();
        this.buyFlag = in.readByte() != 0;
        this.collectFlag = in.readByte() != 0;
        this.accessible = in.readByte() != 0;
        this.seriesFlag = in.readByte() != 0;
        this.inActivity = in.readByte() != 0;
        this.playUrl = in.readString();
        this.duration = in.readLong();
        this.version = in.readInt();
        this.dorveTraPlayId = in.readString();
        // readHashMap needs UploadBean's class loader to rebuild the Parcelable values; a map
        // written as null comes back as null.
        this.uploadMap = in.readHashMap(UploadBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResourceDetailBean> CREATOR = new Parcelable.Creator<ResourceDetailBean>() {
        @Override
        public ResourceDetailBean createFromParcel(Parcel source) {
            return new ResourceDetailBean(source);
        }

        @Override
        public ResourceDetailBean[] newArray(int size) {
            return new ResourceDetailBean[size];
        }
    };


    /**
     * One value of uploadMap. It holds the uri that the play-URL and book parsing read, plus the
     * duration that getDuration scales.
     */
    public static class UploadBean implements Parcelable {

        private static final long serialVersionUID = -5136066073995327800L;

        private String uri;
        private int duration;
        private String cover;
        private String guide;
        /**
         * timeNode is not part of the parcel layout below, so it is null after unparcelling.
         */
        private Object timeNode;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public Object getTimeNode() {
            return timeNode;
        }

        public void setTimeNode(Object timeNode) {
            this.timeNode = timeNode;
        }


        @Override
        public String toString() {
            return "UploadBean{" +
                    "uri='" + uri + '\'' +
                    ", duration=" + duration +
                    ", cover='" + cover + '\'' +
                    ", guide='" + guide + '\'' +
                    ", timeNode=" + timeNode +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes uri, duration, cover and guide in the same order the Parcel constructor reads
            // them back.
            dest.writeString(this.uri);
            dest.writeInt(this.duration);
            dest.writeString(this.cover);
            dest.writeString(this.guide);
        }

        protected UploadBean(Parcel in) {
            this.uri = in.readString();
            this.duration = in.readInt();
            this.cover = in.readString();
            this.guide = in.readString();
        }

        public static final Parcelable.Creator<UploadBean> CREATOR = new Parcelable.Creator<UploadBean>() {
            @Override
            public UploadBean createFromParcel(Parcel source) {
                return new UploadBean(source);
            }

            @Override
            public UploadBean[] newArray(int size) {
                return new UploadBean[size];
            }
        };
    }


    /**
     * null means not yet derived. Once getPlayUrl returns, this field is no longer null, so the
     * lookup runs only once unless setPlayUrl puts null back.
     */
    private String playUrl = null;
    @Ignore
    private long duration = -1;


    /**
     * Defaults to 1, which is also the fallback dealBookUpLoad uses when the version suffix is not
     * a number.
     */
    private int version = 1;//大版本
    /**
     * Stays null until the book upload is parsed. dealBookUpLoad replaces null with an empty
     * string, so both getters below use this field as their already-parsed marker.
     */
    private String dorveTraPlayId =null;

    public String getDorveTraPlayId() {
        // After the first parse this returns the cached id, which is an empty string when parsing
        // failed, so a failure is not retried.
        if(dorveTraPlayId != null){
            return dorveTraPlayId;
        }
        dealBookUpLoad();
        return dorveTraPlayId;
    }

    /**
     * Tests dorveTraPlayId rather than version, because version is only set as a side effect of
     * the same parse.
     */
    public int getBookVersion() {
        if(dorveTraPlayId != null){
            return version;
        }
        dealBookUpLoad();
        return version;
    }

    /**
     * Splits the book URI at its last hyphen: the part before it becomes the play id, and the rest
     * is parsed as the version with 1 as the fallback. For example, "abc-def-3" gives "abc-def"
     * and 3. A URI with no hyphen makes lastIndexOf return -1, so substring(0, -1) throws, and a
     * missing map or book entry also throws. The catch absorbs all of these, leaving version
     * unchanged, and the id is then set to an empty string.
     */
    private void dealBookUpLoad(){
        try {
            String uri = uploadMap.get("book").getUri();
            int index = uri.lastIndexOf("-");
            dorveTraPlayId = uri.substring(0,index);
            version = CommonUtil.parseIntOrDefault(uri.substring(index + 1),1);
        }catch (Exception e){

        }
        if(dorveTraPlayId == null)dorveTraPlayId = "";
    }

    /**
     * On the first call the URL is chosen by resType and cached. VIDEO prefers the video_720
     * entry, AUDIO and XIAOETECH_AUDIO prefer the audio entry, and a missing entry or any other
     * type falls back to randomUrl. A missing map or key throws inside the try and leaves playUrl
     * null, which is what makes the fallback run.
     */
    public String getPlayUrl() {
        if(playUrl != null){
            return CommonUtil.ensureValidString(playUrl);
        }
        // resType is read raw here and must be non-null, because switching on a null String throws
        // NullPointerException and this switch is not inside a try.
        switch (resType){
            case "VIDEO":
                try {
                    playUrl = uploadMap.get("video_720").getUri();
                } catch (Exception e) {
                }
                if(playUrl == null)playUrl = randomUrl();//没有720p的视频，取一个随机播放
                break;
            case "AUDIO":
            case "XIAOETECH_AUDIO":
                try {
                    playUrl = uploadMap.get("audio").getUri();
                } catch (Exception e) {
                }
                if(playUrl == null)playUrl = randomUrl();//没有音频时会随机取一个节点播放
                break;
            default:
                playUrl = randomUrl();
                break;
        }
        // Caching an empty string when nothing matched lets later calls return at the first check
        // instead of searching again.
        if(playUrl == null)playUrl = "";
        return CommonUtil.ensureValidString(playUrl);
    }

    /**
     * Takes the first entry the map yields, so which upload is chosen depends on the map's
     * iteration order. A null or empty map, or a null entry, ends in the catch and yields an empty
     * string.
     */
    private String randomUrl(){
        try {
         return  CommonUtil.ensureValidString(uploadMap.entrySet().iterator().next().getValue().getUri());
        } catch (Exception e) {
            return "";
        }
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * 获取时长
     *
     * @return 时长
     */
    public long getDuration() {
        // -1 means not computed. Otherwise the first upload entry's duration is multiplied by
        // 1000, so 90 becomes 90000. Any failure, such as no map, an empty map or a null entry,
        // stores 0, and later calls then return 0 without retrying.
        if (duration != -1) {
            return duration;
        } else {
            try {
                duration = uploadMap.entrySet().iterator().next().getValue().getDuration() * 1000;
            } catch (Exception e) {
                duration = 0;
            }
        }
        return duration;
    }


    public boolean isPayFree() {
        // Each of the four getWay checks compares an exact, case-sensitive string, and calling
        // equals on the literal returns false for a null getWay instead of throwing, so a resource
        // without getWay matches none of them.
        if ("free".equals(getWay)) {
            return true;
        }
        return false;
    }

    public boolean isPayVip() {
        if ("vip".equals(getWay)) {
            return true;
        }
        return false;
    }

    public boolean isPaySeri() {
        if ("seri".equals(getWay)) {
            return true;
        }
        return false;
    }

    public boolean isPayFlashFree() {
        if ("flashFree".equals(getWay)) {
            return true;
        }
        return false;
    }

    public String getLink(){
        // Passes the raw id field and the series flag to the static route builder below.
        return getLink(resType,id,isSeriesFlag());
    }

    private static String getUrl(String path,String resType,String orid){
        return new StringBuilder().append("xbmg://").append(path).append("?resType=").append(resType).append("&orid=").append(orid).toString();
    }

    public static String getLink(String resType, String id, boolean series){
        if(resType == null)return "";
        String link = "";
        switch (resType){
            case "BOOK":
                if(series){
                    link = getUrl("dorvetra/series", resType, id);
                }else{
                    link = getUrl("dorvetra/detail", resType, id);
                }
                break;
            case "AUDIO":
                if(series){
                    link = getUrl("music/series", resType, id);
                }else{
                    link = getUrl("audioplay", resType, id);
                }
                break;
            case "P_CLASS":
                if(series){
                    link = getUrl("parentclass/series", resType, id);
                }else{
                    link = getUrl("parentclass/single", resType, id);
                }
                break;
            case "VIDEO":
                if(series){
                    link = getUrl("babyclass/series", resType, id);
                }else{
                    link = getUrl("babyclass/single", resType, id);
                }
                break;
            case "PKG":
                if(series){
                    link = getUrl("pkg/list", resType, id);
                }else{
                    link = getUrl("pkg/detail", resType, id);
                }
                break;
        }
        return link;
    }

    /**
     * A no-argument constructor through which Gson and Room can create instances before filling
     * the fields.
     */
    public ResourceDetailBean() {
    }

    public int getVersion() {
        return version;
    }

    /**
     * Setting a non-null id also makes getBookVersion return the stored version without parsing
     * the book upload.
     */
    public void setDorveTraPlayId(String dorveTraPlayId) {
        this.dorveTraPlayId = dorveTraPlayId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 是否有权限播放
     */
    public boolean getPermit(){
        // A purchase grants play whatever getWay says. Otherwise a vip resource is refused when
        // UserManager reports a VIP flag of 0, and a seri resource is refused because buyFlag is
        // false on this path. Everything else is allowed, including free, flashFree and an unknown
        // or null getWay.
        if(buyFlag){
            return true;
        }else if(isPayVip() && UserManager.getInstance().getVipFlag2() == 0){//不可播放vip资源
            return false;
        }else if(isPaySeri() && !buyFlag){//不可播放丛书资源，且未购买
            return false;
        }
        return true;
    }


}
