/*
 * Shows downloaded resources in a RecyclerView driven by a vlayout DelegateAdapter, with one
 * DownLoadAdapter per row. onCreate binds views, sets up the empty state and layout manager, then
 * starts DownloadListLoader on the main executor. refreshAdapters takes a loaded list, syncs each
 * item with the download client and rebuilds the rows only when the set of downloads changes. The
 * activity passes itself to its listener and callback objects, which reach playVideo, playBook,
 * startDownload and deleteDownload; deletion runs on the io scheduler, with its result handled on
 * the main thread.
 */
package com.dorvetra.migu.xbly.module.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.download.service.DownloadTaskItem;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.skin.SkinLottieView;
import com.dorvetra.migu.xbly.module.skin.XBSkinRelativeLayout;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.FileUtils;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends BaseNormalActivity {

    @BindView(R.id.animation_view)
    SkinLottieView animationView ;

    /**
     * Not bound by ButterKnife; initViews creates it in the top bar and leaves it hidden.
     */
    TextView manageButton;

    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;

    @BindView(R.id.content)
    RecyclerView content;
    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mainLayout)
    XBSkinRelativeLayout mainLayout;
    @BindView(R.id.sdcard_size)
    TextView sdcardSize;

    @BindView(R.id.empty_download_tv)
    TextView emptyDownloadTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    DelegateAdapter delegateAdapter;

    /**
     * Row adapters currently handed to delegateAdapter, replaced as a whole on each rebuild.
     */
    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    /**
     * The list the rows were last built from, compared by id order in refreshAdapters to skip
     * needless rebuilds.
     */
    private ArrayList<DownLoadBean> downLoadBeans = new ArrayList<>();

    /**
     * Extra key under which playVideo and playBook pass the download's id to the player screen.
     */
    public static final String INTENT_DOWN_LOAD_SELECTED_ID_KEY = "DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID";
    /**
     * Created with the instance, so every row adapter shares one listener bound to this activity.
     */
    private DownLoadAdapter.ItemListener itemListener = new DownloadItemActionListener(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because initViews uses the bound fields.
        initViews();
        // The list is observed from the main thread: LiveData.observe requires it, and
        // refreshAdapters touches views.
        AppExecutors.getInstance().getMainExecutor().execute(new DownloadListLoader(this));
    }


    /**
     * Items with downState 4 keep their stored state. For the rest, a live task in the download
     * client supplies the task state; with no task, a stored downState 1 becomes -1 for books and
     * 6 for anything else.
     */
    void refreshAdapters(ArrayList<DownLoadBean> downLoadBeans){
        for (DownLoadBean temp: downLoadBeans) {
            if(temp.getDownState()==4){
                continue;
            }
            DownloadTaskItem ts = XbApplication.getDownloadClient().getTask(temp.getId());

            if(ts!=null){
                temp.setTaskState(ts.getState());
            }else if(temp.getDownState()==1){
                if(temp.getResType().equalsIgnoreCase("BOOK"))
                    temp.setDownState(-1);
                else
                    temp.setDownState(6);
            }
        }
        // The rows shown follow their downloads' events, so they are rebuilt only when the list
        // holds other downloads than the current one: another count, or another id at a place.
        boolean sameDownloads = this.downLoadBeans.size() == downLoadBeans.size();
        for (int i = 0; sameDownloads && i < downLoadBeans.size(); i++)
            sameDownloads = this.downLoadBeans.get(i).getId().equals(downLoadBeans.get(i).getId());
        // An empty first list also returns here, leaving the empty view that initViews set up.
        if (sameDownloads)
            return;
        this.downLoadBeans.clear();
        this.downLoadBeans.addAll(downLoadBeans);

        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();

        // Books are grouped three to a row, anything else two to a row
        ArrayList<DownLoadBean> downs = new ArrayList<>();
        boolean hasNotBook = false;
        // Example by type: BOOK, BOOK, BOOK, VIDEO, BOOK gives a row of three books, then VIDEO
        // with BOOK in a row of two. BOOK, BOOK, VIDEO gives two books, then VIDEO alone; a lone
        // last item gets a row of one, and the +2 ends the loop.
        for (int position = 0 ; position<this.downLoadBeans.size();){
            downs = new ArrayList<>();
            hasNotBook=false;
            DownLoadBean down1 = this.downLoadBeans.get(position);
            hasNotBook = isNotBook(down1);
            downs.add(down1);
            if((position+1)<this.downLoadBeans.size()){
                DownLoadBean down2 = this.downLoadBeans.get(position+1);
                hasNotBook = hasNotBook || isNotBook(down2);
                downs.add(down2);
                // A third item is taken only when the first two are books; a non-book third is
                // left to start the next row.
                if(hasNotBook==false && (position+2)<this.downLoadBeans.size()){
                    DownLoadBean down3 = this.downLoadBeans.get(position+2);
                    if(isNotBook(down3)==true){
                        adapterList.add(  new DownLoadAdapter(this,downs,itemListener));
                        position+=2;
                        continue;
                    }

                    downs.add(down3);
                    adapterList.add( new DownLoadAdapter(this,downs,itemListener));
                    position+=3;
                    continue;
                }
            }

            position+=2;
            adapterList.add(  new DownLoadAdapter(this,downs,itemListener));
        }

        // All rows are replaced and a full change is signalled, since row boundaries shift
        // whenever the list does.
        adapters.clear();
        adapters.addAll(adapterList);
        delegateAdapter.clear();
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

        // The list and storage size show only when at least one row exists; otherwise the empty
        // layout shows.
        if(adapters.size()>0){
            emptyLl.setVisibility(View.GONE);
            sdcardSize.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLl.setVisibility(View.VISIBLE);
            sdcardSize.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Refused with a toast unless the item is pay-free or the user is logged in with vipFlag 1; a
     * missing user counts as not a member.
     */
    void playVideo(DownLoadBean downLoadBean){

        UserInfo info = UserManager.getInstance().getUserData().getValue();
        if((info ==null|| info.isLogin()==false|| info.getVipFlag()!=1)&&(downLoadBean.isPayFree()==false)){
            ToastUtils.show(this,"非会员无法播放");
            return;
        }
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra(DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID_KEY,downLoadBean.getId());
        startActivity(intent);
    }

    /**
     * Same membership rule as playVideo, but it opens BookPlayer.
     */
    final void playBook(DownLoadBean downLoadBean){
        UserInfo info = UserManager.getInstance().getUserData().getValue();
        if((info ==null|| info.isLogin()==false|| info.getVipFlag()!=1)&&(downLoadBean.isPayFree()==false)){
            ToastUtils.show(this,"非会员无法播放");
            return;
        }
        Intent intent = new Intent(this, BookPlayer.class);
        intent.putExtra(DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID_KEY,downLoadBean.getId());
        startActivity(intent);
    }

    /**
     * Books restart directly in the download client by id. Other types first fetch the resource
     * detail over HTTP on the io scheduler and deliver it on the main thread to
     * ResourceDetailCallback, which holds the item.
     */
    final void startDownload(DownLoadBean downLoadBean){
        if(downLoadBean.getResType().equalsIgnoreCase("BOOK")){
            XbApplication.getDownloadClient().startTask(downLoadBean.getId());
        }else {
            RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi(
                            downLoadBean.getId())
                    .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResourceDetailCallback(this,downLoadBean));
        }

    }

    /**
     * Case-sensitive: only the exact type "BOOK" counts as a book here, while the other checks in
     * this class ignore case.
     */
    private boolean isNotBook(DownLoadBean downLoadBean){

        switch (downLoadBean.getResType()) {
            case "BOOK":
                return false;
        }
        return true;
    }

    private void initViews(){
        initQMUITopBarLayout(titleLayout);
        // The top bar is made fully transparent. Until data arrives, the list and storage size
        // stay hidden and the empty layout shows.
        titleLayout.setBackgroundAlpha(0);
        titleLayout.a("我的下载");
        refreshLayout.b(false);
        refreshLayout.a(false);
        sdcardSize.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        emptyLl.setVisibility(View.VISIBLE);
        CommonUtils.setBold(emptyDownloadTv);

        initLayoutManager();


        manageButton = titleLayout.b("管理", R.id.topbar_right_change_button);
        manageButton.setSelected(false);
        manageButton.setTypeface(XbApplication.sTypeFace);
        manageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                R.dimen.dp_15));
        manageButton.setVisibility(View.GONE);

        if(manageButton!=null){
            // The colour comes from app resources for the default skin and from the active skin's
            // resources otherwise.
            if(LottieSkinHelper.isDefaultSkin()){
                manageButton.setTextColor(ContextCompat.getColor(this,R.color.font_icon_color));
            }else {
                manageButton.setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.font_icon_color)));
            }
        }


        manageButton.setOnClickListener(new ManageModeClickListener(this));
    }

    /**
     * The DelegateAdapter must share this layout manager; refreshAdapters reuses this one instance
     * for every rebuild.
     */
    private void initLayoutManager(){

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        content.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager,true);
        content.setAdapter(delegateAdapter);
    }

    @Override
    protected void onResume() {
        // Set on every resume, so the free and total external storage figures reflect downloads or
        // deletions made elsewhere.
        sdcardSize.setText(String.format("可用空间: %s / %s", FileUtils.getExternalStorageFreeSize(), FileUtils.getExternalStorageTotalSize()));
        super.onResume();
    }


    /**
     * DeleteDownloadAction runs on the io scheduler; DeleteAllCallback gets the outcome on the
     * main thread along with this activity.
     */
    final void deleteDownload(DownLoadBean downLoadBean){

        Observable.create(new DeleteDownloadAction(this,downLoadBean)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DeleteAllCallback(this));
    }


    /**
     * Deletes depth-first, because File.delete does not remove a directory that still has entries;
     * a path that does not exist is left alone.
     */
    void deleteRecursively(File file){
        if(file.isDirectory()){
            File[] children = file.listFiles();
            for(int i=0;i<children.length;i++){
                deleteRecursively(children[i]);
            }
            file.delete();
        }else if(file.exists()){
            file.delete();
        }
    }
}
