// Stand-in for Tencent XG push's XGPushShowedResult: a push notification that was shown.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushShowedResult implements Serializable {
}
