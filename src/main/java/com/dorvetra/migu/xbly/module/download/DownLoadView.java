/*
 * Renders one download item (cover, title, corner tag, delete button, state overlay and progress)
 * and keeps it current from download-client callbacks. The constructors inflate and bind the
 * layout; the four-argument one also stores the bean, delete mode and listener and draws at once.
 * Matching events update the bean and post UI work through StateRefreshTask, ProgressTextTask or
 * PercentProgressTask. A click passes through a 500 ms throttle, a click sound and a fast-click
 * guard before it reaches the ItemListener.
 */
package com.dorvetra.migu.xbly.module.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.download.service.DownloadEventListener;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.FrescoImageLoader;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Item view for one download. While attached it receives DownloadEventListener events and ignores
 * those for other task ids.
 */
public class DownLoadView extends RelativeLayout implements View.OnClickListener, DownloadEventListener {
    private static final String LOG_TAG = "XBLOG_DownLoadView";
    public DownLoadView(Context context) {
        this(context, null);
    }

    /**
     * The fields are set only after the chained constructor has inflated and bound the views, so
     * refreshView can reach them; data and deleteMode must be assigned before it runs.
     */
    public DownLoadView(Context context, DownLoadBean topicListBean, boolean deleteMode, DownLoadAdapter.ItemListener itemListener) {
        this(context,null);
        data = topicListBean;
        this.deleteMode = deleteMode;
        listener = itemListener;
        refreshView();
    }

    public DownLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The ButterKnife-bound views are usable only after bind, so
     * nothing may touch them earlier.
     */
    public DownLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.adapter_download,this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.down_content_rl)
    RelativeLayout downContentRl;
    @BindView(R.id.down_cover)
    SimpleDraweeView downCover;
    @BindView(R.id.icon_down)
    TextView iconDown;
    @BindView(R.id.down_state)
    TextView downState;
    @BindView(R.id.down_state_rl)
    RelativeLayout downStateRl;
    @BindView(R.id.icon_corner)
    ImageView corner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.down_delete)
    ImageView downDelete;
    @BindView(R.id.down_pro)
    TextView downPro;
    @BindView(R.id.down_load_ll)
    LinearLayout downLoadLl;

    /**
     * The bean on display. While it is null, refreshView and every event handler return early.
     */
    DownLoadBean data;

    /**
     * Skips the redraw when the new bean equals the current one. If the current bean is null,
     * equals throws, and the empty catch falls through to assign the bean and redraw.
     */
    public void setData(DownLoadBean  data) {
        try {
            if(this.data.equals(data)) {
                return;
            }
        }
        catch (Exception e){
        }
        this.data = data;
        refreshView();
    }

    /**
     * Redraws the whole item from data: title, cover, delete button, state overlay, size by
     * resource type, corner tag and click listeners.
     */
    private void refreshView() {
        if (data == null) {
            return ;
        }
        title.setText(data.getTitle());
        String cover = data.getCover();
        if (TextUtils.isEmpty(cover)) {
            FrescoImageLoader.loadResource(downCover, R.drawable.image_error);
        } else {
            // The loaded cover URL is kept as a view tag keyed by the view's id, so rebinding the
            // same URL skips the reload. On first use the tag is null (or not a String), the
            // lookup throws, and the catch loads the URL and stores the tag.
            try {
                String imageTag = (String) downCover.getTag(downCover.getId());
                if(!imageTag.equals(cover)) {
                    downCover.setTag(downCover.getId(),cover);
                    FrescoImageLoader.loadUrl(downCover, cover);
                }
            }
            catch (Exception e){
                FrescoImageLoader.loadUrl(downCover, cover);
                downCover.setTag(downCover.getId(),cover);
            }
        }
        downDelete.setVisibility(deleteMode?VISIBLE:INVISIBLE);


        refreshStateView();
        // Each dimension is rounded to the nearest pixel by adding 0.5 before truncating; for
        // example, 150.6 px becomes 151.
        int dp100 = (int)(getContext().getResources().getDimension(R.dimen.dp_100) + 0.5f);
        int dp109 = (int)(getContext().getResources().getDimension(R.dimen.dp_109) + 0.5f);
        int dp120 = (int)(getContext().getResources().getDimension(R.dimen.dp_120) + 0.5f);
        int dp160 = (int)(getContext().getResources().getDimension(R.dimen.dp_160) + 0.5f);
        int dp169 = (int)(getContext().getResources().getDimension(R.dimen.dp_169) + 0.5f);
        // BOOK items get a 100 by 100 cover and a 109-wide item; every other type gets 160 by 120
        // and 169. getResType must be non-null. The root width changes only when the view already
        // has layout params.
        if(data.getResType().equals("BOOK")) {
            ViewGroup.MarginLayoutParams mDownContent = (ViewGroup.MarginLayoutParams) downContentRl.getLayoutParams();
            mDownContent.width = dp100;
            mDownContent.height = dp100;
            ViewGroup.MarginLayoutParams mTitle = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            mTitle.width = dp100;
            ViewGroup.MarginLayoutParams mDownCover = (ViewGroup.MarginLayoutParams) downCover.getLayoutParams();
            mDownCover.width = dp100;
            mDownCover.height = dp100;
            ViewGroup.LayoutParams mLayout = this.getLayoutParams();
            if (mLayout !=null){
                mLayout.width = dp109;
            }
        }
        else {
            ViewGroup.MarginLayoutParams mDownContent = (ViewGroup.MarginLayoutParams) downContentRl.getLayoutParams();
            mDownContent.width = dp160;
            mDownContent.height = dp120;
            ViewGroup.MarginLayoutParams mTitle = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            mTitle.width = dp160;
            ViewGroup.MarginLayoutParams mDownCover = (ViewGroup.MarginLayoutParams) downCover.getLayoutParams();
            mDownCover.width = dp160;
            mDownCover.height = dp120;
            ViewGroup.LayoutParams mLayout = this.getLayoutParams();
            if (mLayout !=null){
                mLayout.width = dp169;
            }
        }
        DynamicViewUtils.setTagIcon(data.getGetWay(),corner);

        // Both the delete button and the item body route to this view's onClick, which forwards
        // them to the listener.
        downDelete.setOnClickListener(this);
        downLoadLl.setOnClickListener(this);
    }
    /**
     * Controls only the visibility of the delete button; setDelete changes it without a full
     * refresh.
     */
    boolean deleteMode;
    public void setDelete(boolean delete) {
        deleteMode = delete;
        downDelete.setVisibility(deleteMode?VISIBLE:INVISIBLE);
    }

    /**
     * Receives item clicks. When it is null, a click is still throttled and plays its sound but
     * goes no further.
     */
    private DownLoadAdapter.ItemListener listener;

    /**
     * Posting runs the update on the UI thread even when a callback arrives from elsewhere.
     * StateRefreshTask reads data when it runs, so it shows the latest state.
     */
    private void refreshStateView() {
        downStateRl.post(new StateRefreshTask(this));
    }

    @Override
    public void updateState(String taskId, int status) {
        // taskId must be non-null, or equalsIgnoreCase throws; events for other ids are dropped
        // here.
        if (data == null || !taskId.equalsIgnoreCase(data.getId())) {
            return;
        }

        data.setTaskState(status);
        refreshStateView();
    }

    @Override
    public void onProgress(String taskId, int progress) {
        if (data == null || !taskId.equalsIgnoreCase(data.getId())) {
            return;
        }

        // Only VIDEO items show this form, where progress is already a percentage; for example, 42
        // is shown as "42%".
        if (data.getResType().equalsIgnoreCase("VIDEO")) {
            downPro.setVisibility(VISIBLE);
            downPro.post(new ProgressTextTask(this,progress));
        }
    }

    @Override
    public void updateProgress(String taskId, int progress, int userdata) {
        if (data == null || !taskId.equalsIgnoreCase(data.getId())) {
            return;
        }

        // Only BOOK items use this form, where progress is a count out of userdata;
        // PercentProgressTask converts it, so 3 of 12 shows 25%.
        if (data.getResType().equalsIgnoreCase("BOOK")) {
            downPro.setVisibility(VISIBLE);
            downPro.post(new PercentProgressTask(this,progress,userdata));
        }
    }

    @Override
    public void stopAll() {

    }

    @Override
    public void stop(String taskId) {

    }

    @Override
    public void delete(String taskId) {

    }

    @Override
    public void onFinish(String taskId, int result) {
        if (data == null || !taskId.equalsIgnoreCase(data.getId())) {
            return;
        }
        // Every finish, whatever its result, sets down state 3. StateRefreshTask has no case for
        // 3, so the item shows the default retry prompt.
        data.setDownState(3);
        refreshStateView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach and removal on detach must stay paired, so the client does not
        // keep calling views that have left the window.
        XbApplication.getDownloadClient().addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XbApplication.getDownloadClient().removeCallback(this);
    }


    /**
     * Static description of onClick, built once in the static block. Each click wraps it with v,
     * so the click path can read v as its first argument.
     */
    private static JoinPoint.StaticPart sJoinPoint = null;

    static {
        initJoinPoints();
    }

    // Builds the static join point used by the woven onClick advice.
    private static void initJoinPoints() {
        Factory factory = new Factory("DownLoadView.java", DownLoadView.class);

        sJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.module.download.DownLoadView",
                "android.view.View", "v", "", "void"), 310);
    }

    @Override
    public void onClick(View v) {
        // The same join-point object is passed both as JoinPoint and as ProceedingJoinPoint,
        // together with the DoubleClickAspect instance.
        JoinPoint joinPoint = Factory.makeJP(sJoinPoint, DownLoadView.this, DownLoadView.this, v);
        DownLoadView.handleClick(DownLoadView.this,v,joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void handleClick(DownLoadView view, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A click within 500 ms of the last time recorded on the aspect is dropped; for example,
        // of clicks at 1000 and 1300 ms, only the first passes. The time is recorded before the
        // guard below, so a click the guard rejects still restarts the window.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        // ================音效播放 start=================
        Object[] args = proceedingJoinPoint.getArgs();  //获取目标方法的入参参数列表
        // args[0] is v, because makeJP was given v as its only argument.
        Object object = args[0]; //如果是OnClick方法就是获取View参数

        if (object instanceof View) {
            View targetView = (View) object;
            // An Integer stored under tag_back picks the sound; any other tag, or none, plays
            // sound 2.
            Object tag = targetView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(targetView.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(targetView.getContext()).playSound(2);
            }
        }
        // ================音效播放 end=================

        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            // Notifies when the aspect has marked a double click as allowed or DoubleClickGuard
            // does not report a fast click. The mark is cleared afterwards, so it covers one
            // click.
            notifyItemClick(view,v,proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void notifyItemClick(DownLoadView downLoadView, View v, JoinPoint joinPoint) {
        if (downLoadView.listener != null) {
            // Hands over the clicked child view, not this item, so the listener can tell delete
            // from open by view id.
            downLoadView.listener.onItemAction(v,downLoadView.data);
        }
    }

}
