/*
 * Restyles the profile's gender controls whenever an observed property changes. It reads the view
 * model's gender flag and sets the switch thumb, the two label colours and the avatar image to
 * match. Both branches load the current user's icon and differ only in the default drawable used
 * to build the display options.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.databinding.Observable;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.BitmapUtils;

class SexThemeBinder extends Observable.OnPropertyChangedCallback {
    final ProfileActivity activity;

    SexThemeBinder(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // gender (true = girl) is a boxed Boolean, so a null value would throw on unboxing.
        if (this.activity.viewModel.gender.get().booleanValue()) {
            // In the girl state the girl label takes the page_title colour and the boy label takes
            // the hint colour; the else branch swaps the two.
            this.activity.tbSex.setThumbResource(R.drawable.icon_sex);
            this.activity.tvBoy.setTextColor(skin.support.b.a.a_2.a(this.activity, R.color.color_text_hint_text));
            this.activity.tvGirl.setTextColor(skin.support.b.a.a_2.a(this.activity, R.color.page_title));
            // The user LiveData's current value is read directly here, so it must already be set
            // when this callback fires.
            ImageHelper.displayImage2(UserManager.getInstance().getUserData().getValue().getIcon(), this.activity.usericon, BitmapUtils.getDisplayOptions(R.drawable.normal_icon_girl));
            return;
        }
        this.activity.tbSex.setThumbResource(R.drawable.icon_boy);
        this.activity.tvBoy.setTextColor(skin.support.b.a.a_2.a(this.activity, R.color.page_title));
        this.activity.tvGirl.setTextColor(skin.support.b.a.a_2.a(this.activity, R.color.color_text_hint_text));
        ImageHelper.displayImage2(UserManager.getInstance().getUserData().getValue().getIcon(), this.activity.usericon, BitmapUtils.getDisplayOptions(R.drawable.normal_icon_boy));
    }
}
