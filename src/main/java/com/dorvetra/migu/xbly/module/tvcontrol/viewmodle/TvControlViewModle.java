/*
 * Holds the state of a series being played on the TV remote. loadSeries fills resourceSeriesData
 * and currentIndex through SeriesCallback. playNext and playPrevious move through the list via
 * playAt, which publishes the new DorvetraBean and sends a play command over TvTcpClient.
 * loadResourceDetail re-fetches the bean in dorvetraData, and RefreshCallback then sends a stop.
 * LiveData is written with setValue, which LiveData allows only on the main thread; the Rx
 * callbacks are observed there too.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.viewmodle;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DorvetraBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlayerApi;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TvControlViewModle extends AndroidViewModel {
    private static final String TAG = "XBLOG_TvControlViewModle";
    public TvControlViewModle(@NonNull Application application) {
        super(application);
    }

    //当前播放的资源
    public MutableLiveData<DorvetraBean> dorvetraData = new MutableLiveData<>();
    public MutableLiveData<ResourceSeriesBean> resourceSeriesData = new MutableLiveData<>();
    /**
     * -1 means no position is known yet. getCurrentDetail then returns null and playPrevious
     * refuses, while playNext on a loaded series plays index 0.
     */
    public int currentIndex = -1;
    public void loadResourceDetail() {

        // With no current bean, the detail request is sent with an empty id.
        String resid = "";
        if(dorvetraData.getValue() != null )
            resid = dorvetraData.getValue().getResid();
        RxHttpUtils.getInstance()
                .createApi(ResourceApi.class)
                .getDetailApi(resid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshCallback(this));
    }

    public void loadSeries(String resid, String id){
        // Null or empty ids become empty strings before the request is built.
        if (TextUtils.isEmpty(id))
            id = "";
        if (TextUtils.isEmpty(resid))
            resid = "";
        RxHttpUtils.getInstance()
                .createApi(PlayerApi.class)
                .getSeriesPlayerList(id, resid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SeriesCallback(this, resid));
    }

    public ResourceDetailBean getCurrentDetail(){
        if (currentIndex == -1)
            return null;

        ResourceDetailBean detailBean = null;
        // Any failure (no series yet, null content, an index out of range) yields null instead of
        // throwing.
        try {
            detailBean = resourceSeriesData.getValue().getContent().get(currentIndex);
        }catch (Exception e){}
        return  detailBean;
    }

    public boolean   playNext(){
        try
        {
            // Example: with 5 items and currentIndex 4, the check 4 < 4 fails and the last-item
            // toast shows. An unloaded series throws a NullPointerException, which is caught
            // below.
            if( currentIndex < resourceSeriesData.getValue().getContent().size() -1 )
                return playAt(currentIndex + 1);
            else
                ToastUtils.show(getApplication(), "亲！已经是最后一本啦！");
        }
        catch( Exception e )
        {
            ToastUtils.show(getApplication(),"亲！未找到下一本！");
        }
        return false;
    }

    public boolean   playPrevious(){
        try {

            if(currentIndex>0){
                return playAt(currentIndex-1);
            }
            else  ToastUtils.show(getApplication(),"亲！已经是第一本啦！" );
        } catch( Exception e ){
            ToastUtils.show(getApplication(),"亲！未找到上一本" );
        }
        return false;
    }

    private boolean playAt(int index)
    {
        try
        {
            // currentIndex changes only after the bean is published and sendPlay returns; any
            // exception leaves it unchanged and returns false.
            ResourceDetailBean bean = resourceSeriesData.getValue().getContent().get(index);
            if(bean != null){
                DorvetraBean dorvetraBean= new DorvetraBean(bean);
                dorvetraData.setValue(dorvetraBean);

                //发送
                TvTcpClient.getInstance().sendPlay(dorvetraBean);
                currentIndex = index;
                return true;
            }
        }
        catch( Exception e ){}
        return false;
    }
}
