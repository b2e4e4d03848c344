/*
 * Rx mapping step for BaseNormalActivity's image save: it decodes the base64 text into an image,
 * saves it with BitmapUtils, and passes on the string that saveImage returns.
 */
package com.dorvetra.migu.xbly.base;

import com.dorvetra.migu.xbly.utils.BitmapUtils;

import rx.functions.Func1;

class SaveImageFunc implements Func1<String, String> {
    final BaseNormalActivity activity;
    final boolean toDCIM;

    SaveImageFunc(BaseNormalActivity activity, boolean toDCIM) {
        super();
        this.activity = activity;
        this.toDCIM = toDCIM;
    }

    @Override
    public String call(String base64) {
        return BitmapUtils.saveImage(BitmapUtils.decodeBase64(base64), toDCIM);
    }
}
