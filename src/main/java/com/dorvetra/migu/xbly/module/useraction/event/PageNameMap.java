/*
 * Page-name constants for logs, plus pageMap, which maps an Activity's simple class name to one of
 * them and is filled once by the static initializer. UserActionManager.getPageName and
 * resolvePageName consult pageMap before their URL and type rules, so an entry here overrides
 * those rules for that class name. Only HomeActivity's tab handling in getPageName runs first.
 * Constants without a map entry, such as the tab, URL and album names, are returned directly by
 * those methods.
 */
package com.dorvetra.migu.xbly.module.useraction.event;

import android.support.v4.util.ArrayMap;

public class PageNameMap {
    public static final String XING_BOOK_ALBUM = "DorveTraAlbum";
    public static final String AUDIO_ALBUM = "AudioAlbum";
    public static final String VIDEO_ALBUM = "VideoAlbum";
    public static final String COURSEWARE_ALBUM = "CoursewareAlbum";
    public static final String MY_MEDAL = "MyMedal";
    public static final String MY_DOWNLOAD = "MyDownload";
    public static final String TAB_RECOMMENDED = "TabRecommended";
    public static final String TAB_LOOK = "TabLook";
    /**
     * Lowercase "l", unlike the other tab names; sent exactly as written.
     */
    public static final String TAB_LISTEN = "Tablisten";
    public static final String TAB_VIP = "TabVip";
    public static final String TAB_PERSONAL = "TabPersonal";
    public static final String MY_INFO = "MyInfo";
    public static final String MY_HISTORY = "MyHistory";
    public static final String MY_FAVI = "MyFavi";
    public static final String POINTS_MALL = "PointsMall";
    public static final String EXCHANGE = "Exchange";
    public static final String SIGNIN = "Signin";
    public static final String USER_INSTRUCTIONS = "Userinstructions";
    public static final String VIP_RIGHTS = "Viprights";
    public static final String SETTING = "Setting";
    public static final String LOGIN = "Login";
    public static final String VIP_BUY = "VipBuy";
    public static final String SEARCH = "Search";
    public static final String SEARCH_RESULT = "SearchResult";
    public static final String DYNAMIC_PAGE = "DynamicPage";
    public static final String AUDIO_PLAYER = "AudioPlayer";
    public static final String VIDEO_PLAYER = "VideoPlayer";
    public static final String XING_BOOK_PLAYER = "DorveTraPlayer";
    public static final String PARENT_CLASS_XING_BOOK = "ParentClassDorveTra";
    public static final String COURSEWARE = "Courseware";
    public static final String RECOMMENDED_CONTENT = "RecommendedContent";
    /**
     * Raw ArrayMap read back with a String cast in both resolvers, so only String values belong in
     * it.
     */
    public static ArrayMap pageMap = new ArrayMap();

    static {
        //打点页面名转换-begin
        pageMap.put("ProfileActivity", MY_INFO);
        // Keys must equal the simple class name exactly, case included, as cut from toString by
        // getPageName, for example "HistoryActivity".
        pageMap.put("HistoryActivity", MY_HISTORY);
        pageMap.put("SettingsActivity", SETTING);
        // Gives the page name "Login", the same string as ActionNames.LOGIN, though here it names
        // a page, not an action.
        pageMap.put("UserActivity", LOGIN);
        pageMap.put("SearchActivity", SEARCH);
        pageMap.put("SearchSecActivity", SEARCH_RESULT);

        pageMap.put("MiguTingPlayAct", AUDIO_PLAYER);
        pageMap.put("VideoPlayActivity", VIDEO_PLAYER);
        // Key differs in case from the "DorveTra" spelling of the constants; lookups are exact, so
        // it matches only a class of that exact name.
        pageMap.put("DorvetraPlayerActivity", XING_BOOK_PLAYER);
        pageMap.put("TjDetailActivity", RECOMMENDED_CONTENT);

        pageMap.put("CollectActivity", MY_FAVI);
        pageMap.put("DownLoadActivity", MY_DOWNLOAD);
    }
}
