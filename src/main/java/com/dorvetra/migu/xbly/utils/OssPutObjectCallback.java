/*
 * Receives the result of an OSS put-object upload on behalf of an UploadRunnable. It casts the
 * SDK's generic request and result to their put-object types and logs them. On success it records
 * the runnable's object key in the static OssUploader.uploadedNames and posts SUCCESS to the
 * runnable's successCallback. On failure it posts ERROR to failCallback and shows a toast with an
 * error text.
 */
package com.dorvetra.migu.xbly.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;

class OssPutObjectCallback implements OSSCompletedCallback {
    final UploadRunnable viewModel;

    OssPutObjectCallback(UploadRunnable viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onFailure(OSSRequest request, ClientException e, ServiceException e2) {
       // These casts throw ClassCastException if this callback is attached to anything other than
       // a put-object request.
       handleFailure((PutObjectRequest)request,e,e2);
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        handleSuccess((PutObjectRequest)request,(PutObjectResult)result);
    }

    public void handleSuccess(PutObjectRequest request, PutObjectResult result){
        LogUtil.debugWithTag("cjp______PutObject", "UploadSuccess");
        LogUtil.debugWithTag("cjp______ETag", result.getETag());
        LogUtil.debugWithTag("cjp______RequestId", result.getRequestId());

        // The key is recorded before SUCCESS is posted, so anything reacting to it already finds
        // the key in uploadedNames.
        OssUploader.uploadedNames.add(viewModel.objectKey);
        viewModel.successCallback.postValue(NetStatus.SUCCESS);
    }

    public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException){
        // If both exceptions are set, the service error code wins because it is assigned second.
        // If neither is set, the message stays empty.
        String errorMsg = "";
        if (clientException != null) {
            clientException.printStackTrace();
            LogUtil.debugWithTag("cjp_client_error", clientException.getMessage());
            errorMsg = "本地网络异常...";
        }
        if (serviceException != null) {
            LogUtil.errorWithTag("cjp______ErrorCode", serviceException.getErrorCode());
            LogUtil.errorWithTag("cjp______RequestId", serviceException.getRequestId());
            LogUtil.errorWithTag("cjp______HostId", serviceException.getHostId());
            LogUtil.errorWithTag("cjp______RawMessage", serviceException.getRawMessage());
            errorMsg = serviceException.getErrorCode();
        }

        // Failures go to failCallback, a separate channel from successCallback.
        viewModel .failCallback.postValue(NetStatus.ERROR);
        ToastUtils.show(XbApplication.getInstance(), errorMsg);
    }
}
