package com.dorvetra.migu.xbly.module.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.skin.SkinLottieView;
import com.dorvetra.migu.xbly.module.skin.XBSkinRelativeLayout;

public class DownLoadActivity_ViewBinding implements Unbinder {
  private DownLoadActivity target;

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", SkinLottieView.class);
    // Two ids come from the com.dorvetra.huiben.huawei R class, matching the activity's
    // annotations.
    target.titleLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.title_layout, "field 'titleLayout'", QMUITopBarLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", XBSkinRelativeLayout.class);
    target.sdcardSize = Utils.findRequiredViewAsType(source, R.id.sdcard_size, "field 'sdcardSize'", TextView.class);
    target.emptyDownloadTv = Utils.findRequiredViewAsType(source, R.id.empty_download_tv, "field 'emptyDownloadTv'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.titleLayout = null;
    target.content = null;
    target.refreshLayout = null;
    target.mainLayout = null;
    target.sdcardSize = null;
    target.emptyDownloadTv = null;
    target.emptyLl = null;
  }
}
