// Stand-in for Umeng share's UMWeb: a web card (link, title, description, thumbnail) to share.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public final String title;
    public final String description;
    public final UMImage thumb;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }
}
