/*
 * Screen for the user's collection, hosting CollectFragment under a top bar with a heading chosen
 * by the intent's "SearchSecActivity.INTENT_TYPE" extra. The manage and cancel buttons switch the
 * screen between browsing and edit mode. The editMode flag is read by click handling and by the
 * back key, and setEditMode keeps the buttons and the fragment in step. Clicks go through onClick,
 * which builds a join point and passes it to handleClickThrottled. That method applies a 500 ms
 * throttle and plays a click sound, then handleTopBarClick acts on the button.
 */
package com.dorvetra.migu.xbly.module.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.collect.fragment.CollectFragment;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseNormalActivity implements View.OnClickListener {

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;
    @BindView(R.id.collect_content)
    RelativeLayout collectContent;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    RelativeLayout mainLayout;

    TextView cancelButton, manageButton,backButton;

    CollectFragment collectFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);


        initQMUITopBarLayout(titleLayout);
        titleLayout.a("我的收藏");
        titleLayout.setBackgroundAlpha(0);
        Intent intent=getIntent();
        String type="";
        // Without this extra, type stays empty and the heading set just above is kept. Unknown
        // values fall to the default branch.
        if(intent.hasExtra("SearchSecActivity.INTENT_TYPE")){
            type=intent.getStringExtra("SearchSecActivity.INTENT_TYPE");
        }
        if(CommonUtil.isValidString(type)){
            switch (type){
                case "PKG":
                    titleLayout.a("我收藏的课件");
                    break;
                case "BOOK":
                    titleLayout.a("我收藏的绘本");
                    break;
                case "P_CLASS":
                    titleLayout.a("我收藏的父母课堂");
                    break;
                case "AUDIO":
                    titleLayout.a("我收藏的音乐");
                    break;
                case "VIDEO":
                    titleLayout.a("我收藏的视频");
                    break;
                default:
                    titleLayout.a("我的收藏");
            }
        }
        initTopBar();

        // A restored fragment is reused; otherwise a new one is added.
        collectFragment = (CollectFragment) getSupportFragmentManager().findFragmentByTag(CollectFragment.class.getSimpleName());
        // The lookup tag is the simple class name, the same tag used when adding. This means a
        // fragment restored by the fragment manager is found again instead of being added twice.
        if (collectFragment == null) {
            collectFragment = new CollectFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.collect_content, collectFragment, collectFragment.getClass().getSimpleName()).commit();
        }
        // Uses manageButton, which exists only after initTopBar, so that call must come first.
        collectFragment.setEmptyView(manageButton);
    }

    private void initTopBar() {
        manageButton = titleLayout.d(R.string.xb_management, R.id.collect_manager);
        cancelButton = titleLayout.a("取消", R.id.collect_cancel);
        manageButton.setTypeface(XbApplication.sTypeFace);
        manageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
        cancelButton.setTypeface(XbApplication.sTypeFace);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_14));
        // The cancel button stays hidden until setEditMode(true).
        cancelButton.setVisibility(View.GONE);
        backButton= (TextView) getBackTextButton();
        manageButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //皮肤
        if(cancelButton!=null){
            // When isDefaultSkin is true, the color comes from the app resource; otherwise it is
            // resolved through the skin manager's resource mapping.
            if (LottieSkinHelper.isDefaultSkin()) {
                cancelButton.setTextColor(ContextCompat.getColor(this, R.color.font_icon_color));
            } else {
                cancelButton.setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.font_icon_color)));
            }
        }
        // Same colour rule as for the cancel button: the default skin uses the app colour, and any
        // other skin uses the mapped skin resource.
        if(manageButton!=null){
            if (LottieSkinHelper.isDefaultSkin()) {
                manageButton.setTextColor(ContextCompat.getColor(this, R.color.font_icon_color));
            } else {
                manageButton.setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.font_icon_color)));
            }
        }
    }

    //防重复点击
    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, and handleClickThrottled reads it back as
        // argument 0. executionJoinPoint is set by the static initializer before any click can
        // arrive.
        JoinPoint joinPoint = Factory.makeJP(executionJoinPoint, this, this, v);
        DoubleClickAspect aspectC = DoubleClickAspect.getInstance();
        handleClickThrottled(this, v, joinPoint, aspectC, (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void handleClickThrottled(CollectActivity activity, View v, JoinPoint joinPoint, DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // Example: last accepted click at 10,000 ms, new click at 10,300 ms gives a 300 ms gap, so
        // it is dropped and the stored time stays. A click at 10,600 ms passes. Math.abs also
        // drops clicks when the clock has moved back by less than 500 ms.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) {
            return;
        }
        // The time is stored in the DoubleClickAspect instance from getInstance, so the throttle
        // spans every click routed through that instance.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        // 点击音效
        Object clickTarget = proceedingJoinPoint.getArgs()[0];
        if (clickTarget instanceof View) {
            View view = (View) clickTarget;
            // A view tagged with an Integer under R.id.tag_back plays that sound id; any other
            // view plays sound 2.
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && (tag instanceof Integer)) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((int) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A second gate after the sound: unless the aspect is marked, a click that
        // DoubleClickGuard reports as fast is dropped here.
        if (!DoubleClickAspect.isDoubleClickMarked(aspect) && DoubleClickGuard.isFastClick()) {
            return;
        }

        handleTopBarClick(activity, v, proceedingJoinPoint);
        // The mark is cleared after each handled click, so it affects only one pass.
        DoubleClickAspect.setDoubleClickMarked(aspect, false);
    }

    private static final void handleTopBarClick(CollectActivity activity, View v, JoinPoint joinPoint) {
        // In edit mode the manage button reads "删除" and calls the fragment's cancelSelected;
        // otherwise it enters edit mode.
        if (v.equals(activity.manageButton)) {
            if (activity.editMode) {
                activity.collectFragment.cancelSelected();
            } else {
                activity.setEditMode(true);
            }
        } else if (v.equals(activity.cancelButton)) {
            activity.setEditMode(false);
        }
    }

    /**
     * start ajc代码
     */
    private static JoinPoint.StaticPart executionJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Describes the execution of onClick(View) on this class. The static block runs it when the
     * class loads, before any click.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("CollectActivity.java", CollectActivity.class);
        executionJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.module.collect.activity.CollectActivity", "android.view.View", "v", "", "void"), 133);
    }

    ///end ajc 代码**********


    private boolean editMode = false;

    /**
     * Keeps the flag, the manage button's text and size (dp_14 in edit mode, dp_20 otherwise), the
     * cancel and back button visibility, and the fragment's mode together.
     */
    public void setEditMode(boolean editMode) {
        if (editMode) {
            manageButton.setText("删除");
            manageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_14));
            this.editMode = true;
            cancelButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            collectFragment.setEditMode(true);
        } else {
            this.editMode = false;
            cancelButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            manageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            manageButton.setText(R.string.xb_management);
            collectFragment.setEditMode(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode, back goes through the cancel button's click path to leave edit mode.
        // Returning true keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                cancelButton.callOnClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
