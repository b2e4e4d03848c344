/*
 * Switches playback when a list item is clicked and asks for the next page when the list reaches
 * its end. isCasting decides whether the new item restarts local playback or is re-cast to the
 * device.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.videoplayer.adapter.ContentAdapter;

// 回调：Item点击监听
class ResourceDetailListener implements ContentAdapter.OnItemActionListener {

    final VideoPlayActivity activity;

    ResourceDetailListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ResourceDetailBean resource) {
        // 播放视频切换
        if (!activity.isCasting){
            // Runs before currentDetail is replaced, so progress is saved for the item being left.
            activity.saveProgress();
        }

        activity.currentDetail = resource;
        // Any exception here, such as one from a null id, is ignored and lastPlayedId is left as
        // it was.
        try {
            if (!activity.currentDetail.getId().equals(activity.lastPlayedId)) {
                activity.lastPlayedId = "";
            }
        }catch (Exception e){}

        activity.playUrl = resource.getPlayUrl(); // 播放地址
        // indexOf relies on ResourceDetailBean equality; a result of -1 leaves the list selection
        // unchanged.
        int index = activity.episodeList.indexOf(activity.currentDetail); // 当前播放地址的索引

        if (index != -1) {
            //刷新适配器
            activity.contentAdapter.setSelectedPosition(index); // 传递索引给适配器
            activity.contentAdapter.notifyDataSetChanged(); // 刷新
        }

        if (!activity.isCasting){
            activity.setPlaybackState(0);
        }else {
            // Stamps the item with the current time before resetCast sends it to the device.
            activity.currentDetail.setDate(System.currentTimeMillis());//记录投屏结构体的内的投屏时间
            activity.resetCast();
        }
    }

    @Override
    public void onLoadMore() {
        // 如果不是最后一页，就请求下一页数据
        if (!activity.isLastPage) {
            activity.loadSeriesByRes(true);
        }
    }
}
