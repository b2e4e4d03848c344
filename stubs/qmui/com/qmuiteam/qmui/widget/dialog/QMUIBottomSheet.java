// Stand-in for QMUI 1.x QMUIBottomSheet: a dialog at the bottom of the screen holding a grid of items.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        // The sheet appears at once, with no slide-up animation, unlike the library's sheet, which
        // animates its content in from the bottom.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /** Builds a sheet of icon+text items in two rows; each item view carries its tag. */
    public static class BottomGridSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }

        private final Context context;
        private final LinearLayout firstLine;
        private final LinearLayout secondLine;
        private OnSheetItemClickListener listener;

        public BottomGridSheetBuilder(Context context) {
            this.context = context;
            firstLine = new LinearLayout(context);
            secondLine = new LinearLayout(context);
        }

        /** Adds an item to the first line (line 0) or the second (any other value). */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int line) {
            float dp = context.getResources().getDisplayMetrics().density;
            TextView item = new TextView(context);
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setTag(tag);
            item.setPadding(0, (int) (16 * dp), 0, (int) (16 * dp));
            item.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, imageRes), null, null);
            (line == 0 ? firstLine : secondLine).addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            for (LinearLayout line : new LinearLayout[]{firstLine, secondLine}) {
                if (line.getChildCount() == 0) continue;
                for (int i = 0; i < line.getChildCount(); i++) {
                    line.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onClick(sheet, v);
                        }
                    });
                }
                content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            sheet.setContentView(content);
            return sheet;
        }
    }
}
