// Stand-in for Huawei HMS agent's ConnectHandler: the answer to a connect.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
