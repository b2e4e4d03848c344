/*
 * String constants for the action type of logged events; the string values, not the constant
 * names, are what gets serialized and sent. UserActionManager.logExit sets EXIT_APP as a bean's
 * type, and AddLogTask compares a bean's type with LOGIN. The other constants carry no behaviour
 * in the code here.
 */
package com.dorvetra.migu.xbly.module.useraction.event;

/**
 * 打点的路径或动作
 */
public class ActionNames {
    /**
     * AddLogTask leaves suberId as the caller set it only for beans of this type; every other type
     * is overwritten with the current user's id.
     */
    public static final String LOGIN = "Login";
    public static final String SHARE = "Share";
    public static final String COLLECT = "Collect";
    public static final String MESSAGE_PUSH = "MessagePush";
    public static final String OPEN_EYECARE = "OpenEyecare";
    public static final String CLOSE_EYECARE = "CloseEyecare";
    public static final String DOWNLOAD = "Download";
    public static final String OPEN_MY_DOWNLOAD = "OpenMyDownload";
    public static final String OPEN_MY_MEDAL = "OpenMyMedal";
    /**
     * Lowercase, unlike the others; the value is sent exactly as written.
     */
    public static final String PAGER= "pager";
    public static final String OPEN_RECOMMENDED_CONTENT = "OpenRecommendedContent";


    /**
     * Constant name and value differ; the value is the one that reaches the log.
     */
    public static final String PLAY_XING_BOOK = "PlayDorveTra";
    public static final String PLAY_VIDEO = "PlayVideo";
    public static final String PLAY_AUDIO = "PlayAudio";

    public static final String OPEN_PARENT_CLASS = "OpenParentClass";
    public static final String OPEN_XING_BOOK_ALBUM = "OpenDorveTraAlbum";
    public static final String OPEN_AUDIO_ALBUM = "OpenAudioAlbum";
    public static final String OPEN_VIDEO_ALBUM = "OpenVideoAlbum";
    public static final String OPEN_COURSEWARE_ALBUM = "OpenCoursewareAlbum";
    public static final String SEARCH = "Search";
    public static final String VIP_POPUP = "VipPopup";
    public static final String GO_TO_BUY = "GoToBuy";
    public static final String FREE_USE = "FreeUse";

    public static final String PLAY_COMPLETE = "PlayComplete";
    public static final String PAY = "Pay";
    public static final String OPEN_PAGE = "OpenPage";
    public static final String OPEN_WEB_PAGE = "OpenWebPage";
    public static final String OPEN_MY_HISTORY = "OpenMyHistory";
    public static final String OPEN_READ_TIME = "OpenReadTime";
    public static final String OPEN_MY_FAVI = "OpenMyFavi";
    public static final String OPEN_VIP_TAB = "OpenVipTab";
    public static final String OPEN_LAUNCH = "OpenLaunch";
    public static final String PAY_RESULT = "PayResult";
    public static final String START_APP = "StartApp";
    /**
     * Used by logExit, saved to preferences and queued again by loadSavedLogs, so it reaches the
     * server one launch later.
     */
    public static final String EXIT_APP = "ExitApp";


}
