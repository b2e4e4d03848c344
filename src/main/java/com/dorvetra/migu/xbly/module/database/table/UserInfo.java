/*
 * Room entity for one user's profile, stored in table usersInfo and keyed by login, holding
 * account, VIP, points and child-profile data. Most members are plain accessors over stored
 * columns. The two @Ignore maps are filled from outside and turned into stored values by
 * getGroupMapInfo (yearVip, foreverVip) and initVpnHost (dorvetraVpn), so those methods must run
 * after the matching setter. The child helpers derive display values from childGender and
 * childBirthday: a label, a boolean, a "yyyy-MM" date split into year and month, and an age in
 * whole calendar years.
 */
package com.dorvetra.migu.xbly.module.database.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorvetra.migu.xbly.utils.DateUtils;

import java.util.Calendar;
import java.util.Map;

@Entity(tableName = "usersInfo", primaryKeys = "login")
public class UserInfo  {
	@ColumnInfo
	@NonNull
	public String login = "login";

	@ColumnInfo
    private String suberId="";//subid

	@ColumnInfo
    private String nickName;//用户昵称

	@ColumnInfo
    private String mdn;//手机号码

	@ColumnInfo
    private String icon;//用户头像

	@ColumnInfo
    private int gender;//1 男 2 女
	@ColumnInfo
	private String childNickName;//小朋友昵称
	@ColumnInfo
	private int childGender = 1;//1 男 2 女
	@ColumnInfo
	private long childBirthday;//小朋友生日
	@ColumnInfo
	private int vipFlag;
	@ColumnInfo
	private String payMsisdn;
	@ColumnInfo
	private String  uSessionId;
	@ColumnInfo
	private String  uid;

	@ColumnInfo
    private boolean mobilePhone;

	@ColumnInfo
	private int vipType;

	@ColumnInfo
	private int point;

	@ColumnInfo
	private boolean userInfoPoint = false;

	@ColumnInfo
	private  boolean yearVip;      //是否订购年会员
	public boolean todayIsSigned = false;    //今日是否签到   false:未签到  true:已签到
	/**
	 * Not stored; only getGroupMapInfo reads it, copying its two keys into the stored booleans.
	 */
	private @Ignore
	Map<String,Long> groupMap;

	@ColumnInfo
	private boolean foreverVip = false;   //是否订购终身会员  false:未订购   true:已订购

	public static final int GENDER_UNKOWN = 0;
	public static final int GENDER_BOY = 1;
	public static final int GENDER_GIRL = 2;
	public static final int USERSTATE_ANON = 0;
	public static final int USERSTATE_REGISTERED = 1;

	/**
	 * True only when userState is USERSTATE_REGISTERED and suberId is non-null; the anonymous
	 * state or any other value gives false.
	 */
	public boolean isLogin(){
		return  userState ==USERSTATE_REGISTERED && suberId!=null;
	}

	@ColumnInfo
	public int userState;

	public long vipExpiryTime;
	/**
	 * Each key found sets its flag to whether the value is above zero; a missing key leaves the
	 * flag unchanged, and a null value fails unboxing, so the catch sets false. Example:
	 * {year_vip=5} makes yearVip true and keeps foreverVip. A null groupMap changes nothing.
	 */
	public void getGroupMapInfo(){
		if(groupMap != null){
			//年度会员
			if(groupMap.containsKey("year_vip")){
				try{
					yearVip = groupMap.get("year_vip")>0;
				}catch (Exception e){
					yearVip = false;
				}
			}
			//永久会员
			if(groupMap.containsKey("lifeyear_vip")){
				try{
					foreverVip = groupMap.get("lifeyear_vip")>0;
				}catch (Exception e){
					foreverVip = false;
				}
			}
		}
	}

	private @Ignore
	Map<String,String> proxyMap;
	private @ColumnInfo
	String  dorvetraVpn="";


	public void initVpnHost(){
		if(proxyMap!=null&&proxyMap.containsKey("xb-3sc.dorvetra.com")==true){
			try{
				dorvetraVpn = proxyMap.get("xb-3sc.dorvetra.com");
				if(!TextUtils.isEmpty(dorvetraVpn)&&!dorvetraVpn.startsWith("http")){
					dorvetraVpn="http://"+dorvetraVpn;
				}
			}catch (Exception e){
				dorvetraVpn="";
			}
		}
	}

	/**
	 * groupMap, proxyMap, dorvetraVpn, yearVip and foreverVip are not included.
	 */
	@Override
	public String toString() {
		return "UserInfo{" +
				"login='" + login + '\'' +
				", suberId='" + suberId + '\'' +
				", nickName='" + nickName + '\'' +
				", mdn='" + mdn + '\'' +
				", icon='" + icon + '\'' +
				", gender=" + gender +
				", childNickName='" + childNickName + '\'' +
				", childGender=" + childGender +
				", childBirthday=" + childBirthday +
				", vipFlag=" + vipFlag +
				", payMsisdn='" + payMsisdn + '\'' +
				", uSessionId='" + uSessionId + '\'' +
				", uid='" + uid + '\'' +
				", mobilePhone=" + mobilePhone +
				", vipType=" + vipType +
				", point=" + point +
				", userInfoPoint=" + userInfoPoint +
				", userState=" + userState +
				", vipExpiryTime=" + vipExpiryTime +
				", todayIsSigned=" + todayIsSigned +
				'}';
	}

	public Map<String, String> getProxyMap() {
		return proxyMap;
	}

	public void setProxyMap(Map<String, String> proxyMap) {
		this.proxyMap = proxyMap;
	}

	public String getDorvetraVpn() {
		return dorvetraVpn;
	}

	public void setDorvetraVpn(String dorvetraVpn) {
		this.dorvetraVpn = dorvetraVpn;
	}

	public Map<String, Long> getGroupMap() {
		return groupMap;
	}

	public void setGroupMap(Map<String, Long> groupMap) {
		this.groupMap = groupMap;
	}

	public boolean isYearVip() {
		return yearVip;
	}

	public void setYearVip(boolean yearVip) {
		this.yearVip = yearVip;
	}

	public boolean isForeverVip() {
		return foreverVip;
	}

	public void setForeverVip(boolean foreverVip) {
		this.foreverVip = foreverVip;
	}

	public boolean isTodayIsSigned() {
		return todayIsSigned;
	}

	public void setTodayIsSigned(boolean todayIsSigned) {
		this.todayIsSigned = todayIsSigned;
	}

	public long getVipExpiryTime() {
		return vipExpiryTime;
	}

	public void setVipExpiryTime(long vipExpiryTime) {
		this.vipExpiryTime = vipExpiryTime;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getChildNickName() {
		return childNickName;
	}

	public void setChildNickName(String childNickName) {
		this.childNickName = childNickName;
	}

	public int getChildGender() {
		return childGender;
	}

	public void setChildGender(int childGender) {
		this.childGender = childGender;
	}

	public long getChildBirthday() {
		return childBirthday;
	}

	public void setChildBirthday(long childBirthday) {
		this.childBirthday = childBirthday;
	}


	public int getVipFlag() {
		return vipFlag;
	}

	public void setVipFlag(int vipFlag) {
		this.vipFlag = vipFlag;
	}

	public String getPayMsisdn() {
		return payMsisdn;
	}

	public void setPayMsisdn(String payMsisdn) {
		this.payMsisdn = payMsisdn;
	}

	public String getUSessionId() {
		return uSessionId;
	}

	public void setUSessionId(String uSessionId) {
		this.uSessionId = uSessionId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}


	public boolean isMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(boolean mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public int getVipType() {
		return vipType;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public boolean isUserInfoPoint() {
		return userInfoPoint;
	}

	public void setUserInfoPoint(boolean userInfoPoint) {
		this.userInfoPoint = userInfoPoint;
	}

	public int getUserState() {
		return userState;
	}

	public void setUserState(int userState) {
		this.userState = userState;
	}



	public String getSuberId() {
		return suberId;
	}

	public void setSuberId(String suberId) {
		this.suberId = suberId;
	}


	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMdn() {
		return mdn;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}


	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * Only 1 maps to false; 2 and any unknown value map to true.
	 */
	public boolean getProfileChildGender(){
        if(childGender==1){
            return false;
        }else if(childGender==2){
            return true;
        }
        return true;
    }

	/**
	 * Any value other than 1 or 2, such as GENDER_UNKOWN, gives an empty string.
	 */
	public String getChildGenderStr(){
        if(childGender==1){
            return "男";
        }else if(childGender==2){
            return "女";
        }
        return "";
    }

    /**
     * With no birthday set, returns the current month three years back, so a new profile shows a
     * plausible child's date instead of the 1970 epoch.
     */
    public String getBirthdayStr(){
        if(childBirthday==0){
        	Calendar calendar = Calendar.getInstance();
        	calendar.setTimeInMillis(System.currentTimeMillis());
        	calendar.set(Calendar.YEAR, calendar.get( Calendar.YEAR) -3);
			return DateUtils.formatCalendar(calendar, "yyyy-MM");
        }
        Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(childBirthday);
        return DateUtils.formatCalendar(calendar, "yyyy-MM");
    }

	/**
	 * Relies on the "yyyy-MM" form of getBirthdayStr; the piece before the dash is the year.
	 */
	public String getYear(){
		String birStr = getBirthdayStr();
		String[] arrays = birStr.split("-");
		return arrays[0];
	}

	/**
	 * Index 1 exists only when the formatted date contains a dash; with the pattern used,
	 * "YYYY-MM" gives "MM".
	 */
	public String getMonth(){
		String birStr = getBirthdayStr();
		String[] arrays = birStr.split("-");
		return arrays[1];
	}

    /**
     * Subtracts calendar years only, ignoring month and day: a birthday in December of last year
     * already gives 1. Unlike getBirthdayStr, an unset birthday yields 0 rather than three.
     */
    public int getBabyAge(){
        if(childBirthday==0){
            return 0;
        }
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(childBirthday);
        int year = birthday.get(Calendar.YEAR);
        Calendar nowDay = Calendar.getInstance();
        int nowYear = nowDay.get(Calendar.YEAR);
        return nowYear-year;
    }


}
