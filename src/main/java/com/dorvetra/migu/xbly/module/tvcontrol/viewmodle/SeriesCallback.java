/*
 * Receives the series list for TvControlViewModle.loadSeries, publishes it to resourceSeriesData
 * and sets currentIndex to the requested resource's position, which playNext and playPrevious then
 * step from. An empty or null list only shows a not-found toast and leaves both fields unchanged.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.viewmodle;

import android.text.TextUtils;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.List;

class SeriesCallback extends AbsAPICallback
{
    SeriesCallback( TvControlViewModle viewModel, String resId )
    {
        this.viewModel = viewModel;
        this.resId = resId;
    }

    public void handleSeries( ResponseBean<ResourceSeriesBean> response )
    {
        ResourceSeriesBean data = response.getResult();
        List<ResourceDetailBean> list = data.getContent();
        if( list == null || list.size() == 0 )
        {
            ToastUtils.show( viewModel.getApplication(), "未找到该资源" );
        }
        else
        {
            viewModel.resourceSeriesData.setValue(data);
            // Defaults to 0, so an empty resId or one that matches no item makes the first item
            // current; for example, resId "b" in items a, b, c gives 1.
            int index = 0;

            if(!TextUtils.isEmpty(resId)){

                for(int i = 0;i<list.size();i++){
                    ResourceDetailBean bean = list.get(i);
                    if(resId.equals(bean.getId())){
                        index = i;
                        break;
                    }
                }


            }

            viewModel.currentIndex = index;
        }


    }

    public void onNext( Object obj )
    {
        handleSeries( (ResponseBean)obj );
    }

    final TvControlViewModle viewModel;
     /**
      * The resource id passed to loadSeries, where null has already been turned into an empty
      * string.
      */
     final String resId;

    protected void onError( String message )
    {
        ToastUtils.show( viewModel.getApplication(), message );
    }
}
