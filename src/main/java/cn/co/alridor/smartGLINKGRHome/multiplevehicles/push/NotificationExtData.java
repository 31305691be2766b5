/*
 * Holds the private extra fields of a push notification, parsed with Gson from the extra-map JSON.
 * Three fields are bound to fixed keys through SerializedName. category has no annotation, so Gson
 * fills it from a key named "category", and PushMsgIntentService uses it to choose the screen to
 * open.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import com.google.gson.annotations.SerializedName;

/**
 * 私有协议字段类，包括但不限于安卓厂商协议字段
 */
public class NotificationExtData {
	@SerializedName("_ALIYUN_NOTIFICATION_ID_")
	private String aliyunNotificationId;
	@SerializedName("_ALIYUN_NOTIFICATION_MSG_ID_")
	private String aliyunNotificationMsgId;
	@SerializedName("_ALIYUN_NOTIFICATION_PRIORITY_")
	private String aliyunNotificationPriority;
	/**
	 * Read by jumpIntoApp: C02, C03, C04, C06 and C05 lead to specific screens, and anything else,
	 * null included, leads to the default notice screen.
	 */
	private String category;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getAliyunNotificationId() {
		return aliyunNotificationId;
	}

	public void setAliyunNotificationId(String aliyunNotificationId) {
		this.aliyunNotificationId = aliyunNotificationId;
	}

	public String getAliyunNotificationMsgId() {
		return aliyunNotificationMsgId;
	}

	public void setAliyunNotificationMsgId(String aliyunNotificationMsgId) {
		this.aliyunNotificationMsgId = aliyunNotificationMsgId;
	}

	public String getAliyunNotificationPriority() {
		return aliyunNotificationPriority;
	}

	public void setAliyunNotificationPriority(String aliyunNotificationPriority) {
		this.aliyunNotificationPriority = aliyunNotificationPriority;
	}
}
