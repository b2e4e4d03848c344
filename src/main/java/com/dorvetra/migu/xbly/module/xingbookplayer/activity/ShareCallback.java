/*
 * Shares the current book to the chosen platform using the title, brief and cover of the view
 * model's current detail. The link is AppConfig.H5_HOST plus the interaction-detail page and the
 * detail id. With no detail loaded, only a failure toast shows.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.ShareDialogBuilder;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class ShareCallback implements ShareDialogBuilder.ShareListener {
    final BookPlayer player;

    ShareCallback(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onShare(SHARE_MEDIA share_media) {
        ResourceDetailBean detail = player.viewModel.currentDetail.getValue();
        if (detail == null) {
            ToastUtils.show(player, "无法获取当前播放信息,分享失败");
        } else {
            // For example, id 42 gives H5_HOST +
            // "app/story-house/interaction-detail.html?isApp=1&id=42", so H5_HOST must end with a
            // slash.
            ShareManager.getInstance().shareWithMedia(player, detail.getTitle(), detail.getBrief(), detail.getCover(), AppConfig.H5_HOST + "app/story-house/interaction-detail.html?isApp=1&id=" + detail.getId(), share_media);
        }
    }
}
