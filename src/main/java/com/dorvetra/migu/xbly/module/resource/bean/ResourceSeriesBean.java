/*
 * Holds one resource series: descriptive text, pricing, status flags, audit fields and an ordered
 * list of ResourceDetailBean items, and moves it between Android components as a Parcelable. An
 * instance is either built by the three-argument constructor and then filled through setters,
 * addItem and addItems, or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must walk the fields in the same order with the same types, so a field added to one
 * has to be added at the same position in the other.
 */
package com.dorvetra.migu.xbly.module.resource.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResourceSeriesBean  implements Parcelable {
	public static final String ALBUM_ID_LINK = "f2bad3d750e04cfc9907284c5d381d38";
	public static final String TAG="ResourceSeriesBean";
	
	private String id;	
	private String name;
	private String cover;
	private String brief;
	private String type;
	private String tags;
	private int clickNum;
	private String status;
	private long onlineTime;
	private String previewUrl;
	private int price;
	private boolean giftFlag;
	private boolean finishFlag;
	private boolean deleteFlag;
	private long createTime;
	private long modifyTime;
	private String createUser;
	private String modifyUser;
	private boolean buyFlag;
	private int discountPrice;	
	private boolean  inActivity;
	private boolean  collectFlag;
	private boolean vipFlag;
	
	
	/**
	 * Ordered child items; getContent returns this same list object, so a caller that modifies it
	 * changes the bean. It is null after setContent(null) or after unparcelling a bean whose list
	 * was null.
	 */
	private ArrayList<ResourceDetailBean> content;
	
	/**
	 * Only the type is stored as given; a null or empty id or name leaves that field null rather
	 * than storing an empty string. The item list starts empty, so addItems works right after
	 * construction.
	 */
	public ResourceSeriesBean(String type, String id, String name) {
		super();
		this.type = type;
		if (id != null && !id.isEmpty())
			this.id = id;
		if (name != null && !name.isEmpty())
			this.name = name;
		content = new ArrayList<ResourceDetailBean>();
	}
	
	/**
	 * Recreates the list when it is null, so adding still works after setContent(null).
	 */
	public void addItem(ResourceDetailBean item) {
		if (content == null) {
			content = new ArrayList<ResourceDetailBean>();
		}
		content.add(item);
	}
	
	/**
	 * A null argument is treated as an empty list and adds nothing; the existing list must be
	 * non-null here, because this method does not create it.
	 */
	public void addItems(ArrayList<ResourceDetailBean> items) {
		if (items == null) 
			items = new ArrayList<ResourceDetailBean>();
		
		content.addAll(items);
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public int getClickNum() {
		return clickNum;
	}
	public void setClickNum(int clickNum) {
		this.clickNum = clickNum;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public long getOnlineTime() {
		return onlineTime;
	}
	public void setOnlineTime(long onlineTime) {
		this.onlineTime = onlineTime;
	}
	public String getPreviewUrl() {
		return previewUrl;
	}
	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public boolean isGiftFlag() {
		return giftFlag;
	}
	public void setGiftFlag(boolean giftFlag) {
		this.giftFlag = giftFlag;
	}
	public boolean getFinishFlag() {
		return finishFlag;
	}
	public void setFinishFlag(boolean finishFlag) {
		this.finishFlag = finishFlag;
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
	public boolean isBuyFlag() {
		return buyFlag;
	}
	public void setBuyFlag(boolean buyFlag) {
		this.buyFlag = buyFlag;
	}
	public int getDiscountPrice() {
		return discountPrice;
	}
	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}
	public boolean isInActivity() {
		return inActivity;
	}
	public void setInActivity(boolean inActivity) {
		this.inActivity = inActivity;
	}
	public boolean isCollectFlag() {
		return collectFlag;
	}
	public void setCollectFlag(boolean collectFlag) {
		this.collectFlag = collectFlag;
	}
	public boolean isVipFlag() {
		return vipFlag;
	}
	public void setVipFlag(boolean vipFlag) {
		this.vipFlag = vipFlag;
	}
	public ArrayList<ResourceDetailBean> getContent() {
		return content;
	}
	public void setContent(
			ArrayList<ResourceDetailBean> content) {
		this.content = content;
	}

	/**
	 * Price actually charged: the discount when one is set, otherwise the list price, with a
	 * discountPrice of 0 counting as no discount. Example: price 500 and discountPrice 0 give 500,
	 * while price 500 and discountPrice 300 give 300.
	 */
	public int getPayPrice()
	{
		if(discountPrice==0){
			return price;
		}
		return discountPrice;
	}
	
	/**
	 * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<ResourceSeriesBean> CREATOR = new Parcelable.Creator<ResourceSeriesBean>() {
		public ResourceSeriesBean createFromParcel(Parcel in) {
			return new ResourceSeriesBean(in);
		}

		public ResourceSeriesBean[] newArray(int size) {
			return new ResourceSeriesBean[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.id);
		out.writeString(this.name);
		out.writeString(this.cover);
		out.writeString(this.brief);
		out.writeString(this.type);
		out.writeString(this.tags);
		out.writeInt(this.clickNum);
		out.writeString(this.status);
		out.writeLong(this.onlineTime);
		out.writeString(this.previewUrl);
		out.writeInt(this.price);
		// Each boolean goes out as one byte, 1 or 0, and the Parcel constructor reads any non-zero
		// byte as true.
		out.writeByte(this.giftFlag ? (byte) 1 : (byte) 0);
		out.writeByte(this.finishFlag ? (byte) 1 : (byte) 0);
		out.writeByte(this.deleteFlag ? (byte) 1 : (byte) 0);
		out.writeLong(this.createTime);
		out.writeLong(this.modifyTime);
		out.writeString(this.createUser);
		out.writeString(this.modifyUser);
		out.writeByte(this.buyFlag ? (byte) 1 : (byte) 0);
		out.writeInt(this.discountPrice);
		out.writeByte(this.inActivity ? (byte) 1 : (byte) 0);
		out.writeByte(this.collectFlag ? (byte) 1 : (byte) 0);
		out.writeByte(this.vipFlag ? (byte) 1 : (byte) 0);
		// The typed list writes each ResourceDetailBean through its own writeToParcel, and the
		// read side rebuilds them with ResourceDetailBean.CREATOR, so the two must agree.
		out.writeTypedList(this.content);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; a mismatch shifts every
	 * later read and yields wrong values.
	 */
	protected ResourceSeriesBean(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.cover = in.readString();
		this.brief = in.readString();
		this.type = in.readString();
		this.tags = in.readString();
		this.clickNum = in.readInt();
		this.status = in.readString();
		this.onlineTime = in.readLong();
		this.previewUrl = in.readString();
		this.price = in.readInt();
		this.giftFlag = in.readByte() != 0;
		this.finishFlag = in.readByte() != 0;
		this.deleteFlag = in.readByte() != 0;
		this.createTime = in.readLong();
		this.modifyTime = in.readLong();
		this.createUser = in.readString();
		this.modifyUser = in.readString();
		this.buyFlag = in.readByte() != 0;
		this.discountPrice = in.readInt();
		this.inActivity = in.readByte() != 0;
		this.collectFlag = in.readByte() != 0;
		this.vipFlag = in.readByte() != 0;
		// createTypedArrayList returns null when a null list was written, so content can be null
		// on the copy.
		this.content = in.createTypedArrayList(ResourceDetailBean.CREATOR);
	}

	/**
	 * 0 because the bean holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
