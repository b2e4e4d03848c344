/*
 * Shows one recommendation in a RecyclerView: an optional header row built from the serialized
 * model in the intent, followed by a web row that loads the recommend page for the given id. The
 * web row's holder creates the WebManager and the JavaScript bridge objects and stores them in the
 * activity fields webHelper and jsFunction. RxEventConsumer uses those fields to answer page
 * callbacks, and onDestroy uses webHelper to tear the page down. The page reports its load
 * progress through ProgressBridge, which schedules layout work on the main thread, and the close
 * button goes through BackClickListener.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.web.js.BaseJsFunction;
import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;

public class TjDetailActivity extends BaseNormalActivity {

    /**
     * Optional intent extra keys: the first holds a serializable model for the header row, and the
     * second holds the id that is appended to the page URL.
     */
    public static final String INTENT_INFO = "TjDetailActivity.INTENT_INFO";
    public static final String INTENT_COMMEND_ID = "TjDetailActivity.INTENT_COMMEND_ID";

    @BindView(R.id.tj_detail_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tj_detail_close)
    ImageView close;
    @BindView(R.id.tj_detail_share)
    ImageView share;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    /**
     * Null when the intent carries no model, in which case the list shows only the web row.
     */
    TJBean.ResultBean.ModelBean model;
    String commendId = "";

    /**
     * Both are set by WebViewHolder's constructor, so they stay null until the web row's holder
     * has been created.
     */
    WebManager webHelper;
    protected BaseJsFunction jsFunction;
    private DetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tj_detail_layout);
        // Binding must follow setContentView, because the bound views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);

        if (getIntent().hasExtra(INTENT_INFO)) {
            model = (TJBean.ResultBean.ModelBean) getIntent().getSerializableExtra(INTENT_INFO);
        }

        if (getIntent().hasExtra(INTENT_COMMEND_ID)) {
            commendId = getIntent().getStringExtra(INTENT_COMMEND_ID);
        }

        // Events are observed on the main thread, which is where RxEventConsumer posts to the
        // page.
        rxSubscription = RxBus.getInstance().toObservable(RxEven.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxEventConsumer(this));

        // Runs after both extras are read, because the adapter takes the model and builds the URL
        // from commendId.
        initRecyclerView();

        close.setOnClickListener(new BackClickListener(this));
        share.setOnClickListener(new ShareClickListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        if (webHelper != null) {
            webHelper.destroy();
        }

        super.onDestroy();
    }

    private void initRecyclerView() {

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Example: commendId "42" gives H5_HOST + "app/recommend/index.html?id=42"; with no extra,
        // the URL ends in "id=".
        adapter = new DetailAdapter(this, model, AppConfig.H5_HOST + "app/recommend/index.html?id=" + commendId);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Holds at most two rows, and keeps the last header and web holders it created, which the
     * getters and setters expose.
     */
    class DetailAdapter extends RecyclerView.Adapter {

        private boolean hasModel = false;
        private Context context;
        private TJBean.ResultBean.ModelBean model;
        private String url;
        private SimpleImageViewHolder infoHolder;
        private WebViewHolder webHolder;
        private int itemHeight;

        public DetailAdapter(Context context, TJBean.ResultBean.ModelBean model, String url) {
            this.context = context;
            this.model = model;
            this.url = url;
            // Converts the 480dp dimension to whole pixels by rounding; for example, 1439.6 px +
            // 0.5 truncates to 1440.
            itemHeight = (int) (getResources().getDimension(R.dimen.dp_480) + 0.5f);


            if (this.model != null) {
                hasModel = true;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Type 0 is the header inflated from the template layout. Type 1 is a container that
            // fills the width, and its holder starts loading the page as soon as it is
            // constructed.
            if (viewType == 0) {
                infoHolder = new SimpleImageViewHolder(LayoutInflater.from(context).inflate(R.layout.dynamic_tj_normal_temp, parent, false));
                return infoHolder;
            } else if (viewType == 1) {

                // The height wraps the content, so the row grows with the loaded page.
                RelativeLayout view = new RelativeLayout(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                webHolder = new WebViewHolder(view, url);
                return webHolder;
            } else {
                // Not reached through getItemViewType, which only yields 0 or 1 for the row counts
                // it reports.
                return null;
            }


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (getItemViewType(position) == 0) {

                if (holder != null) {
                    ((SimpleImageViewHolder) holder).bindData(model, itemHeight);
                } else {


                    if (infoHolder == null) {
                        ImageView view = new ImageView(context);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                        infoHolder = new SimpleImageViewHolder(view);
                        infoHolder.bindData(model, itemHeight);

                    } else {
                        infoHolder.bindData(model, itemHeight);
                    }


                }

            } else if (getItemViewType(position) == 1) {

                // A non-null web holder needs no binding, because its page was already loaded in
                // the constructor.
                if (holder == null) {

                    if (webHolder == null) {
                        RelativeLayout view = new RelativeLayout(context);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        webHolder = new WebViewHolder(view, url);

                    }

                }
            }
        }

        @Override
        public int getItemCount() {

            // With a model there are two rows, the header and the web page; without one, there is
            // only the web row.
            if (hasModel) {
                return 2;
            } else {
                return 1;
            }

        }

        @Override
        public int getItemViewType(int position) {

            // The position doubles as the type when the header exists (0 is the header, 1 is the
            // web row); otherwise the single row is always the web type.
            if (hasModel) {
                return position;
            } else {
                return 1;
            }

        }

        public SimpleImageViewHolder getInfoHolder() {
            return infoHolder;
        }

        public void setInfoHolder(SimpleImageViewHolder infoHolder) {
            this.infoHolder = infoHolder;
        }

        public WebViewHolder getWebHolder() {
            return webHolder;
        }

        public void setWebHolder(WebViewHolder webHolder) {
            this.webHolder = webHolder;
        }
    }

    /**
     * Header row that shows the model's background image and its subtitle, name and brief texts.
     */
    public class SimpleImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dynamic_icon)
        ImageView dynamicIcon;
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.brief)
        TextView brief;
        @BindView(R.id.dynamic_tj_normal_rl)
        RelativeLayout dynamicTjNormalRl;
        @BindView(R.id.tj_text_ll)
        LinearLayout tjTextLl;

        public SimpleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The margin is changed on the existing params object, here set to 30dp rounded to
            // pixels.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tjTextLl.getLayoutParams();
            int height = (int) (getResources().getDimension(R.dimen.dp_30) + 0.5f);
            params.topMargin = height;

            CommonUtils.setBold(subTitle);
            CommonUtils.setBold(name);

        }

        public void bindData(TJBean.ResultBean.ModelBean model, int height) {

            // The row height comes from the adapter's rounded 480dp value, and model must be
            // non-null here.
            dynamicTjNormalRl.getLayoutParams().height = height;
            ImageHelper.displayImage3(model.getBackground(), dynamicIcon);

            subTitle.setTextColor(model.getReallyColor(TjDetailActivity.this));
            name.setTextColor(model.getReallyColor(TjDetailActivity.this));
            brief.setTextColor(model.getReallyBriefColor(TjDetailActivity.this));

            // Each text is shown only when the model supplies a valid string; otherwise it is
            // GONE, so it takes no space.
            if (CommonUtil.isValidString(model.getSubtitle())){
                subTitle.setText(model.getSubtitle());
                subTitle.setVisibility(View.VISIBLE);
            }else {
                subTitle.setVisibility(View.GONE);
            }

            if (CommonUtil.isValidString(model.getName())){
                name.setText(model.getName());
                name.setVisibility(View.VISIBLE);
            }else {
                name.setVisibility(View.GONE);
            }

            if (CommonUtil.isValidString(model.getBrief())){
                brief.setText(model.getBrief());
                brief.setVisibility(View.VISIBLE);
            }else {
                brief.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Holder whose construction loads url into the container and sets up the page's JavaScript
     * interfaces.
     */
    public class WebViewHolder extends RecyclerView.ViewHolder {

        private com.just.b_2 agentWeb;
        public RelativeLayout container;

        public WebViewHolder(View itemView, String url) {
            super(itemView);

            container = (RelativeLayout) itemView;
            // Stored in the activity field, so onDestroy and RxEventConsumer act on the most
            // recently created page.
            webHelper = WebManager.create();
            agentWeb = webHelper.load(TjDetailActivity.this, url, container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT), null);

            View webView;

            // 系统WebView与X5内核取视图的方式不同
            if (agentWeb.getWebViewType() == com.just.b_2.a_2.WEBVIEW) {
                webView = ((AgentWeb) agentWeb).getWebCreator().get();
            } else {
                webView = ((com.just.agentwebX5.e_2) agentWeb).f().e().getView();
            }

            // jsFunction is exposed to the page as "kx" and holds the callback fields that
            // RxEventConsumer later answers; ProgressBridge is exposed as "App".
            jsFunction = new BaseJsFunction(TjDetailActivity.this, webHelper);
            webHelper.addJsInterface(jsFunction, "kx");
            webHelper.addJsInterface(new ProgressBridge(), "App");

            webView.setFocusableInTouchMode(false);

            webView.requestFocus();

        }

        public View getWebView() {
            if (agentWeb.getWebViewType() == com.just.b_2.a_2.WEBVIEW) {
                return ((AgentWeb) agentWeb).getWebCreator().get();
            } else {
                return ((com.just.agentwebX5.e_2) agentWeb).f().e().getView();
            }
        }


    }

    /**
     * Bridge that the page calls as App.resize with a load progress, where 100 means done.
     */
    public class ProgressBridge {
        final TjDetailActivity activity = TjDetailActivity.this;

        // 网页加载未完成时一秒后再处理，完成后在主线程处理
        @JavascriptInterface
        public void resize(float progress) {
            // JavaScript interface calls arrive off the main thread, so both paths hand the work
            // to the main looper: resize(60) goes through ResizeWebViewRunnable after one second,
            // and resize(100) runs WebViewLayoutRunnable right away.
            if (progress < 100f) {
                new Handler(Looper.getMainLooper()).postDelayed(new ResizeWebViewRunnable(this), 1000l);
            } else {
                runOnUiThread(new WebViewLayoutRunnable(this, progress));
            }
        }
    }

}
