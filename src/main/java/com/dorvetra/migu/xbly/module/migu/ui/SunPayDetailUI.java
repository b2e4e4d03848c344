/*
 * Builds a dimmed full-screen overlay that holds a scaled, rounded order or payment card and
 * passes user actions to a Callback. The card has a title bar with a close icon, the item name and
 * price, a read-only phone row, a verification-code row and one action button. The constructor
 * creates every view. setPayStyle then chooses which rows a flow shows, setXbResource fills in the
 * name and price (and switches the texts to unsubscribe when asked), and getPhone and
 * getVerifyCode read the input back. Each click goes from onClick to onClickAdvice, which
 * throttles and plays a sound, then to dispatchClick, which throttles again and maps the view to a
 * Callback method. startCountDown and cancelCountDown run a 60-second timer around a code request,
 * and afterTextChanged caps the code at six characters.
 */
package com.dorvetra.migu.xbly.module.migu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.DrawableUtils;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements TextWatcher only for the code field and OnClickListener for itself, the close icon,
 * the get-code link, the captcha image and the buy button, so one onClick serves all of them.
 */
public class SunPayDetailUI extends RelativeLayout implements TextWatcher, View.OnClickListener {
	/**
	 * Sizes below are in design pixels and are always multiplied by scale before use, so at scale
	 * 0.5 the card is 620 * 0.5 = 310 px wide.
	 */
	private static final int DIALOG_WIDTH = 620;
	private static final int DIALOG_HEIGHT = 700;
	private static final int CLOSE_MARGIN = 34;
	private static final int CORNER_RADIUS = 16;

	private static final int TITLE_HEIGHT = 108;
	private static final float TITLE_TEXT_SIZE = 38.4f;
	private static final int CLOSE_PADDING_LEFT = 60;
	private static final int CLOSE_PADDING_TOP = 33;
	private static final int CLOSE_PADDING_RIGHT = 34;
	/**
	 * The title text is padded 136 on the left and 138 on the right, so centred text never runs
	 * under the 136-wide close icon on the right.
	 */
	private static final int TITLE_PADDING_LEFT = 136;
	private static final int CLOSE_SIZE = 108;
	private static final int TITLE_PADDING_RIGHT = 138;

	/**
	 * Values passed to setPayStyle: -1 shows the order layout with a get-code link, 1 a direct
	 * payment without a code row; the switch also handles 2, -2 and 8 as literals.
	 */
	private static final int STYLE_PAY = 1;
	private static final int STYLE_ORDER = -1;

	/**
	 * Minimum gap in milliseconds between two clicks that dispatchClick accepts.
	 */
	private static final long CLICK_INTERVAL = 500L;

	private float scale;
	/**
	 * Kept apart from the application context the views are built with, because toasts and
	 * analytics events are sent with this activity.
	 */
	private Activity activity;

	private View divider;
	private TextView titleView;
	private ImageView closeButton;

	private TextView nameView;
	private TextView priceView;
	private TextView tipView;
	private RelativeLayout phoneRow;
	private RelativeLayout verifyRow;
	private Button buyButton;

	/**
	 * Package-private, unlike the other views, so the get-code link can be reached from outside
	 * this class.
	 */
	TextView getCodeView;
	private int payStyle = STYLE_ORDER;

	private EditText phoneEdit;
	private EditText verifyEdit;
	private ImageView verifyImageView;
	/**
	 * Receives close, get-code, buy and show-captcha requests; dispatchClick checks it for null
	 * only on the close icon.
	 */
	private Callback callback;

	private WeakHandler mHandler = new WeakHandler(this);

	private TextView payNoticeView;

	private CountDownTimer countDownTimer;

	/**
	 * Time of the last click dispatchClick accepted, in epoch milliseconds, compared against
	 * CLICK_INTERVAL.
	 */
	private long lastClickTime = 0;
	/**
	 * Time of the last accepted buy click; buy clicks closer than 2000 ms to it are dropped, which
	 * is longer than the general 500 ms gate.
	 */
	private long lastBuyClickTime = 0;

	/**
	 * Actions the card hands to its owner; the card itself sends no request and does no payment.
	 */
	public interface Callback {
		void onClose();

		void onGetVerifyCode();

		void onBuy();

		void onShowVerify();
	}

	@SuppressLint("NewApi")
	public SunPayDetailUI(final Activity activity, float scale, Callback callback) {
		// Views are created with the application context rather than the activity.
		super(activity.getApplicationContext());

		this.activity = activity;
		this.scale = scale;
		this.callback = callback;

		// ARGB 0xBF000000 is black with alpha 0xBF, about 75 percent opaque, and it dims whatever
		// lies behind the overlay.
		setBackgroundColor(0xBF000000);
		// Clicking the dimmed backdrop reaches the final else branch of dispatchClick and closes
		// through the callback.
		setOnClickListener(this);
		Context context = activity.getApplicationContext();
		RelativeLayout layout = new RelativeLayout(context);
		// Bottom padding of 25 scaled px keeps the last row off the card's rounded lower edge.
		layout.setPadding(0, 0, 0, (int) (25.0f * scale));
		layout.setOnTouchListener(new LayoutTouchListener(this));

		// Eight values are x/y radius pairs for the top-left, top-right, bottom-right and
		// bottom-left corners; each is truncated to int first, so at scale 1.5 every entry is 24.
		float[] radius = new float[] { (int) (CORNER_RADIUS * scale), (int) (CORNER_RADIUS * scale),
				(int) (CORNER_RADIUS * scale), (int) (CORNER_RADIUS * scale), (int) (CORNER_RADIUS * scale),
				(int) (CORNER_RADIUS * scale), (int) (CORNER_RADIUS * scale), (int) (CORNER_RADIUS * scale) };

		// setBackground exists from API 16 on, and older devices need the deprecated
		// setBackgroundDrawable with the same drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			layout.setBackground(DrawableUtils.createRadiiDrawable(Color.TRANSPARENT, 0xFFFFFF, radius, Color.WHITE));
		} else {
			layout.setBackgroundDrawable(
					DrawableUtils.createRadiiDrawable(Color.TRANSPARENT, 0xFFFFFF, radius, Color.WHITE));
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (DIALOG_WIDTH * scale),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centres the card in the full-screen overlay, while its height follows its content.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.setLayoutParams(lp);
		addView(layout);

		// 标题条
		RelativeLayout titleLayout = new RelativeLayout(context);
		// The content column is placed BELOW this id, so the id must be set before that rule is
		// resolved at layout.
		titleLayout.setId(R.id.sunpay_deatil_title);
		// Only the first four values, the top corners, are rounded, so the coloured title bar
		// follows the card's top edge and meets the content with a square bottom.
		float[] titleRadius = new float[] { (int) (CORNER_RADIUS * scale), (int) (CORNER_RADIUS * scale),
				(int) (CORNER_RADIUS * scale), (int) (CORNER_RADIUS * scale), 0.0f, 0.0f, 0.0f, 0.0f };
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			titleLayout.setBackground(DrawableUtils.createRadiiDrawable(Color.TRANSPARENT, 0xFFFFFF, titleRadius,
					skin.support.b.a.a_2.a(context, R.color.theme_color)));
		} else {
			titleLayout.setBackgroundDrawable(DrawableUtils.createRadiiDrawable(Color.TRANSPARENT, 0xFFFFFF,
					titleRadius, skin.support.b.a.a_2.a(context, R.color.theme_color)));
		}
		titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (TITLE_HEIGHT * scale)));
		layout.addView(titleLayout);
		{
			titleView = new TextView(context);
			titleView.setPadding((int) (TITLE_PADDING_LEFT * scale), 0, (int) (TITLE_PADDING_RIGHT * scale), 0);
			titleView.setGravity(Gravity.CENTER);
			titleView.setTextColor(skin.support.b.a.a_2.a(context, R.color.tab_title));
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE * scale);
			titleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					(int) (TITLE_HEIGHT * scale)));
			titleView.setText("订购");
			titleLayout.addView(titleView);

			closeButton = new ImageView(context);
			closeButton.setOnClickListener(this);
			closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
			closeButton.setImageResource(R.drawable.dialog_close_temp);
			closeButton.setPadding((int) (CLOSE_PADDING_LEFT * scale), (int) (CLOSE_PADDING_TOP * scale),
					(int) (CLOSE_PADDING_RIGHT * scale), (int) (CLOSE_PADDING_TOP * scale));
			// The close icon takes a 136 by 108 scaled area at the right end of the bar; its
			// padding shrinks the drawn image inside that larger tap target.
			lp = new RelativeLayout.LayoutParams((int) (TITLE_PADDING_LEFT * scale), (int) (TITLE_HEIGHT * scale));
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeButton.setLayoutParams(lp);
			titleLayout.addView(closeButton);
		}

		// 内容
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, R.id.sunpay_deatil_title);
		linearLayout.setLayoutParams(lp);
		layout.addView(linearLayout);
		{
			nameView = new TextView(context);
			nameView.setId(R.id.sunpay_detail_name);
			nameView.setSingleLine();
			nameView.setEllipsize(TextUtils.TruncateAt.END);
			nameView.setGravity(Gravity.CENTER_HORIZONTAL);
			nameView.setTextColor(0xFF333333);
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38.0f * scale);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// An 80 scaled px top gap separates the name from the title bar; setXbResource gives
			// the price the same gap when it hides the name.
			lp1.setMargins(0, (int) (80.0f * scale), 0, 0);
			nameView.setLayoutParams(lp1);
			linearLayout.addView(nameView);

			priceView = new TextView(context);
			priceView.setId(R.id.sunpay_detail_price);
			priceView.setSingleLine();
			priceView.setGravity(Gravity.CENTER_HORIZONTAL);
			priceView.setEllipsize(TextUtils.TruncateAt.END);
			priceView.setTextColor(0xFF84CD6A);
			priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50.0f * scale);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			priceView.setLayoutParams(lp2);
			linearLayout.addView(priceView);
			// Setting the margin after addView still takes effect, because the view holds this
			// same params object and no layout has run yet.
			lp2.setMargins(0, (int) (30.0f * scale), 0, 0);

			tipView = new TextView(context);
			// Hidden by default; setXbResource shows it only for resource type 288, and replaces
			// its text when the operation is an unsubscribe.
			tipView.setText("订购成功后，系统每月自动扣取话费余额，当月退订次月不再收费。");
			tipView.setTextColor(0xFF333333);
			tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0f * scale);
			lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.setMargins((int) (30.0f * scale), (int) (30.0f * scale), (int) (30.0f * scale), 0);
			tipView.setLayoutParams(lp2);
			tipView.setVisibility(View.GONE);
			linearLayout.addView(tipView);

			divider = new View(context);
			divider.setId(R.id.sunpay_detail_view);
			divider.setBackgroundColor(0xFFC0CAC5);
			// A height of exactly 1 px, not scaled, gives a hairline divider at any scale.
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			lp3.setMargins(0, (int) (CLOSE_PADDING_LEFT * scale), 0, 0);
			divider.setLayoutParams(lp3);
			linearLayout.addView(divider);

			phoneRow = new RelativeLayout(context);
			phoneRow.setId(123456);
			LinearLayout.LayoutParams linearLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout1.setMargins((int) (30.0f * scale), (int) (30.0f * scale), (int) (30.0f * scale), 0);
			phoneRow.setLayoutParams(linearLayout1);
			linearLayout.addView(phoneRow);
			{
				ImageView phoneTag = new ImageView(context);
				// Numeric id 999 lets the phone field below sit RIGHT_OF this icon.
				phoneTag.setId(999);
				phoneTag.setScaleType(ImageView.ScaleType.FIT_XY);
				phoneTag.setImageResource(R.drawable.image_pay_phone);
				RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lp4.addRule(RelativeLayout.CENTER_VERTICAL);
				lp4.rightMargin = (int) (10.0f * scale);
				phoneTag.setLayoutParams(lp4);
				phoneRow.addView(phoneTag);

				phoneEdit = new EditText(context);
				// Together with the null key listener further down, these settings make the phone
				// field display-only: it cannot take focus and keyboard input is ignored.
				phoneEdit.setClickable(false);
				phoneEdit.setFocusable(false);
				phoneEdit.setPadding(0, 0, 0, 0);
				phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * scale);
				phoneEdit.setTextColor(0xFFB6BBBF);
				phoneEdit.setHintTextColor(0xAAAAAA);
				phoneEdit.setSingleLine();
				phoneEdit.setInputType(EditorInfo.TYPE_CLASS_PHONE);
				phoneEdit.setGravity(Gravity.CENTER_VERTICAL);
				phoneEdit.setBackgroundResource(0);
				lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp4.addRule(RelativeLayout.CENTER_VERTICAL);
				lp4.addRule(RelativeLayout.RIGHT_OF, 999);
				lp4.addRule(RelativeLayout.LEFT_OF, 1000);
				phoneEdit.setLayoutParams(lp4);
				phoneEdit.setKeyListener(null);

				// The number shown comes from the current user's data at construction time, and
				// later changes to the user are not reflected in this field.
				String phone = ((UserInfo)(UserManager.getInstance().getUserData().getValue())).getMdn();
				phoneEdit.setText(phone);
				phoneRow.addView(phoneEdit);
			}

			verifyRow = new RelativeLayout(context);
			verifyRow.setId(223456);
			lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp3.setMargins((int) (30.0f * scale), (int) (20.0f * scale), (int) (30.0f * scale), 0);
			verifyRow.setLayoutParams(lp3);
			linearLayout.addView(verifyRow);
			{

				ImageView verifyTag = new ImageView(context);
				// Id 1005 anchors the code field RIGHT_OF this icon.
				verifyTag.setId(1005);
				verifyTag.setScaleType(ImageView.ScaleType.FIT_XY);
				verifyTag.setImageResource(R.drawable.image_pay_verify);
				RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lp4.addRule(RelativeLayout.CENTER_VERTICAL);
				lp4.rightMargin = (int) (10.0f * scale);
				verifyTag.setLayoutParams(lp4);
				verifyRow.addView(verifyTag);

				// The get-code link and the captcha image share the right edge of this row; the
				// styles of setPayStyle show at most one of them at a time.
				getCodeView = new TextView(context);
				getCodeView.setId(1010);
				getCodeView.setSingleLine();
				getCodeView.setText("获取验证码");
				getCodeView.setOnClickListener(this);
				getCodeView.setEllipsize(TextUtils.TruncateAt.END);
				getCodeView.setTextColor(0xFF00B0C8);
				getCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * scale);
				// setFlags replaces every paint flag with the underline flag alone instead of
				// adding it to the ones already set.
				getCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp4.addRule(RelativeLayout.CENTER_VERTICAL);
				getCodeView.setLayoutParams(lp4);
				verifyRow.addView(getCodeView);

				// Shows a placeholder drawable until setPic supplies a downloaded bitmap; tapping
				// it asks the callback to show the captcha again.
				verifyImageView = new ImageView(context);
				verifyImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				verifyImageView.setImageResource(R.drawable.verify_image);
				lp4 = new RelativeLayout.LayoutParams((int) (180.0f * scale), (int) (CLOSE_PADDING_LEFT * scale));
				lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp4.addRule(RelativeLayout.CENTER_VERTICAL);
				verifyImageView.setLayoutParams(lp4);
				verifyImageView.setOnClickListener(this);
				verifyRow.addView(verifyImageView);

				verifyEdit = new EditText(context);
				verifyEdit.setFocusableInTouchMode(true);
				verifyEdit.setPadding(10,0,0,0);
				verifyEdit.setClickable(true);
				verifyEdit.setFocusable(true);
				verifyEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * scale);
				verifyEdit.setTextColor(0xFFB6BBBF);
				verifyEdit.setCursorVisible(true);
				verifyEdit.setHintTextColor(0xFF000000);
				verifyEdit.setSingleLine();
				// Registers this class as watcher so afterTextChanged can trim any input longer
				// than six characters.
				verifyEdit.addTextChangedListener(this);
				verifyEdit.setGravity(Gravity.CENTER_VERTICAL);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					verifyEdit.setBackground(DrawableUtils.createRoundedDrawable(2, 0xFFB6BBBF, 0, 0xFFF1FCFC));
				} else {
					verifyEdit.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(2, 0xFFB6BBBF, 0, 0xFFF1FCFC));
				}

				lp4 = new RelativeLayout.LayoutParams((int) (188.0f * scale), (int) (66.0f * scale));
				lp4.addRule(RelativeLayout.CENTER_VERTICAL);
				lp4.addRule(RelativeLayout.RIGHT_OF, 1005);
				verifyEdit.setLayoutParams(lp4);
				verifyRow.addView(verifyEdit);
			}

			buyButton = new Button(context);
			buyButton.setOnClickListener(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				buyButton.setBackground(DrawableUtils.createRoundedDrawable(Color.TRANSPARENT, 0xFFFFFF, (int) (8.0f * scale), skin.support.b.a.a_2.a(context, R.color.theme_color)));
			} else {
				buyButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(Color.TRANSPARENT, 0xFFFFFF, (int) (8.0f * scale), skin.support.b.a.a_2.a(context, R.color.theme_color)));
			}
			buyButton.setText("立即订购");
			buyButton.setPadding(0, 0, 0, 0);
			buyButton.setGravity(Gravity.CENTER);
			buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30.0f * scale);
			buyButton.setTextColor(skin.support.b.a.a_2.a(context, R.color.tab_title));
			// The 580 scaled px button plus its 20 px left margin fills 600 of the 620 px card
			// width.
			lp3 = new LinearLayout.LayoutParams((int) (580.0f * scale), (int) (88.0f * scale));
			lp3.setMargins((int) (20.0f * scale), (int) (20.0f * scale), 0, 0);
			buyButton.setLayoutParams(lp3);
			linearLayout.addView(buyButton);

			payNoticeView = new TextView(context);
			payNoticeView.setText("付费金额将从您的话费中扣除。");
			payNoticeView.setTextColor(0xFF959A93);
			payNoticeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * scale);
			lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp3.setMargins((int) (20.0f * scale), (int) (20.0f * scale), (int) (20.0f * scale), 0);
			payNoticeView.setLayoutParams(lp3);
			linearLayout.addView(payNoticeView);

		}

	}

	/**
	 * Stores the style and sets the visibility of each section. Any value outside -1, 1, 2, -2 and
	 * 8 only updates payStyle and leaves every view as it was.
	 */
	public void setPayStyle(int style) {
		payStyle = style;
		switch (style) {
		// Order flow: phone row and code row, with the text get-code link in place of the captcha
		// image, and the payment notice hidden.
		case STYLE_ORDER:
			nameView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.VISIBLE);
			priceView.setTextColor(0xFF84CD6A);
			divider.setVisibility(View.VISIBLE);

			phoneRow.setVisibility(View.VISIBLE);
			verifyRow.setVisibility(View.VISIBLE);
			verifyImageView.setVisibility(View.GONE);
			getCodeView.setVisibility(View.VISIBLE);

			buyButton.setVisibility(View.VISIBLE);
			buyButton.setText("立即订购");
			payNoticeView.setVisibility(View.GONE);
			break;
		// Direct payment: the code row is hidden completely and the notice that the amount is
		// deducted from the phone bill is shown.
		case STYLE_PAY:
			nameView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.VISIBLE);
			priceView.setTextColor(0xFFF5A623);
			divider.setVisibility(View.VISIBLE);

			phoneRow.setVisibility(View.VISIBLE);
			verifyRow.setVisibility(View.GONE);
			verifyImageView.setVisibility(View.GONE);
			getCodeView.setVisibility(View.GONE);


			buyButton.setVisibility(View.VISIBLE);
			buyButton.setText("立即支付");
			payNoticeView.setVisibility(View.VISIBLE);
			break;
		// Captcha payment: the code row shows the image instead of the get-code link, and
		// onShowVerify is called right away so the owner can load the image.
		case 2:

			nameView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.VISIBLE);
			priceView.setTextColor(0xFFF5A623);
			divider.setVisibility(View.VISIBLE);

			phoneRow.setVisibility(View.VISIBLE);
			verifyRow.setVisibility(View.VISIBLE);
			verifyImageView.setVisibility(View.VISIBLE);
			getCodeView.setVisibility(View.GONE);

			buyButton.setVisibility(View.VISIBLE);
			buyButton.setText("立即支付");
			payNoticeView.setVisibility(View.VISIBLE);

			callback.onShowVerify();
			break;
		// Binding prompt: only the button, labelled for binding, stays visible; the name, price,
		// divider and both input rows are hidden.
		case -2:
			nameView.setVisibility(View.GONE);
			priceView.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);

			phoneRow.setVisibility(View.GONE);
			verifyRow.setVisibility(View.GONE);
			verifyImageView.setVisibility(View.GONE);
			getCodeView.setVisibility(View.GONE);

			buyButton.setVisibility(View.VISIBLE);
			buyButton.setText("去绑定");
			payNoticeView.setVisibility(View.GONE);
			break;
		// Same rows as the order flow (get-code link, no image), but with payment wording, the
		// orange price colour and the deduction notice.
		case 8:
			nameView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.VISIBLE);
			priceView.setTextColor(0xFFF5A623);
			divider.setVisibility(View.VISIBLE);

			phoneRow.setVisibility(View.VISIBLE);
			verifyRow.setVisibility(View.VISIBLE);
			verifyImageView.setVisibility(View.GONE);
			getCodeView.setVisibility(View.VISIBLE);

			buyButton.setVisibility(View.VISIBLE);
			buyButton.setText("立即支付");
			payNoticeView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Fills the card from a bean. Call it after setPayStyle, because it can hide the name,
	 * override the button text and hide the notice that the style set.
	 */
	public void setXbResource(PayBean bean) {
		nameView.setText(bean.getName());

		// Resource type 288 is shown as a monthly charge: the name is hidden, the price takes over
		// its 80 px top gap, and the auto-deduction tip appears.
		if (bean.getResType() == 288) {
			// The price is divided by 100 before it is shown, so a bean price of 1500 becomes 15
			// followed by the monthly suffix.
			priceView.setText((bean.getPrice() / 100) + "元/月");
			LinearLayout.LayoutParams nameViewlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			nameViewlp.setMargins(0, (int) (80.0f * scale), 0, 0);
			priceView.setLayoutParams(nameViewlp);
			nameView.setVisibility(View.GONE);
			tipView.setVisibility(View.VISIBLE);
		} else {
			priceView.setText("￥ " + (bean.getPrice() / 100));
		}

		// An operation type of "1" turns the card into an unsubscribe dialog: title, button and
		// tip texts change, and the deduction notice is hidden.
		if (bean.getOperType() != null && bean.getOperType().equals("1")) {
			buyButton.setText("立即退订");
			titleView.setText("退订");
			tipView.setText("退订成功后，次月不再收费。");
			payNoticeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the trimmed phone text only if CommonUtils.isPhoneNumber accepts it, and otherwise
	 * returns null, so callers must check for null before sending a request.
	 */
	public String getPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (CommonUtils.isPhoneNumber(phone))
			return phone;
		return null;
	}

	/**
	 * Returns the trimmed code, which can be empty and is never longer than six characters because
	 * of afterTextChanged.
	 */
	public String getVerifyCode() {
		return verifyEdit.getText().toString().trim();
	}

	/**
	 * Moves focus to the code field and blocks further get-code taps for a 60 s timer that ticks
	 * every second; nothing in this class makes the link clickable again.
	 */
	public void startCountDown() {
		verifyEdit.requestFocus();
		getCodeView.setClickable(false);

		// Each call replaces the field, so a timer started earlier keeps running unless
		// cancelCountDown ran first.
		countDownTimer = new VerifyCountDownTimer(this, 60000, 1000);
		countDownTimer.start();
	}

	/**
	 * Stops the running timer and then calls onFinish by hand, because CountDownTimer.cancel does
	 * not invoke onFinish. Clearing the field makes a second call do nothing.
	 */
	public void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer.onFinish();
			countDownTimer = null;
		}
	}

	public void setPic(Bitmap bitmap) {
		if (bitmap == null)
			return;
		verifyImageView.setImageBitmap(bitmap);
	}

	/**
	 * Second click gate, applied after onClickAdvice: drops clicks within 500 ms of the last
	 * accepted one, then sends the view to the matching callback method.
	 */
	private static final void dispatchClick(final SunPayDetailUI ui, final View view, final JoinPoint joinPoint) {
		long now = new Date().getTime();
		// Uses <=, so a click exactly 500 ms after the last one is still dropped, e.g. clicks at
		// 1000 and 1500 keep only the first.
		if (now - ui.lastClickTime <= CLICK_INTERVAL)
			return;
		ui.lastClickTime = now;
		com.qmuiteam.qmui.b.h.a(view);

		if (view.equals(ui.closeButton)) {
			if (ui.callback != null)
				ui.callback.onClose();
		} else if (view.equals(ui.buyButton)) {
			// The analytics event is sent before the 2-second buy gate, so a buy tap that is
			// dropped is still counted.
			MobclickAgent.onEvent(ui.activity, "clickKidpakageBuyNow");

			if (now - ui.lastBuyClickTime <= 2000)
				return;
			ui.lastBuyClickTime = now;

			// The code timer is stopped before the purchase is handed over, so its finish handling
			// runs before onBuy.
			ui.cancelCountDown();
			ui.callback.onBuy();
		} else if (view.equals(ui.getCodeView)) {
			MobclickAgent.onEvent(ui.activity, "clickKidpakageGetVcode");
			ui.callback.onGetVerifyCode();
		} else if (view.equals(ui.verifyImageView)) {
			ui.callback.onShowVerify();
		} else {
			// Any other view with this listener, in practice the dimmed root, closes the dialog.
			ui.callback.onClose();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Caps the code at six characters: at seven or more it warns, keeps the first six and puts the
	 * cursor back inside the shorter text.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		String tmp = editable.toString();
		int length = tmp.length();
		if (length >= 7) {
			Toast.makeText(activity, "字符不能超过6个", Toast.LENGTH_SHORT).show();
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			//截取新字符串
			String newStr = str.substring(0, 6);
			// setText runs this watcher again, but the new text has only six characters, so the
			// nested call does nothing.
			verifyEdit.setText(newStr);
			editable = verifyEdit.getText();

			//新字符串的长度
			int newLen = editable.length();
			//旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			//设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);
		}
	}

	/**
	 * Holds the view only through a WeakReference, so a queued message does not keep the detached
	 * view alive; every message goes to the base Handler.
	 */
	private static class WeakHandler extends Handler {
		public static final int MSG_TICK = 1;

		private WeakReference<SunPayDetailUI> activityRef;

		public WeakHandler(SunPayDetailUI payDetailUI) {
			this.activityRef = new WeakReference<SunPayDetailUI>(payDetailUI);
		}

		@Override
		public void handleMessage(Message message) {
			final SunPayDetailUI ui = activityRef.get();
			if (ui == null) {
				super.handleMessage(message);
				return;
			}
			super.handleMessage(message);
		}
	}

	/**
	 * Describes the onClick execution and is set once in the static initializer, before any
	 * instance can receive a click.
	 */
	private static JoinPoint.StaticPart onClickStaticPart;

	static {
		initJoinPoints();
	}

	// Static join point describing the execution of onClick(View).
	private static void initJoinPoints() {
		// Uses the AspectJ runtime Factory to build a method-execution signature for public void
		// onClick(View v) on this class.
		Factory factory = new Factory("SunPayDetailUI.java", SunPayDetailUI.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.migu.ui.SunPayDetailUI", "android.view.View", "v", "", "void"), 632);
	}

	@Override
	public void onClick(View v) {
		// Wraps this click in a join point whose first argument is v; onClickAdvice reads that
		// argument back and proceeds through it.
		JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
		onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);

	}

	// Throttles repeated clicks and plays the click sound before dispatching.
	private static final void onClickAdvice(SunPayDetailUI sunPayDetailUI, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
		// First gate: clicks within 500 ms of the time stored in the shared DoubleClickAspect
		// instance are dropped before any sound plays.
		long cur = System.currentTimeMillis();
		if (Math.abs(cur - DoubleClickAspect.getLastClickTime(aspect)) < 500){
			return;
		}
		DoubleClickAspect.setLastClickTime(aspect, cur);



		final Object[] args = proceedingJoinPoint.getArgs();
		if (args[0] instanceof View) {
			View btn = (View) args[0];
			// A view can pick its click sound with an Integer tag under R.id.tag_back; without
			// one, sound 2 is played.
			Object tag = btn.getTag(R.id.tag_back);
			if (tag != null && tag instanceof Integer) {
				SoundPoolUtil.getInstance(btn.getContext()).playSound((Integer) tag);
			} else {
				SoundPoolUtil.getInstance(btn.getContext()).playSound(2);
			}
		}

		// Dispatches when the aspect is marked for double clicks or when DoubleClickGuard does not
		// report a fast click, and the mark is then cleared so it affects only this click.
		if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
			dispatchClick(sunPayDetailUI, v, proceedingJoinPoint);
			DoubleClickAspect.setDoubleClickMarked(aspect, false);


		}
	}
}
