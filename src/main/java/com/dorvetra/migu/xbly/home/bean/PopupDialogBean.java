/*
 * Describes one popup dialog and turns its raw fields into display values. getRealColor maps the
 * color name to an ARGB int. getTopText builds the top line from topBrief and topBriefDate
 * according to topBriefType. getRealMiddleBrief fills a card-reward template for card task popups.
 * In the first and third, a null string throws inside a try block, and the catch returns a default
 * value.
 */
package com.dorvetra.migu.xbly.home.bean;

import android.text.TextUtils;

import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PopupDialogBean {

    /**
     * Read by getRealColor, which only recognises "black"; any other value shows as white.
     */
    private String color;
    private String bgPic;
    private String bottomBrief;
    private boolean deleteFlag;
    private long endTime;
    private String id;
    private String link;
    private String middleBrief;
    private String name;
    private int pushRule;
    private long startTime;
    private String topBrief;
    /**
     * Used by getTopText as epoch milliseconds: it is compared with System.currentTimeMillis() and
     * passed to Date.setTime.
     */
    private long topBriefDate;
    private String topBriefType;//none、countDown、expiryDate
    private String type;
    private String user;
    private int cardDay;
    private int cardNum;

    /**
     * For example, "black" gives 0xff333333, while "red", "" and null all give 0xffffffff; null
     * reaches white through the caught NullPointerException.
     */
    public int getRealColor(){
        int black=0Xff333333;
        int white=0xffffffff;
        try {
            if(color.equals("black"))
                return black;
            else if(color.equals("white"))
                return white;
            else
                return white;
        }catch (Exception e){
            return white;
        }
    }

    public String getTopText(){
        String result="";
        // A missing type or "none" takes the plain branch. An unrecognised value such as "other"
        // matches neither inner branch, so the result stays "".
        if(CommonUtil.isValidString(topBriefType)&&!topBriefType.equals("none")){
            if(topBriefType.equals("countDown")){
                //公式： 24h=1天 1h=3600000ms 1d=86400000ms
                long cutdown=topBriefDate-System.currentTimeMillis();
                // A date already reached yields an empty line rather than a negative count.
                if(cutdown<=0)
                    return "";
                int fen=86400000;
                int xiaoshi=3600000;
                // Long division already truncates to whole days, and the remainder, under one day,
                // fits in an int. For example, 90,000,000 ms gives 1 day with 3,600,000 ms left,
                // which is 1 hour, so the line becomes topBrief + " 1天1小时".
                int tian=(int)Math.floor(cutdown/fen);
                int tianyu=(int)(cutdown%fen);
                int shi=(int)Math.floor(tianyu/xiaoshi);
                result="";
                if(tian>0)
                    result=result+String.valueOf(tian)+"天";
                if(shi>0)
                    result=result+String.valueOf(shi)+"小时";
                // Under one hour left still reads as an hour: 1,800,000 ms gives "1小时" instead of
                // an empty count.
                if(tian==0&&shi==0)
                    result="1小时";
                result=topBrief+" "+result;
            }else if(topBriefType.equals("expiryDate")){
                //格式： yyyy年MM月dd日
                Date d=new Date();
                d.setTime(topBriefDate);
                // The pattern begins with a space, which separates the date from topBrief once
                // joined. The date is formatted in the device's default time zone.
                result = new SimpleDateFormat(" yyyy年MM月dd日", Locale.getDefault()).format(d);
                result=topBrief+result;
            }
        }else{
            // The plain branch shows topBrief as is, turning null or empty into "".
            if(TextUtils.isEmpty(topBrief))
                result="";
            else
                result=topBrief;
        }
        return result;
    }

    public String getRealMiddleBrief(){
        // The first %d takes cardNum and the second cardDay, so 2 cards of 7 days read as 2张7天.
        String mergePopTemp="恭喜获得%d张%d天会员体验卡，可赠送给好友使用。让宝宝们一起阅读成长！";
        String result="";
        try {
            // A null type throws here, and the catch returns middleBrief, the same value a
            // non-card type gets.
            if (type.equals("cardTaskPopup")) {
                result = String.format(mergePopTemp, cardNum, cardDay);
            } else{
                result=middleBrief;
            }
            return result;
        } catch (Exception e) {
            return middleBrief;
        }
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getBottomBrief() {
        return bottomBrief;
    }

    public void setBottomBrief(String bottomBrief) {
        this.bottomBrief = bottomBrief;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMiddleBrief() {
        return middleBrief;
    }

    public void setMiddleBrief(String middleBrief) {
        this.middleBrief = middleBrief;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPushRule() {
        return pushRule;
    }

    public void setPushRule(int pushRule) {
        this.pushRule = pushRule;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTopBrief() {
        return topBrief;
    }

    public void setTopBrief(String topBrief) {
        this.topBrief = topBrief;
    }

    public long getTopBriefDate() {
        return topBriefDate;
    }

    public void setTopBriefDate(long topBriefDate) {
        this.topBriefDate = topBriefDate;
    }

    public String getTopBriefType() {
        return topBriefType;
    }

    public void setTopBriefType(String topBriefType) {
        this.topBriefType = topBriefType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getCardDay() {
        return cardDay;
    }

    public void setCardDay(int cardDay) {
        this.cardDay = cardDay;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }
}
