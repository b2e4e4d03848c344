package com.dorvetra.migu.xbly.module.resource;

import android.content.Context;

import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

public final class ResourceType {

    public final static String TYPE_VIDEO = "VIDEO";
    public final static String TYPE_AUDIO = "AUDIO";
    public final static String TYPE_DORVETRA = "BOOK";
    public final static String TYPE_PARENTCLASS = "P_CLASS";
    public final static String TYPE_PKG = "PKG";
    public final static String TYPE_XIAOETECH_AUDIO = "XIAOETECH_AUDIO";
    public final static int RESOURCETYPE_VIP = 0x0120;//VIP

    //判断类型工具类
    public static boolean isDorveTra(String type){

        // isDorveTra, isAudio and isVideo upper-case the input first, so "audio" also matches.
        // isParentClass, isPkg and isXiaoEtechAudio need the exact case.
        if(type==null)return false;
        if(TYPE_DORVETRA.equals(type.toUpperCase())){
            return true;
        }else {
            return false;
        }

    }

    public static boolean isAudio(String type){

        if(type==null)return false;
        if(TYPE_AUDIO.equals(type.toUpperCase())){
            return true;
        }else {
            return false;
        }

    }

    public static boolean isVideo(String type){

        if(type==null)return false;
        if(TYPE_VIDEO.equals(type.toUpperCase())){
            return true;
        }else {
            return false;
        }

    }
    /**
     * Like every test here, a null type returns false rather than throwing.
     */
    public static boolean isParentClass(String type){

        if(type==null)return false;
        if(TYPE_PARENTCLASS.equals(type)){
            return true;
        }else {
            return false;
        }

    }
    public static boolean isPkg(String type){

        if(type==null)return false;
        if(TYPE_PKG.equals(type)){
            return true;
        }else {
            return false;
        }

    }

    /**
     * 是否是小鹅ETech音频
     */
    public static boolean isXiaoEtechAudio(String type){
        if (type == null){
            return false;
        }
        return TYPE_XIAOETECH_AUDIO.equals(type);

    }

    /**
     * The switch compares resType exactly, so lowercase types and XIAOETECH_AUDIO match no case,
     * leave uri null and open nothing; a null resType throws a NullPointerException at the switch.
     */
    public static void startResource(Context context, String resType, String resOrid, boolean allInOne){

        String uri = null;
        switch (resType){
            case TYPE_DORVETRA:
                // allInOne picks the series route over the single-item route, e.g. BOOK with
                // allInOne goes to dorvetra/series.
                if(allInOne)
                    uri = getUrl("dorvetra/series", resType, resOrid);
                else
                    uri = getUrl("dorvetra/detail", resType, resOrid);
                break;
            case TYPE_AUDIO:
                if(allInOne)
                    uri = getUrl("music/series", resType, resOrid);
                else
                    uri = getUrl("audioplay", resType, resOrid);
                break;
            case TYPE_VIDEO:
                if(allInOne)
                    uri = getUrl("babyclass/series", resType, resOrid);
                else
                    uri = getUrl("babyclass/single", resType, resOrid);
                break;
            case TYPE_PARENTCLASS:
                // Parent classes always open the series route, whatever allInOne is.
                uri = getUrl("parentclass/series", resType, resOrid);
                break;
            case TYPE_PKG:
                if(allInOne)
                    uri = getUrl("pkg/list", resType, resOrid);
                else
                    uri = getUrl("pkg/detail", resType, resOrid);
                break;
        }

        // Only a type matched above reaches the router.
        if(uri != null){
            MoreLinkHelper.getInstance().dealUrlRoute(context, uri);
        }

    }

    private static String getUrl(String act, String resType, String resOrid){
        StringBuilder builder = new StringBuilder();
        builder.append("xbmg://");
        builder.append(act);
        builder.append("?resType=");
        builder.append(resType);
        builder.append("&orid=");
        builder.append(resOrid);
        return builder.toString();
    }
}
