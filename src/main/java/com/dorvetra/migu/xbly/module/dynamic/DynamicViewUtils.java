package com.dorvetra.migu.xbly.module.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.dorvetra.migu.R;

public class DynamicViewUtils {

    /**
     * dp转px单位
     * @param context
     * @param dp
     * @return
     */
    public static float toPixels(Context context, float dp) {
        // The int cast truncates despite the float return type. For example, 1.5 dp at density 1.5
        // gives 2.25, which returns 2.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px单位
     */
    public static float spToPixels(Context context, float sp) {
        // Truncated to a whole pixel, as in toPixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Aspect ratio of the item: total width of spanCount items plus the gaps between them, divided by height
     * @param context Context
     * @param spanCount Int
     * @param height item height
     * @param horizontalSpace item width
     * @param offPadding gap between items
     * @param hasSelectMark adds dp_22 to the height
     */
    public static float calcItemWidth(final Context context, final int spanCount, final int height, final int horizontalSpace, final int offPadding, final boolean hasSelectMark) {
        // Returns a width-to-height ratio, not a width. For example, 3 spans of 100 with 10
        // between them over a height of 50 gives (300 + 20) / 50 = 6.4.
        return calcItemWidth(context, spanCount, (float)height, (float)horizontalSpace, (float)offPadding, hasSelectMark);
    }

    public static float calcItemWidth(final Context context, final int spanCount, final float height, final float horizontalSpace, final float offPadding, final boolean hasSelectMark) {
        if(!hasSelectMark) {
            return (horizontalSpace * spanCount + (spanCount - 1) * offPadding) / height;
        }
        // The select mark adds the dp_22 size to the divisor. A zero divisor yields Infinity or
        // NaN rather than throwing.
        return (horizontalSpace * spanCount + (spanCount - 1) * offPadding) / (height + context.getResources().getDimension(R.dimen.dp_22));
    }

    public static float calcItemWidth(final Context context, final int spanCount, final int height, final int horizontalSpace, final int offPadding) {
        // This overload defaults hasSelectMark to true.
        return calcItemWidth(context, spanCount, height, horizontalSpace, offPadding, true);
    }

    /**
     * 相对 dp_22 的比例
     * @param context
     * @param dp
     * @return
     */
    public static float toRatio(Context context, int dp){
        return toRatio(context, (float) dp);
    }

    public static float toRatio(Context context, float dp) {
        // A dp equal to the dp_22 pixel size gives 1.
        return dp/context.getResources().getDimension(R.dimen.dp_22);
    }

    public static void setTagIcon(String type, ImageView iconImageView) {
        // An empty or null type, or any type other than "vip" and "seri", hides the icon. Matching
        // is case-sensitive.
        if(TextUtils.isEmpty(type)) {
            iconImageView.setVisibility(View.GONE);
        }
        else {
            if("vip".equals(type)) {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setImageResource(R.drawable.icon_vip);
            }
            else if("seri".equals(type)) {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setImageResource(R.drawable.icon_need_buy);
            }
            else {
                iconImageView.setVisibility(View.GONE);
            }
        }
    }
}
