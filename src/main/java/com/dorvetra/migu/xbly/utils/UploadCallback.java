/*
 * Handles the STS token response for an image upload. Result code 0 stores the token on
 * OssUploader, initialises its client and starts uploading crop.jpg from the icon directory,
 * passing the status and result events on. Any other code, or a request error, sets status to
 * ERROR and shows a retry toast.
 */
package com.dorvetra.migu.xbly.utils;

import com.dorvetra.migu.xbly.base.bean.AliSTSBean;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;

final class UploadCallback extends AbsAPICallback {
    final SingleLiveEvent status;
    final SingleLiveEvent result;

    UploadCallback(SingleLiveEvent status, SingleLiveEvent result) {
        this.status = status;
        this.result = result;
    }

    public void onNext(Object object) {
        handleStsToken((AliSTSBean)object);
    }

    protected void onError(String msg) {
        status.setValue(NetStatus.ERROR);
        ToastUtils.show(XbApplication.getInstance(), "图片上传失败，请重试...");
    }

    public void handleStsToken(AliSTSBean res) {
        if(res.getResultCode() == 0) {
            // Assigned first because UploadRunnable reads the bucket name from stsBean.
            OssUploader.stsBean = res;
            OssUploader.initOssClient(XbApplication.getInstance());
            // The object key is mg_group/ plus the current millis plus 20 random letters or digits
            // plus .jpg, and it is kept in OssUploader.uploadedUrl.
            OssUploader.uploadedUrl = "mg_group/" + System.currentTimeMillis() + CommonUtils.randomString(20) + ".jpg";
            OssUploader.upload(XbApplication.getInstance(),
                    OssUploader.uploadedUrl ,
                    AppConfig.ICON_DIR+"crop.jpg",
                    status,
                    result);
        } else {
            status.setValue(NetStatus.ERROR);
            ToastUtils.show(XbApplication.getInstance(), "图片上传失败，请重试...");
        }
    }
}
