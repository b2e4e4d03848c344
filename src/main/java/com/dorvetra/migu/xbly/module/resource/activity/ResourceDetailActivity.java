/*
 * Shows a resource's detail page in a web view, with share and collect buttons in the top bar.
 * onCreate reads the resource id, type, series mode and an optional ready-made bean from the
 * intent. getData then fills the shared data object, either from that bean or from one of two
 * server calls whose callbacks write into it. getDataSuc sets up the web page and the collect
 * label, and getUrl builds the page address from the loaded type and id. The listeners and
 * CollectCallback read data directly, and isDealCollect allows one collect request at a time.
 */
package com.dorvetra.migu.xbly.module.resource.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.web.activity.BaseWebActivity;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 资源详情
 */
public class ResourceDetailActivity extends BaseWebActivity {

    /**
     * Intent keys for a ResourceSeriesBean or ResourceDetailBean that is passed in already loaded;
     * getData uses it to skip the first server call.
     */
    public static final String INTENT_SERIES = "ResourceDetailActivity.INTENT_SERIES";
    public static final String INTENT_DATA = "ResourceDetailActivity.INTENT_DATA";

    /**
     * Shared with the callbacks and listeners, which read and write it in place.
     */
    public DetailBean data = new DetailBean();
    public String orid = "";
    public String resType = "";
    /**
     * Picks the series call and bean over the detail ones. It also changes the PKG page in getUrl
     * and is sent with collect requests.
     */
    public boolean isSeries = true;
    protected Gson gson = new Gson();
    Activity activity;

    LoadingUI loadingUI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        Intent intent = getIntent();
        if (intent.hasExtra("orid")) {
            orid = intent.getStringExtra("orid");
        }

        if (intent.hasExtra("com.zhexinit.utils.INTENT_RESTYPE")) {
            resType = intent.getStringExtra("com.zhexinit.utils.INTENT_RESTYPE");
        }

        if (intent.hasExtra("com.zhexinit.utils.INTENT_IS_SERIES")) {
            isSeries = intent.getBooleanExtra("com.zhexinit.utils.INTENT_IS_SERIES",true);
        }

        if (intent.hasExtra(INTENT_SERIES)) {
            seriesBean = intent.getParcelableExtra(INTENT_SERIES);
        }

        if (intent.hasExtra(INTENT_DATA)) {
            detailBean = intent.getParcelableExtra(INTENT_DATA);
        }


        // Created before getData, because the network path calls showLoading and the callbacks
        // report errors on it.
        loadingUI = LoadingUI.create(this, webContent, new LoadingRetryListener(this));
        loadingUI.applyTitleColor(Color.BLACK);

        initQMUITopBarLayout(webTop, null,
                shareListener,
                collectListener
                );
        // Assigned before getData, since getDataSuc can run at once from a passed bean and sets
        // this view's text.
        collectView = (TextView) getCollectImageButton();

        getData(false);

    }

    /**
     * Each bean is dropped after its first use, so later calls, refreshes included, go to the
     * server.
     */
    private ResourceSeriesBean seriesBean;
    private ResourceDetailBean detailBean;

    /**
     * Uses the bean for the current mode when isRefersh is false and CommonUtil.isValidString
     * accepts the bean's id and type; otherwise it starts the matching server call. For example, a
     * series bean with an id and type VIDEO fills data and calls getDataSuc with no request.
     */
    protected void getData(boolean isRefersh) {
        if (isSeries) {
            if (isRefersh || seriesBean == null
                    || !CommonUtil.isValidString(seriesBean.getId())
                    || !CommonUtil.isValidString(seriesBean.getType())) {
                getDataUseSeries();
            } else {
                data.setId(seriesBean.getId());
                data.setBrief(seriesBean.getBrief());
                data.setType(seriesBean.getType());
                data.setCover(seriesBean.getCover());
                data.setCollectFlag(seriesBean.isCollectFlag());
                data.setName(seriesBean.getName());
                getDataSuc();
                seriesBean = null;
            }
        } else {
            if (isRefersh || detailBean == null
                    || !CommonUtil.isValidString(detailBean.getId())
                    || !CommonUtil.isValidString(detailBean.getResType())) {
                getDataUseDetail();
            } else {
                data.setId(detailBean.getId());
                data.setBrief(detailBean.getBrief());
                data.setType(detailBean.getResType());
                data.setCover(detailBean.getCover());
                data.setCollectFlag(detailBean.isCollectFlag());
                data.setName(detailBean.getTitle());
                getDataSuc();
                detailBean = null;
            }
        }

    }

    /**
     * Runs the request on the io scheduler and hands the reply to SeriesCallback on the main
     * thread, where it can touch views.
     */
    protected void getDataUseSeries() {
        loadingUI.showLoading(null);

        RxHttpUtils.getInstance().createApi(ResourceApi.class).getSeriesList(orid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SeriesCallback(this));
    }

    protected void getDataUseDetail() {
        loadingUI.showLoading(null);

        RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi(orid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailCallback(this));
    }

    public String getType() {
        return data.getType();
    }

    public boolean getisSeries() {
        return isSeries;
    }

    /**
     * VIDEO and BOOK open the album page and P_CLASS the classroom page. PKG opens the album page
     * in series mode and the courseware page otherwise. Types not listed leave the result empty.
     * For example, BOOK with id 42 gives H5_HOST +
     * app/discovery/res-album.html?orid=42&resType=BOOK.
     */
    @Override
    public String getUrl() {
        String result = "";
        switch (data.getType()) {
            case "VIDEO":
            case "BOOK":
                result = AppConfig.H5_HOST + "app/discovery/res-album.html?orid=" + data.getId() + "&resType=" + data.getType();
                break;
            case "P_CLASS":
                result = AppConfig.H5_HOST + "app/discovery/class-room.html?orid=" + data.getId() + "&resType=" + data.getType();
                break;
            case "PKG":
                if (isSeries) {
                    result = AppConfig.H5_HOST + "app/discovery/res-album.html?orid=" + data.getId() + "&resType=" + data.getType();
                } else {
                    result = AppConfig.H5_HOST + "app/story-house/course-ware.html?orid=" + data.getId() + "&resType=" + data.getType();
                }
                break;
        }
        return result;
    }

    @Override
    protected WebViewListener getWebViewHander() {
        return null;
    }

    /**
     * Posts the call to the UI thread, so callers on other threads can use it. The true flag skips
     * any passed bean and always asks the server.
     */
    @Override
    public void needRefershData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getData(true);
            }
        });
    }


    /**
     * Called once data holds a loaded resource, either straight from getData or from a server
     * callback.
     */
    protected void getDataSuc() {

        if (this.data == null) {
            return;
        }
        initWeb();
        // This checks resType from the intent, not the loaded type. For these types the collect
        // button is hidden, and a STOP action is sent to a service limited to this app's package.
        if (ResourceType.isParentClass(resType) || ResourceType.isPkg(resType)) {//亲子课程和PKG类型隐藏收藏按钮
            collectView.setVisibility(View.GONE);

            Intent intent = new Intent("com.dorvetra.migu.musicservice.action.STOP");
            intent.setPackage(getPackageName());
            startService(intent);
        }
        if (this.data.isCollectFlag()) {
            collectView.setText(getString(R.string.xb_collected));
        } else {
            collectView.setText(getString(R.string.xb_uncollect));
        }
        webTop.a(this.data.getName());
    }

    protected boolean dataIsNotNull() {
        return data != null && data.getId() != null;
    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before
     * onCreate passes them to the top bar.
     */
    private View.OnClickListener shareListener = new ShareClickListener(this);

    private View.OnClickListener collectListener = new CollectClickListener(this);

    TextView collectView;
    /**
     * True while a collect request is in flight; CollectCallback clears it on success and on
     * error.
     */
    boolean isDealCollect = false;



    /**
     * Sends cancelCollect when isCollect is true and collect otherwise, with the id, type and
     * series mode. A repeat tap while a request is pending returns early. CollectCallback receives
     * isCollect so that it can choose the new label.
     */
    final void dealCollect(final boolean isCollect) {
        if (isDealCollect) return;
        isDealCollect = true;
        Observable<ResultBean> apiObj;
        ResourceApi resourceApi = RxHttpUtils.getInstance().createApi(ResourceApi.class);
        if (isCollect) {
            apiObj = resourceApi.cancelCollect(data.getId(), data.getType(), isSeries);
        } else {
            apiObj = resourceApi.collect(data.getId(), data.getType(), isSeries);
        }
        final long s = System.currentTimeMillis();
        apiObj
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectCallback(this,isCollect));
    }

    class DetailBean {
        String id;
        String brief ;
        String resType;
        boolean collectFlag ;
        String cover ;
        String name ;

        public String getType() {
            return this.resType;
        }

        public void setType(String resType) {
            this.resType = resType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public boolean isCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(boolean collectFlag) {
            this.collectFlag = collectFlag;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
