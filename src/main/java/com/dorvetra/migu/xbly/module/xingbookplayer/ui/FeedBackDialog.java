/*
 * Full-screen feedback dialog where the user picks one or more problem-type tags and may type a
 * message. onCreate sets up the window, inflates the layout, binds views with ButterKnife and
 * wires listeners. populateTags then fills the float layout with one round button per tag, and all
 * of them share one listener that toggles selection. The submit button's listener reads the
 * selected buttons' tag text back from the view tags and hands it, with the typed message, to
 * FeedbackCallback.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.utils.CommonUtils;

import java.util.List;

public class FeedBackDialog extends AlertDialog {

    /**
     * One listener instance serves every tag button; it holds this dialog so it can reach its
     * context.
     */
    View.OnClickListener tagClickListener = new FeedBackTagClickListener(this);
    Context context;
    /**
     * May be null or replaced through setCallback; the submit listener checks for null before
     * using it.
     */
    FeedbackCallback callback;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.brief_tv)
    TextView briefTv;
    @BindView(R.id.fload_layout)
    QMUIFloatLayout floadLayout;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.feedback_button)
    QMUIRoundButton button;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.feedback_mainLayout )
    View mainLayout ;

    public FeedBackDialog(Context context,FeedbackCallback callback) {
        super(context,R.style.feedbackdialog);
        this.context = context;
        this.callback = callback;

    }

    public void setCallback(FeedbackCallback callback) {
        this.callback = callback;
    }

    /**
     * Key under which each tag button stores its text; FeedBackSubmitListener reads the same
     * numeric key back.
     */
    private static final int feedbackTagKey = 54780214;

    public interface FeedbackCallback {
        void onFeedbackSubmit(String tags, String msg);
    }

    /**
     * Must run after onCreate, because floadLayout and feedbackEdit stay null until ButterKnife
     * binds them; each call clears the message and earlier tags, so tags are replaced, and an
     * empty list leaves none.
     */
    public void populateTags(List<String> tags) {
        feedbackEdit.setText("");
        floadLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // This local button shadows the submit-button field, which is left untouched.
            QMUIRoundButton button = (QMUIRoundButton) LayoutInflater.from(context).inflate(R.layout.search_hot_item, null);
            button.setTextColor(0xff333333);
            // Border width is the dp_1 dimension rounded to whole pixels, e.g. 2.625 px + 0.5 =
            // 3.125, cast to 3.
            button.setBordercolor((int) (context.getResources().getDimension(R.dimen.dp_1) + 0.5f), ColorStateList.valueOf(0xff333333));
            // Alpha 0x00 makes the fill transparent, the unselected look that
            // FeedBackTagClickListener restores.
            button.setBgColor(ColorStateList.valueOf(0x00333333));
            button.setTag(feedbackTagKey, tags.get(i));
            button.setText(tags.get(i));
            button.setOnClickListener(tagClickListener);
            // Every new tag starts unselected, so no category is chosen until the user taps one.
            button.setSelected(false);
            floadLayout.addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView, and bind runs after it so the bound views
        // exist for setupListeners and setupViews.
        setupWindow();
        setContentView(R.layout.dialog_bookplayer_feedback);
        ButterKnife.bind(this);
        setupListeners();
        setupViews();
    }

    private void setupViews() {
        CommonUtils.setBold(titleTv);
        CommonUtils.setBold(briefTv);
        SpannableString spannableString = new SpannableString("请选择问题类型:  *");
        // Colours only the last character, the trailing '*', red; SPAN_EXCLUSIVE_INCLUSIVE would
        // also colour text appended at the end.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),spannableString.length()-1, spannableString.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleTv.setText(spannableString);
        feedbackEdit.setFocusable(true) ;
        feedbackEdit.setFocusableInTouchMode(true) ;
        // Gives the message field focus as the dialog opens.
        feedbackEdit.requestFocus();
    }

    private void setupListeners() {
        button.setOnClickListener(new FeedBackSubmitListener(this));
        parent.setOnClickListener(new FeedBackDialogClickListener(this));
    }

    private void setupWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // -1 is MATCH_PARENT for width and height; below KITKAT none of this is applied.
        this.getWindow().setLayout(-1, -1);
    }
}
