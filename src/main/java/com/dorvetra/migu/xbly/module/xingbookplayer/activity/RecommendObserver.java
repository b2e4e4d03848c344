/*
 * Fills the recommendation slots whenever the observed list changes. onChanged passes the list to
 * bindRecommends, which drops null entries. Then, slot by slot, it loads the cover image, sets the
 * title and attaches a RecommendItemClickListener carrying that item's link.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.List;

class RecommendObserver implements Observer<List<ResourceDetailBean>> {

    final DorvetraControlActivity activity;
    final SelectableRoundedImageView[] coverViews;
    final TextView[] titleViews;
    final RelativeLayout[] layouts;

    RecommendObserver(DorvetraControlActivity dorveTraControlActivity, SelectableRoundedImageView[] selectableRoundedImageViews, TextView[] textViews, RelativeLayout[] relativeLayouts) {
        this.activity=dorveTraControlActivity;
        this.coverViews=selectableRoundedImageViews;
        this.titleViews=textViews;
        this.layouts=relativeLayouts;
    }


    public void bindRecommends(@Nullable List<ResourceDetailBean> list) {
        // A null or empty list leaves every slot unchanged.
        if (list != null && !list.isEmpty()) {

            // List.remove(Object) removes only the first null entry, so repeat until none remain.
            while (list.remove(null)) {
            }

            // The nulls are removed in place, so the caller's list loses them too; if only nulls
            // were present, the loops below exit at once. For example, with three slots and [a,
            // null, b], slots 0 and 1 get a and b, and slot 2 keeps its old cover, title and
            // listener.
            int i = 0;

            // Slot i uses list item i in all three loops. Slots beyond the list's size are left
            // as they were, and the arrays must be aligned slot by slot.
            for (SelectableRoundedImageView imageView : this.coverViews) {
                if (i >= list.size()) break;
                ImageHelper.displayImage3(list.get(i).getCover(), imageView);
                i++;
            }
            i = 0;

            for (TextView textView : this.titleViews) {
                if (i >= list.size()) break;
                textView.setText(list.get(i).getTitle());
                i++;
            }
            i = 0;
            for (RelativeLayout relativeLayout : this.layouts) {
                if (i >= list.size()) break;
                String toLink = list.get(i).getLink();


                // A new listener replaces the slot's previous one, so after each rebind a click
                // follows the link bound last.
                relativeLayout.setOnClickListener(new RecommendItemClickListener(this,toLink));
                i++;
            }

        }
    }

    @Override
    public void onChanged(@Nullable List<ResourceDetailBean> resourceDetailBeen) {
        bindRecommends(resourceDetailBeen);
    }
}
