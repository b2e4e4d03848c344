// Stand-in for Huawei HMS's SignOutResult: the outcome of a sign-out.
package com.huawei.hms.support.api.hwid;

public class SignOutResult {
}
