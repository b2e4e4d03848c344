/*
 * Shows the current playback queue in a full-width popup and lets the user select or replay tracks
 * and rotate the cycle mode. The adapter copies the series from the TingRetriever singleton once,
 * in its constructor. Item taps go to the music service as intents, while taps on the close button
 * and title pass through a throttled click path before dispatchClick acts. refresh re-notifies the
 * adapter, rewrites the title and scrolls to the playing item; updateTitle dismisses the popup and
 * notifies the PopupCallback when the list is empty. ListScrollListener keeps the scroll-position
 * fields current for scrollToItem.
 */
package com.dorvetra.migu.xbly.module.ting.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.ting.play.TingRetriever;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/* 播放列表 PopupWindow */
public class MusicListPopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener{

    private View contentView;
    private Context context;
    private PlayListAdapter adapter;

    /**
     * onEmpty fires after updateTitle has dismissed the popup for an empty list. onCycleChanged
     * fires at the end of every toggleCycleMode.
     */
    public interface PopupCallback{
        void onEmpty();
        void onCycleChanged();
    }
    
    /**
     * May be null; both places that use it check for null first.
     */
    PopupCallback listener;
    public MusicListPopupWindow(Context context,PopupCallback l) {
        super(context);
        this.context = context;
        this.listener = l;
        initViews();
    }
    
    RelativeLayout titleLayout;
    TextView titleText;
    ListView listView;
    TextView closeButton;
    RelativeLayout mainLayout;
    
    /*初始化弹出框样式*/
    @SuppressLint("InlinedApi")
    private void initViews(){
        // Inflated with a null parent, so the layout's root params are not applied; the popup's
        // width and height are set in code below, and mainLayout's params are set in
        // updateListHeight.
        contentView = LayoutInflater.from(context).inflate(R.layout.ting_popupwindow, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true); 
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A fully transparent drawable, so the popup itself paints nothing behind the inflated
        // layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Touches on the content view that end above the title bar dismiss the popup.
        contentView.setOnTouchListener(new OutsideTouchListener(this));
        titleText = (TextView) contentView.findViewById(R.id.ting_pop_title_text);
        titleText.setOnClickListener(this);
        titleLayout = (RelativeLayout) contentView.findViewById(R.id.ting_pop_title_rl);
        listView = (ListView) contentView.findViewById(R.id.ting_pop_listview);
        closeButton = (TextView) contentView.findViewById(R.id.ting_pop_close);
        mainLayout = (RelativeLayout) contentView.findViewById(R.id.ting_pop_main);
        closeButton.setOnClickListener(this);
        setupListView();
        // Created after setupListView, so the list's listeners are wired before the adapter
        // supplies rows.
        adapter = new PlayListAdapter(context);
        listView.setAdapter(adapter);
    }
    
    /* 设置ListView的显示 */
    private void setupListView(){
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0xFF916D4A);
        listView.setOnItemClickListener(this);
        
        // The adapter is still null at this point because initViews creates it afterwards, so this
        // call returns at once. The height is first applied when the adapter's
        // notifyDataSetChanged runs, for example from refresh.
        updateListHeight();
        
        listView.setOnScrollListener(new ListScrollListener(this));
    }
    
    /**
     * Written by ListScrollListener on every scroll callback. All three stay 0 until the list
     * first reports a scroll.
     */
    int firstVisibleItem=0;
    int visibleItemCount=0;
    int totalItemCount=0;
    /**
     * Keeps a four-row margin around the target. If index is above the fourth visible row, it
     * scrolls to index-4, clamped to 0. If index is in the last three visible rows or below them,
     * it scrolls to index+4, clamped to totalItemCount. Otherwise it scrolls to index. Example
     * with first=10 and visible=8: index 12 scrolls to 8, and index 15 scrolls to 19 when total is
     * at least 19.
     */
    private void scrollToItem(int index){
        int position = index;
        if(index<firstVisibleItem+4){
        	if(index-4>0)
        		position = index-4;
        	else
        		position = 0;
        }else if(index >firstVisibleItem+visibleItemCount-4){
            position = index+4;
            if(position >totalItemCount){
                position = totalItemCount;
            }
        }
        // smoothScrollToPosition needs API 8; older devices jump directly with setSelection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
        	listView.smoothScrollToPosition(position);
        }else{
        	listView.setSelection(position);
        }
    }
    
    /* 设置MainLayout的宽高 */
    private void updateListHeight(){
        if(adapter == null)
            return;
    	// mainLayout gets a fixed height of dp_480, rounded to the nearest pixel and pinned to the
    	// parent's bottom, whatever the item count. requestLayout makes the new params take effect
    	// while the popup is showing.
    	int listHeight =(int) (context.getResources().getDimension(R.dimen.dp_480)+0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.setLayoutParams(layoutParams);
        
        getContentView().requestLayout();
    }

    /*点击item事件*/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // Tapping the row that is already current sends the PLAY action instead of reselecting it,
        // and the list does not scroll.
        if(position == TingRetriever.getInstance(context).getCurrentIndex()){
            Intent intent = new Intent("com.dorvetra.migu.musicservice.action.PLAY");
            intent.setPackage(context.getPackageName());
            context.startService(intent);
            return;
        }
        
        // Any other row is passed to the service by position in the "index" extra. setPackage
        // limits the intent to this app's package. The list then scrolls to keep the chosen row in
        // view.
        Intent intent = new Intent("com.dorvetra.migu.musicservice.action.ACTION_SELECTED");
        intent.putExtra("index", position);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
        scrollToItem(position);
    }

    @Override
    public void onClick(View view) {
        // Builds an AspectJ join point for this call from the static pointcut and hands it, with
        // the shared DoubleClickAspect, to handleClick, which decides whether dispatchClick runs.
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
        handleClick(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Drops the click if less than 500 ms have passed since the last click time stored in the
     * aspect; otherwise it stamps the new time, plays a sound and may dispatch. Math.abs also
     * rejects a stored time up to 500 ms in the future. Example: clicks at 1000, 1300 and 1600 ms;
     * the second is dropped without stamping, and the third passes because 600 ms have elapsed
     * since 1000.
     */
    private static final void handleClick(MusicListPopupWindow targetClass, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        long lastClickTime = DoubleClickAspect.getLastClickTime(aspect);
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] obj = proceedingJoinPoint.getArgs();
        if (obj[0] instanceof View) {
            View viewtmp = (View) obj[0];
            // The sound id is the view's tag_back tag when that tag holds an Integer; otherwise
            // sound 2 is played.
            Object o = viewtmp.getTag(R.id.tag_back);
            if (o != null && o instanceof Integer) {
                SoundPoolUtil.getInstance(viewtmp.getContext()).playSound((int) o);
            } else {
                SoundPoolUtil.getInstance(viewtmp.getContext()).playSound(2);
            }
        }
        // Even after passing the 500 ms gate, the click dispatches only if the aspect carries a
        // pending mark or DoubleClickGuard reports no fast click. The mark is cleared after
        // dispatch, so it applies to one click only.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            dispatchClick(targetClass, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }


    /**
     * Static description of onClick used for every join point. The static initializer fills it
     * before any instance can receive a click.
     */
    private static JoinPoint.StaticPart pointcut;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("MusicListPopupwindow.java", MusicListPopupWindow.class);
        pointcut =
                factory.makeSJP("method-execution", factory
                        .makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.ting.ui.MusicListPopupwindow",
                                "android.view.View", "view", "", "void"), 240);
    }


    /**
     * Matches the clicked view against the two wired views with equals; any other view is ignored.
     */
    private static final void dispatchClick(MusicListPopupWindow targetClass, View view, JoinPoint joinPoint) {
        if (view.equals(targetClass.closeButton)) {
            // 关闭窗口
            targetClass.dismiss();
        } else if (view.equals(targetClass.titleText)) {
            // 切换循环模式
            targetClass.toggleCycleMode();
        }
    }
    
    /*更新ListView*/
    public void refresh(){
        // The adapter's items were copied only when it was constructed, so this redraws rows and
        // resets the list height but does not reload the series. updateTitle may then dismiss the
        // popup, and the scroll runs afterwards.
        adapter.notifyDataSetChanged();
        updateTitle();
        
        scrollToItem(TingRetriever.getInstance(context).getCurrentIndex());
    }

    final void updateTitle(){
        TingRetriever p = TingRetriever.getInstance(context);
        // Mode 2, and any value other than 1 or 0, keeps the default label. The title is built
        // from the label, the getCycleModeText of the mode and the item count, for example label,
        // two spaces, mode text and "(5首)".
        int msg = R.string.xb_play_not_cycle; 
        if(p.getCycleMode() == 2)
            msg = R.string.xb_play_not_cycle;
        else if(p.getCycleMode() == 1)
            msg = R.string.xb_play_singles;
        else if(p.getCycleMode() == 0)
            msg = R.string.xb_play_cycle;
        
        titleText.setText(context.getResources().getString(msg)+"  "+TingRetriever.getCycleModeText(p.getCycleMode())+"("+adapter.getCount()+"首)");

        // An empty list closes the popup and reports onEmpty, so refresh on an empty queue also
        // ends in onEmpty.
        if(adapter.getCount() == 0){
            dismiss();
            if(listener != null)
                listener.onEmpty();
        }
    }
    
    /*切换循环模式*/
    private void toggleCycleMode(){
        // Rotates the mode 2 → 1 → 0 → 2 and shows a toast with the new mode's text. Any other
        // value is left unchanged but is still saved. The mode is then persisted under
        // "ting_cycle", and the title is rebuilt in the same format as in updateTitle.
        TingRetriever p = TingRetriever.getInstance(context);

        int msg = R.string.xb_play_not_cycle;
        if(p.getCycleMode()  == 2){
            p.setCycleMode(1);
            msg = R.string.xb_play_singles;
            ToastUtils.show(context, TingRetriever.getCycleModeText(1));
        }else if(p.getCycleMode() == 1){
            p.setCycleMode(0);
            msg = R.string.xb_play_cycle;
            ToastUtils.show(context, TingRetriever.getCycleModeText(0));
        }else if(p.getCycleMode() == 0){
            p.setCycleMode(2);
            ToastUtils.show(context, TingRetriever.getCycleModeText(2));
        }
        PreferenceUtil.putInt(context, "ting_cycle", p.getCycleMode());
        titleText.setText(context.getResources().getString(msg)+"  "+TingRetriever.getCycleModeText(p.getCycleMode())+"("+adapter.getCount()+"首)");
        
        // Called only after the new mode has been stored and shown in the title.
        if(listener != null)
            listener.onCycleChanged();
    }
    
    /**
     * Keeps a private list copied from the retriever's series content in the constructor. Any
     * exception while copying leaves items null. getCount then reports 0, and updateTitle
     * dismisses the popup.
     */
    class PlayListAdapter extends BaseAdapter{
        class ItemViewHolder {
            TextView playingIcon;
            TextView nameText;
            TextView closeIcon;
        }
        
        List<ResourceDetailBean> items = null;

        Context context = null;
        public PlayListAdapter(Context context){
            this.context = context;
            try{
                if(items == null){
                    items = new  ArrayList<ResourceDetailBean>();
                    // Each element is cast to ResourceDetailBean; an element of another type
                    // throws, and the catch below sets items to null.
                    for(Object obj : TingRetriever.getInstance(context).getSeries().getContent()){
                        items.add((ResourceDetailBean)obj);
                    }
                }
            }catch(Exception e){
                items = null;
            }
        }
        
        @Override
        public int getCount() {
            if(items == null)
                return 0;
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            if(items == null)
                return null;
            // The position wraps modulo the list size, so an out-of-range position maps back into
            // the list; with 5 items, position 7 returns item 2.
            return items.get(position%items.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public void notifyDataSetChanged(){
            super.notifyDataSetChanged();
            updateListHeight();
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null bean, which getItem returns only when items is null, produces a null row.
            ResourceDetailBean  holder = (ResourceDetailBean ) getItem(position);
            if(holder == null)
                return null;
            
            ItemViewHolder h;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.ting_item_play_list, null); 
                h=new ItemViewHolder();
                h.playingIcon =(TextView) convertView.findViewById(R.id.ting_item_play_list_img_playing);
                h.nameText = (TextView) convertView.findViewById(R.id.ting_item_play_list_tv_name);
                h.closeIcon = (TextView) convertView.findViewById(R.id.ting_item_play_list_img_close);
                
                // New rows get a fixed height of dp_45 and a left padding of dp_20, each rounded
                // to the nearest pixel. Recycled rows keep these settings.
                int height = (int) (context.getResources().getDimension(R.dimen.dp_45)+0.5f);
                int x = (int) (context.getResources().getDimension(R.dimen.dp_20)+0.5f);
                AbsListView.LayoutParams para = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
                
                convertView.setLayoutParams(para);
                convertView.setPadding(x, 0,0, 0);
                initHolder(h);
                // The holder is stored as the view tag, so recycled rows reuse their child views
                // without calling findViewById again.
                convertView.setTag(h);
            }else{
                h = (ItemViewHolder) convertView.getTag();
            }
            //正在播放项高亮
            if(position == TingRetriever.getInstance(context).getCurrentIndex()){
                // Both branches set colour and
                // visibility because row views are recycled.
                h.playingIcon.setVisibility(View.VISIBLE);
                h.nameText.setTextColor(ContextCompat.getColor(context, R.color.tab_segment_tab_text_normal_clolr));
            }else{
                h.nameText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                h.playingIcon.setVisibility(View.GONE);
            }
            h.nameText.setText(holder.getTitle());
            
            // A new listener is created on every bind and captures this row's position and bean,
            // so a recycled view never keeps the listener of its previous item.
            h.closeIcon.setOnClickListener(new PlayListRemoveListener(this, position, holder));
            
            return convertView;
        }
        
        private void initHolder(ItemViewHolder h) {
        }

        /**
         * Gives the per-row listener access to the enclosing popup instance.
         */
        MusicListPopupWindow popup() { return MusicListPopupWindow.this; }
    }  
}
