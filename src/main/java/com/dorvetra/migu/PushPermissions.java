/*
 * Holds the package-scoped MIPUSH_RECEIVE permission name as a constant.
 */
package com.dorvetra.migu;

public final class PushPermissions {
  public static final class ReceivePermission {
    public static final String MIPUSH_RECEIVE_PERMISSION = "com.dorvetra.huiben.huawei.permission.MIPUSH_RECEIVE";
  }
}
