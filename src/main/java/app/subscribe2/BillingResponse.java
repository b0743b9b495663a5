/*
 * Maps integer billing status codes to named constants, each with a readable message. Codes -2
 * through 8 are the store's results and the only ones fromCode returns by number. Codes 100 to 108
 * describe local SDK conditions and can only be reached by naming the constant.
 */
package app.subscribe2;

public enum BillingResponse {
	FEATURE_NOT_SUPPORTED(-2, "Requested feature is not supported by Play Store on the current device."),
	SERVICE_DISCONNECTED(-1, "Play Store service is not connected now - potentially transient state"),
	OK(0, "Success"),
	USER_CANCELED(1, "User pressed back or canceled a dialog"),
	SERVICE_UNAVAILABLE(2, "Network connection is down"),
	BILLING_UNAVAILABLE(3, "Billing API version is not supported for the type requested"),
	ITEM_UNAVAILABLE(4, "Requested product is not available for purchase"),
	DEVELOPER_ERROR(5, "Invalid arguments provided to the API. or does not have the necessary permissions in its manifest"),
	ERROR(6, "Fatal error during the API action"),
	ITEM_ALREADY_OWNED(7, "Failure to purchase since item is already owned "),
	ITEM_NOT_OWNED(8, "Failure to consume since item is not owned"),
	/**
	 * From here on the codes are local to this SDK, and fromCode never returns them.
	 */
	UNKNOWN_BILLING_RESPONSE(100,	"未能识别的谷歌支付状态码"),//未知
	SDK_NOT_INIT(101,	"未初始化sdk，请先初始化sdk"),
	INVALID_PARAM(102,	"传入的参数不合法"),
	CUSTOM_SENCE_CONFIG_NOT_FOUND(103,	"场景配置不存在"),
	SUBSCRIBE_SWITCH_IS_COLOSE(104,	"Ab订阅开关为关闭状态"),
	SUBSCRIBE_DATA_IS_NULL(105,	"订阅数据为null"),
	USER_CLOSED_SUBSCRIBE(106,	"用户关闭订阅界面"),
	NOT_HAVE_SUPPORT_SUBSCRIBE_ITEM(107,	"没有支持购买的订阅服务类型数据"),
	OFFICIAL_STYLE_UNAVAILABLE (108,	"官方样式不支持，请先接入官方订阅样式库");

	public final int code;
	public final String message;

	BillingResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Only the store codes are matched. For example fromCode(3) gives BILLING_UNAVAILABLE, while
	 * fromCode(101) or fromCode(9) gives UNKNOWN_BILLING_RESPONSE, so the SDK-side constants do
	 * not round-trip.
	 */
	public static BillingResponse fromCode(int responseCode) {
		switch (responseCode) {
			case -2:
				return FEATURE_NOT_SUPPORTED;
			case -1:
				return SERVICE_DISCONNECTED;
			case 0:
				return OK;
			case 1:
				return USER_CANCELED;
			case 2:
				return SERVICE_UNAVAILABLE;
			case 3:
				return BILLING_UNAVAILABLE;
			case 4:
				return ITEM_UNAVAILABLE;
			case 5:
				return DEVELOPER_ERROR;
			case 6:
				return ERROR;
			case 7:
				return ITEM_ALREADY_OWNED;
			case 8:
				return ITEM_NOT_OWNED;
			default:
				return UNKNOWN_BILLING_RESPONSE;
		}
	}

}
