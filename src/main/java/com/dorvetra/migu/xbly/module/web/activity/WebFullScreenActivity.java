/*
 * Shows a full-screen web page whose address comes from the launching Intent, optionally extended
 * with query parameters from a serializable-map extra. onCreate runs the base setup first, then
 * builds the URL, sets up the top bar with or without a share action, sets up the web view and
 * adds a close button that starts hidden. getUrl hands the built URL to the base class,
 * getWebViewHander supplies a new WebStateListener on each call, and needRefershData reloads the
 * page.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;
import com.dorvetra.migu.xbly.utils.SerializableMap;

import java.util.Map;
import java.util.Set;

public class WebFullScreenActivity extends BaseFullScreenWebActivity {
    public static final String NEED_SHARE_EXTRA = "INTENT_NEED_SHARE";
    /**
     * Defaults to true, so the share action is shown unless the Intent passes false.
     */
    private boolean needShare = true;
    private View.OnClickListener topBarClickListener = new BackClickListener(this);
    public Button closeButton;
    public View backButton;
    public static final String INTENT_URL = "WebActivity.INTENT_URL";
    String url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(INTENT_URL)){
            url = intent.getStringExtra(INTENT_URL);
        }
        if (intent.hasExtra(NEED_SHARE_EXTRA)) {
            needShare = intent.getBooleanExtra(NEED_SHARE_EXTRA, true);
        }

        if (intent.hasExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_MAP")) {
            SerializableMap map = (SerializableMap) intent.getParcelableExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_MAP");
            Map<String, String> map1 = map.getMap();
            Set<String> strings = map1.keySet();
            String s = "";
            // Example: url a.html and map {x=1, y=2} give s = x=1&y=2&, then a.html?x=1&y=2&, and
            // after the last character is cut, a.html?x=1&y=2. A url already holding ? gets the
            // pairs joined with & instead. Keys and values are not encoded, and pair order follows
            // the map's key set.
            for (String key : strings) {
                String value = map1.get(key);
                s = s + key + "=" + value + "&";
            }
            // An empty map leaves s empty, so the url is untouched and no character is cut.
            if (!s.isEmpty()) {
                if (url.contains("?")) {
                    url = url + "&" + s;
                } else {
                    url = url + "?" + s;
                }
                url = url.substring(0, url.length() - 1);
            }
        }
        if (needShare) {
            initQMUITopBarLayout(webTop, topBarClickListener, showDialog());
        } else {
            initQMUITopBarLayout(webTop, topBarClickListener);
        }
        backButton = getBackTextButton();
        initWeb();

        //初始化关闭按钮
        closeButton = webTop.a("关闭", R.id.topbar_close_text);
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setTypeface(XbApplication.sTypeFace);
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled
        // twice.
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_15));
        closeButton.setOnClickListener(new CloseClickListener(this));

        if (LottieSkinHelper.isDefaultSkin()) {
            closeButton.setTextColor(ContextCompat.getColor(this, R.color.font_icon_color));
        } else {
            // For a non-default skin, the color is read from the skin resources under the id that
            // LottieSkinHelper maps font_icon_color to.
            closeButton.setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.font_icon_color)));
        }
    }

    @Override
    protected WebViewListener getWebViewHander() {
        return new WebStateListener(this);
    }

    protected View.OnClickListener showDialog() {
        return new ShareClickListener(this);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void needRefershData() {
        // With no webViewFactory yet, a refresh request does nothing.
        if (webViewFactory != null) {
            webViewFactory.reload2();
        }
    }
}
