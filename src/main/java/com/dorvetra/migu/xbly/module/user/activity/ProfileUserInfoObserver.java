/*
 * Observer on the user LiveData that copies each emitted UserInfo into ProfileActivity's views:
 * nickname, gender switch and labels, avatar, birth year and month, and ID.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.utils.BitmapUtils;

class ProfileUserInfoObserver implements Observer<UserInfo> {
	final ProfileActivity activity;

	ProfileUserInfoObserver(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(@Nullable UserInfo userInfo) {
		bindUserInfo(userInfo);
	}

	public void bindUserInfo(@Nullable UserInfo userInfo) {
		activity.username.setText(userInfo.getNickName());
		activity.tbSex.setChecked(userInfo.getProfileChildGender());

		// A true gender flag selects the girl styling: the icon_sex thumb, page_title colour on
		// tvGirl, hint colour on tvBoy and, further down, the girl default avatar. A false flag
		// selects the boy equivalents.
		if (userInfo.getProfileChildGender()) {
			activity.tbSex.setThumbResource(R.drawable.icon_sex);
			activity.tvBoy.setTextColor(skin.support.b.a.a_2.a(activity, R.color.color_text_hint_text));
			activity.tvGirl.setTextColor(skin.support.b.a.a_2.a(activity, R.color.page_title));

		} else {
			activity.tbSex.setThumbResource(R.drawable.icon_boy);
			activity.tvBoy.setTextColor(skin.support.b.a.a_2.a(activity, R.color.page_title));
			activity.tvGirl.setTextColor(skin.support.b.a.a_2.a(activity, R.color.color_text_hint_text));
		}

		// 设置圆角图片
		ImageHelper.displayImage2(userInfo.getIcon(), activity.usericon, BitmapUtils.getDisplayOptions(userInfo.getProfileChildGender() ? R.drawable.normal_icon_girl : R.drawable.normal_icon_boy));

		// The birthday string is split on '-', and its first two parts fill the year and month
		// buttons; it must contain at least one '-'.
		String[] birthaday = userInfo.getBirthdayStr().split("-");
		activity.year.setText(birthaday[0]);
		activity.month.setText(birthaday[1]);

		// The ID line is "ID: " followed by the subscriber id.
		activity.userId.setText("ID: " + userInfo.getSuberId());
	}
}
