/*
 * Shows a configurable confirmation dialog with a title, a message, up to three buttons and a
 * close icon. Callers store texts and callbacks with the setters before the dialog is shown.
 * onCreate then inflates the layout, looks up the views, copies the stored texts into them and
 * attaches one click listener per button. The listener classes read this dialog's callback fields
 * when a click happens, so callbacks can be swapped at any time, but texts set after onCreate are
 * not applied. applyStyle, called after onCreate, resizes and recolours the views for one numbered
 * style, using dimenToPixels and the skin-aware resolveColor.
 */
package com.dorvetra.migu.xbly.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;

public class CustomDialog extends Dialog {
    /**
     * Stored texts, where null means the layout's own text is kept. They reach the views only in
     * onCreate, through applyTexts.
     */
    private String title;
    private String message;
    private String yesText;
    private String noText;
    private String hideText;
    private TextView messageView;
    private Button yesButton;
    private Button noButton;
    private Button hideButton;
    private TextView titleView;
    private ImageView line0Image;
    private ImageView line1Image;
    private ImageView secondLine0Image;
    /**
     * Package-private so the click listener classes can read them at click time. A null value
     * means the click only plays its sound.
     */
    YesCallback yesCallback;
    NoCallback noCallback;
    HideCallback hideCallback;
    private RelativeLayout dialogLayout;
    private LinearLayout buttonLayout;
    private RelativeLayout hideLayout;
    private RelativeLayout noLayout;
    private RelativeLayout yesLayout;
    private ImageView closeImage;
    private float scale;
    private TextView vipMessageView;

    /**
     * A null text leaves any earlier text in place, but the callback is always replaced, so
     * passing null removes an existing one.
     */
    public void setNoButton(String text, NoCallback noCallback) {
        if (text != null) {
            this.noText = text;
        }
        this.noCallback = noCallback;
    }

    public void setYesButton(String text, YesCallback yesCallback) {
        if (text != null) {
            this.yesText = text;
        }
        this.yesCallback = yesCallback;
    }

    public void setHideButton(String text, HideCallback hideCallback) {
        if (text != null) {
            this.hideText = text;
        }
        this.hideCallback = hideCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        dialogLayout = findViewById(R.id.rl_dialog);
        buttonLayout = findViewById(R.id.ll_button);
        // Touches outside the dialog do not close it, so closing is left to the callbacks and the
        // close icon.
        setCanceledOnTouchOutside(false);
        // findViews must come first because applyTexts and bindListeners dereference the fields it
        // fills.
        findViews();
        applyTexts();
        bindListeners();
    }

    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 设置监听器
     */
    private void bindListeners() {
        // Yes, no and hide clicks only call the matching callback; only the close icon dismisses
        // the dialog itself.
        yesButton.setOnClickListener(new YesClickListener(this));
        noButton.setOnClickListener(new NoClickListener(this));
        hideButton.setOnClickListener(new HideClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 设置文本
     */
    private void applyTexts() {
        // A null or empty title hides the title view entirely instead of leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Message and button texts are written only when non-null, so the layout's default text
        // stays for anything not set.
        if (message != null) {
            messageView.setText(message);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
        if (hideText != null) {
            hideButton.setText(hideText);
        }
    }

    /**
     * 查找控件
     */
    private void findViews() {
        // Every id looked up here must exist in dialog_layout; otherwise the field stays null and
        // later calls that use it throw NullPointerException.
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        hideButton = findViewById(R.id.hide);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        line0Image = findViewById(R.id.iv_line0);
        line1Image = findViewById(R.id.iv_line1);
        secondLine0Image = findViewById(R.id.iv_line0);
        hideLayout = findViewById(R.id.rl_hide);
        noLayout = findViewById(R.id.rl_no);
        yesLayout = findViewById(R.id.rl_yes);
        closeImage = findViewById(R.id.iv_close);
        vipMessageView = findViewById(R.id.tv_vip_message);
    }

    /**
     * Takes effect only through onCreate, so calling it after the dialog was created does not
     * change the visible title.
     */
    public void setTitleText(String text) {
        title = text;
    }

    public void setMessageText(String text) {
        message = text;
    }

    /**
     * Lays out the dialog for style 1 to 11; any other value gets only the shared sizing below.
     * onCreate must have run (show() or create()), otherwise the view fields are null and this
     * throws. Shared sizes are set first so a case can override them.
     */
    public void applyStyle(int style, float scale) {
        this.scale = scale;
        ((ViewGroup.MarginLayoutParams) buttonLayout.getLayoutParams()).height = dimenToPixels(R.dimen.dp_40);
        // These LayoutParams objects are edited in place and never passed back through
        // setLayoutParams, so the new values apply on the view's next layout pass.
        ViewGroup.MarginLayoutParams messageParams = (ViewGroup.MarginLayoutParams) messageView.getLayoutParams();
        messageParams.leftMargin = dimenToPixels(R.dimen.dp_20);
        messageParams.rightMargin = dimenToPixels(R.dimen.dp_20);
        // dimenToPixels already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
        // scaled a second time by density or font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPixels(R.dimen.dp_16));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPixels(R.dimen.dp_16));
        vipMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPixels(R.dimen.dp_12));
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPixels(R.dimen.dp_14));
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPixels(R.dimen.dp_14));
        hideButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPixels(R.dimen.dp_14));
        // Adds a fixed extra gap between message lines, with the multiplier left at 1.0.
        messageView.setLineSpacing(dimenToPixels(R.dimen.dp_6), 1.0f);
        ViewGroup.MarginLayoutParams line0Params = (ViewGroup.MarginLayoutParams) line0Image.getLayoutParams();
        // The divider width is a raw 2 pixels, not a dimen, so it does not scale with screen
        // density.
        line0Params.width = 2;
        line0Params.height = dimenToPixels(R.dimen.dp_20);
        ViewGroup.MarginLayoutParams line1Params = (ViewGroup.MarginLayoutParams) line1Image.getLayoutParams();
        line1Params.width = 2;
        line1Params.height = dimenToPixels(R.dimen.dp_20);
        ViewGroup.MarginLayoutParams secondLine0Params = (ViewGroup.MarginLayoutParams) secondLine0Image.getLayoutParams();
        secondLine0Params.width = 2;
        secondLine0Params.height = dimenToPixels(R.dimen.dp_20);
        // No call undoes a case's changes. A view hidden by style 3 stays hidden if applyStyle
        // later runs with style 1.
        switch (style) {
            // Styles 1, 2 and 7 only set size and margins. Styles 2 and 7 are identical, and they
            // differ from style 1 only in height: dp_172 versus dp_150.
            case 1: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_150);
                ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_14);
                break;
            }
            case 2: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_172);
                ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_14);
                break;
            }
            // Styles 3 and 4 hide the yes area and cap the message at one and two lines
            // respectively, and give the no text the skin-resolved main colour.
            case 3: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_150);
                messageView.setMaxLines(1);
                yesLayout.setVisibility(View.GONE);
                noButton.setTextColor(resolveColor(R.color.xbsj_main));
                break;
            }
            case 4: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_172);
                messageView.setMaxLines(2);
                yesLayout.setVisibility(View.GONE);
                noButton.setTextColor(resolveColor(R.color.xbsj_main));
                break;
            }
            // Style 5 drops the title and the yes area in a shorter dp_116 box. Hiding the title
            // here overrides what applyTexts set from the stored title.
            case 5: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_116);
                yesLayout.setVisibility(View.GONE);
                noButton.setTextColor(resolveColor(R.color.xbsj_main));
                titleView.setVisibility(View.GONE);
                messageView.setTextColor(resolveColor(R.color.title_color));
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                break;
            }
            // Style 6 also drops the title but keeps the yes area visible, in the shortest box of
            // all, dp_96, with a one-line message.
            case 6: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_96);
                messageView.setMaxLines(1);
                titleView.setVisibility(View.GONE);
                messageView.setTextColor(resolveColor(R.color.title_color));
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                noButton.setTextColor(resolveColor(R.color.xbsj_main));
                break;
            }
            case 7: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_172);
                ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_14);
                break;
            }
            // Style 8 shows the hide area and its two dividers. Its colours are fixed ARGB values,
            // so unlike styles 3 to 6 they ignore the active skin.
            case 8: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_172);
                ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_14);
                hideLayout.setVisibility(View.VISIBLE);
                line0Image.setVisibility(View.VISIBLE);
                line1Image.setVisibility(View.VISIBLE);
                noButton.setTextColor(0xff55c9c4);
                yesButton.setBackgroundColor(0xffffffff);
                yesButton.setTextColor(0xff999999);
                noButton.setBackgroundColor(0xffffffff);
                hideButton.setTextColor(0xff999999);
                break;
            }
            // Style 9 hides the no area and reveals the close icon as a dp_20 square with dp_4 top
            // and right margins and dp_4 padding.
            case 9: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_152);
                ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_14);
                noLayout.setVisibility(View.GONE);
                yesButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.my_dialog_button_bg1));
                ViewGroup.MarginLayoutParams closeParams = (ViewGroup.MarginLayoutParams) closeImage.getLayoutParams();
                closeParams.topMargin = dimenToPixels(R.dimen.dp_4);
                closeParams.rightMargin = dimenToPixels(R.dimen.dp_4);
                closeImage.setPadding(dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4));
                closeParams.height = dimenToPixels(R.dimen.dp_20);
                closeParams.width = dimenToPixels(R.dimen.dp_20);
                closeImage.setVisibility(View.VISIBLE);
                break;
            }
            // Style 10 keeps the no area visible, swaps the yes background for the second
            // drawable, and adds a bottom margin under vipMessageView.
            case 10: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_152);
                ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_14);
                ((ViewGroup.MarginLayoutParams) vipMessageView.getLayoutParams()).bottomMargin = dimenToPixels(R.dimen.dp_14);
                noLayout.setVisibility(View.VISIBLE);
                yesButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.my_dialog_button_bg2));
                ViewGroup.MarginLayoutParams closeParams = (ViewGroup.MarginLayoutParams) closeImage.getLayoutParams();
                closeParams.topMargin = dimenToPixels(R.dimen.dp_4);
                closeParams.rightMargin = dimenToPixels(R.dimen.dp_4);
                closeImage.setPadding(dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4));
                closeParams.height = dimenToPixels(R.dimen.dp_20);
                closeParams.width = dimenToPixels(R.dimen.dp_20);
                closeImage.setVisibility(View.VISIBLE);
                noButton.setTextColor(0xff55c9c4);
                break;
            }
            // Style 11 repeats style 10 and then shrinks the no text to dp_10 and lets it wrap to
            // two lines. That later setTextSize overrides the shared dp_14 size set above.
            case 11: {
                ViewGroup.MarginLayoutParams dialogParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
                dialogParams.width = dimenToPixels(R.dimen.dp_320);
                dialogParams.height = dimenToPixels(R.dimen.dp_152);
                ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_20);
                ((ViewGroup.MarginLayoutParams) messageView.getLayoutParams()).topMargin = dimenToPixels(R.dimen.dp_14);
                ((ViewGroup.MarginLayoutParams) vipMessageView.getLayoutParams()).bottomMargin = dimenToPixels(R.dimen.dp_14);
                noLayout.setVisibility(View.VISIBLE);
                yesButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.my_dialog_button_bg2));
                ViewGroup.MarginLayoutParams closeParams = (ViewGroup.MarginLayoutParams) closeImage.getLayoutParams();
                closeParams.topMargin = dimenToPixels(R.dimen.dp_4);
                closeParams.rightMargin = dimenToPixels(R.dimen.dp_4);
                closeImage.setPadding(dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4), dimenToPixels(R.dimen.dp_4));
                closeParams.height = dimenToPixels(R.dimen.dp_20);
                closeParams.width = dimenToPixels(R.dimen.dp_20);
                closeImage.setVisibility(View.VISIBLE);
                noButton.setTextColor(0xff55c9c4);
                noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPixels(R.dimen.dp_10));
                noButton.setMaxLines(2);
                break;
            }
        }
    }

    /**
     * Evaluated on each call, so colours follow whichever skin is active when applyStyle runs.
     */
    private int resolveColor(int id) {
        // When LottieSkinHelper reports the default skin, the plain resource color is used. Otherwise
        // the lookup goes through skin.support.b.a.a_2.a.
        return LottieSkinHelper.isDefaultSkin() ? ContextCompat.getColor(getContext(), id) : skin.support.b.a.a_2.a(getContext(), id);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 40.4 becomes 40 and 40.6 becomes
     * 41. Resources come from the application rather than the dialog's context, so this works even
     * before onCreate.
     */
    public int dimenToPixels(int id) {
        return (int) (XbApplication.getInstance().getResources().getDimension(id) + 0.5);
    }

    /**
     * 确认回调
     */
    public interface YesCallback {
        /**
         * Called from YesClickListener only when a click passes its rate check. The dialog stays
         * open unless the implementation closes it.
         */
        void onYes();
    }

    /**
     * 否定回调
     */
    public interface NoCallback {
        /**
         * Called from NoClickListener under the same rate check. A null callback passed to
         * setNoButton means nothing is called.
         */
        void onNo();
    }

    /**
     * Set through setHideButton and called by HideClickListener only for clicks that pass its rate
     * check. Style 8 is the one style here that makes the hide area visible.
     */
    public interface HideCallback {
        void onHide();
    }
}
