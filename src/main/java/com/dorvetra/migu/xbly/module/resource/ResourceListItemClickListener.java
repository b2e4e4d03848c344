/*
 * Handles a tap on a resource row. onClick wraps the call in an AspectJ join point and passes it
 * to onClickAdvice, which applies DoubleClickAspect's timing and mark checks and plays a sound
 * before onClickBody does the work. In collect mode the body toggles the row's pick, updating both
 * the marker view and the adapter's selectIds. Otherwise it opens the item, either as a played
 * series or through its link.
 */
package com.dorvetra.migu.xbly.module.resource;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ResourceListItemClickListener implements View.OnClickListener {
  /**
   * The static block builds this once and all instances share it; it only describes the method for
   * the join point.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final ResourceListItemAdapter adapter;
  final ResourceListItemAdapter.ResourceListItemViewHolder holder;
  final int position;

  static {
    initStaticJoinPoints();
  }

  private static void initStaticJoinPoints() {
    Factory factory = new Factory("ResourceListItemAdapter.java", ResourceListItemClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.resource.ResourceListItemAdapter$1", "android.view.View", "v", "", "void"), 92);
  }

  @Override
  public void onClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
    onClickAdvice(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint)joinPoint);
  }

  // Ignores repeated clicks within 500 ms and plays the click sound before running the click body
  private static final void onClickAdvice(ResourceListItemClickListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if(Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500){
      return;
    }
    // The time is stored before the later guard runs, so a click dropped by that guard still
    // restarts the 500 ms window.
    DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
    // The first join point argument is the clicked view passed to onClick.
    Object target = proceedingJoinPoint.getArgs()[0];
    if (target instanceof View) {
      View targetView = (View)target;
      // A row can choose its sound with an Integer tag under tag_back; without one, sound 2 is
      // played.
      Object object = targetView.getTag(R.id.tag_back);
      if (object != null && object instanceof Integer) {
        SoundPoolUtil.getInstance(targetView.getContext()).playSound(((Integer)object).intValue());
      } else {
        SoundPoolUtil.getInstance(targetView.getContext()).playSound(2);
      }
    }
    // DoubleClickGuard is consulted only when the aspect has no double-click mark; a mark lets the
    // click through, and it is cleared after the body runs.
    if(!(DoubleClickAspect.isDoubleClickMarked(aspect)) && DoubleClickGuard.isFastClick()) {
      return;
    }
    onClickBody(listener, view, joinPoint);
    DoubleClickAspect.setDoubleClickMarked(aspect, false);
  }

  ResourceListItemClickListener(ResourceListItemAdapter adapter, ResourceListItemAdapter.ResourceListItemViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  private static final void onClickBody(ResourceListItemClickListener listener, View view, JoinPoint joinPoint) {
    ResourceListItemAdapter adapter = listener.adapter;
    ResourceListItemAdapter.ResourceListItemViewHolder holder = listener.holder;
    int position = listener.position;
    if(adapter.showCollect){
      // The marker's selected state decides the toggle, and selectIds is updated to match, keyed
      // by the item's id.
      if(holder.collectView.isSelected()) {
        holder.collectView.setSelected(false);
        if(adapter.selectIds.containsKey(adapter.mData.get(position).getId()))
          adapter.selectIds.remove(adapter.mData.get(position).getId());
      } else {
        holder.collectView.setSelected(true);
        adapter.selectIds.put(adapter.mData.get(position).getId(),adapter.mData.get(position));
      }
    } else {
      if (adapter.listType == ResourceListItemAdapter.LIST_TYPE_COLLECT && ResourceType.isAudio(adapter.mData.get(position).getResType())) {
        // The whole adapter list becomes one series, and playback starts at the tapped position.
        ResourceSeriesBean seriesBean = new ResourceSeriesBean(
                ResourceType.TYPE_VIDEO
                , "f2bad3d750e04cfc9907284c5d381d38"
                , "专辑"
        );
        seriesBean.addItems(adapter.mData);
        MiguTingPlayAct.playSeries(seriesBean, position, adapter.context, false,true);
      } else
        MoreLinkHelper.getInstance().dealUrlRoute(adapter.context,adapter.mData.get(position).getLink());
    }
  }
}
