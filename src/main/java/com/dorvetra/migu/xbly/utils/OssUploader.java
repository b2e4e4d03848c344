/*
 * Uploads files to Alibaba Cloud OSS using temporary STS credentials held in static state.
 * requestStsToken fetches the token on an IO thread and hands the result to UploadCallback on the
 * main thread. stsBean must hold a token before initOssClient or upload is called, since both read
 * the keys from it. upload builds the client on first use and returns early for names already in
 * uploadedNames; otherwise it runs an UploadRunnable on the IO executor.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.bean.AliSTSBean;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;
import com.dorvetra.migu.xbly.module.user.api.UserApi;

import java.util.ArrayList;

public class OssUploader {
    /**
     * These names are checked by upload; the list is static, so it persists for the whole process
     * across uploads.
     */
    static ArrayList<String> uploadedNames = new ArrayList<>();
    static String uploadedUrl;
    public static final String cropImageName = "crop.jpg";
    /** A setting (system property xbmg.oss): runs and tests point it at this machine. */
    private static final String ossEndpoint = System.getProperty("xbmg.oss", "https://oss-cn-hangzhou.aliyuncs.com");

    static AliSTSBean stsBean;
    static OSS ossClient;

    private static OSSCredentialProvider credentialProvider;

    public static String getUploadedUrl() {
        return uploadedUrl;
    }

    public static void requestStsToken(SingleLiveEvent<NetStatus> createStatus,
                                       SingleLiveEvent<NetStatus> upload
    ) {
        RxHttpUtils.getInstance().createApi(UserApi.class)
                .getAliyunStsToken()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UploadCallback(createStatus, upload));
    }

    public static void initOssClient(Context context) {
        // Always rebuilds the credential provider and client from the current stsBean, replacing
        // any earlier ones, so this is the way to apply a newer token.
        credentialProvider = new OSSStsTokenCredentialProvider(stsBean.getResult().getAccessKeyId(),
                stsBean.getResult().getAccessKeySecret(),
                stsBean.getResult().getSecurityToken());

        ossClient = new OSSClient(context.getApplicationContext(), ossEndpoint, credentialProvider);
    }


    public static void upload(Context context, String uploadedFileName, String filePath,
                              SingleLiveEvent<NetStatus> callback,
                              SingleLiveEvent<NetStatus> uploadCallback) {
        // The client is created only if missing; an existing client is reused with the credentials
        // it was built with.
        if (credentialProvider == null || ossClient == null) {
            credentialProvider = new OSSStsTokenCredentialProvider(stsBean.getResult().getAccessKeyId(),
                    stsBean.getResult().getAccessKeySecret(),
                    stsBean.getResult().getSecurityToken());
            ossClient = new OSSClient(context.getApplicationContext(), ossEndpoint, credentialProvider);
        }

        // A name already uploaded posts SUCCESS to uploadCallback and is not uploaded again.
        for (String uploadName : uploadedNames) {
            if (uploadName.equals(uploadedFileName)) {
                uploadCallback.setValue(NetStatus.SUCCESS);
                return;
            }
        }

        // The upload runs off the calling thread; the two status events are passed with
        // uploadCallback before callback.
        AppExecutors.getInstance().getIoExecutor().execute(new UploadRunnable(uploadedFileName, filePath, uploadCallback, callback));

    }

}
