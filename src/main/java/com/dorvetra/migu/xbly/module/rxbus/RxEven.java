/*
 * Event message posted on RxBus: an int code, such as one of the constants below, plus an optional
 * text. Receivers can only tell events apart by the int from getEven(). The login, user, player,
 * control, pay and share codes lie between 540001 and 540039, while the purchase-success codes use
 * 550002 to 550004.
 */
package com.dorvetra.migu.xbly.module.rxbus;

public class RxEven {
	public static final int EVEN_LOGIN_SUC = 540001;
	public static final int EVEN_GET_USERINFO_SUC = 540004;
	public static final int EVEN_GET_USERINFO_FAIL = 540005;
	public static final int EVEN_LOGOUT_SUC = 540006;
	public static final int EVEN_UPDATE_ICON_END = 540007;
	public static final int EVEN_UPDATE_ICON_START = 540008;

	public static final int EVEN_FINISH_DORVETRA_PLAYER = 540009;
	public static final int EVEN_DORVETRA_REPLAYER = 540010;
	public static final int EVEN_DORVETRA_OPEN_SUCESS = 540011;
	public static final int EVEN_DORVETRA_COLLECT_SUCESS = 540012;
	public static final int EVEN_MINELIST_SUCESS = 540013;
	public static final int EVEN_CONTROL_STARTPLAY = 540014;
	public static final int EVEN_CONTROL_STOPPLAY= 540015;
	public static final int EVEN_CONTROL_VOICE_ON= 540016;
	public static final int EVEN_CONTROL_VOICE_OFF= 540017;
	public static final int EVEN_CONTROL_AUTOPALY_ON= 540018;
	public static final int EVEN_CONTROL_AUTOPALY_OFF= 540019;
	public static final int EVEN_CONTROL_SEARCH_DEVICES= 540020;
	public static final int EVEN_CONTROL_SEARCH_DEVICES_OVER= 540021;
	public static final int EVEN_CONTROL_EXCHANGE= 540022;
	public static final int EVEN_PAY_FAIL= 540023;
	public static final int EVEN_PAY_CANCLE= 540024;
	public static final int EVEN_SUN_PAY_SUC= 540025;
	public static final int EVEN_EXCHANGE_VIP_SUC= 540026;
	public static final int EVEN_LOGIN_STATE_UPDATE= 540027;
	public static final int EVEN_SHARE_FAIL= 540028;
	public static final int EVEN_SUN_UNSUBSCRIBE_SUC= 540029;
	public static final int EVEN_CONTROL_OTT_PAY= 540030;
	public static final int EVEN_CONTROL_OTT_PLAYEND= 540031;
	public static final int EVEN_CONTROL_OTT_SYNC= 540032;
	public static final int EVEN_CONTROL_OTT_DISCONNECT= 540033;
	public static final int EVEN_UPDATE_COLLECT= 540034;//收藏/取消收藏
	public static final int EVEN_SHARE_SUCCESS = 540035;//分享成功
	public static final int EVEN_TVXINGBOOK_SHARE_SUCCESS = 540036;//分享成功
	public static final int EVEN_CHANGE_SKIN_SUCCESS = 540037;//皮肤变更

	public static final int EVEN_WEIXIN_LOGIN_CODE = 540038;//微信登录
	public static final int EVEN_SHARE_CANCEL = 540039;//分享取消
	public static final int EVEN_BUY_RESOURCE_SUC = 550002;//单本购买成功
	public static final int EVEN_BUY_VIP_SUC = 550003;//会员购买成功
	public static final int EVEN_PAY_OTHER_SUC = 550004;//其他支付成功

	/**
	 * Holds 540025, the same value as EVEN_SUN_PAY_SUC, so checking getEven() against either
	 * constant also matches events posted with the other.
	 */
	public static final int DORVETRA_PLAYER_UPDATE_USERINFO = 540025;
	/**
	 * Any int is accepted here; nothing checks it against the constants.
	 */
	private int even;
	/**
	 * Optional free text; null unless given in the constructor or through setMessage.
	 */
	private String message;
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Leaves message null; use the two-argument form when receivers need text.
	 */
	public RxEven(int even) {
		super();
		this.even = even;
	}

	public RxEven(int even, String message) {
		super();
		this.even = even;
		this.message = message;
	}

	public int getEven() {
		return even;
	}
	public void setEven(int even) {
		this.even = even;
	}
}
