package cn.co.alridor.smartGLINKGRHome.net;

import cn.co.alridor.smartGLINKGRHome.AppMain;

import java.io.Serializable;

/**
 *<Pre>
 * - 概要
 * 		全力コネクトシステムユーザ。
 * - 詳細
 * </Pre>
 */
public class ZenryokuUser implements Serializable {

	/**
	 * Config
	 * シリアライズのID.
	 */
	private static final long serialVersionUID = 6030359517122774560L;
	/**
	 * フィールド.
	 * BookID.
	 */
	private String gBookId = "";	//BookID
	/**
	 * フィールド.
	 * ステータス.
	 */
	private String status = STATUS_NO_APP;	//ステータス
	
	/**
	 * Config
	 * 連携有効 (0)
	 */
	public static final String STATUS_ENABLED = "0";
	/**
	 * Config
	 * 連携無効 (1)
	 */
	public static final String STATUS_NO_APP = "1";
	/**
	 * Config
	 * ご契約期限切れ (2)
	 */
	public static final String STATUS_EXPIRED = "2";
	/**
	 * Config
	 * 未契約 (3)
	 */
	public static final String STATUS_NO_RELATION = "3";
	/**
	 * Config
	 * キャンペーン (4)
	 */
	public static final String STATUS_CAMPAIGN = "4";
	
	/**
	 * <Pre>
	 * - 概要
	 * 		コンストラクタ
	 * </Pre>
	 */
	public ZenryokuUser() {
	}

	/**
	 * <Pre>
	 * - 概要
	 * 		コンストラクタ
	 * </Pre>
	 * @param: String gBookId BookID
	 * @param: String status  ステータス (format: 0 or 1 or 2 or 3 or 4)
	 */
	public ZenryokuUser(String gBookId, String status) {
		// Status is stored as given, with no check against the STATUS_ values.
		setGBookId(gBookId);
		setStatus(status);
	}

	/**
	 * <Pre>
	 * - 概要
	 * 		BookID設定
	 * </Pre>
	 * @param: String gBookId
	 * @return void
	 */
	public void setGBookId(String gBookId) {
		this.gBookId = gBookId;
	}
	
	/**
	 * <Pre>
	 * - 概要
	 * 		BookID取得
	 * </Pre>
	 * @param: none
	 * @return String BookID
	 */
	public String getGBookId() {
		return gBookId;
	}
	
	/**
	 * <Pre>
	 * - 概要
	 * 		ステータス設定
	 * </Pre>
	 * @param: String status
	 * @return void
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * <Pre>
	 * - 概要
	 * 		ステータス取得
	 * 		ナビアプリがインストール済みなら連携有効、そうでなければ連携無効
	 * </Pre>
	 * @param: none
	 * @return String ステータス
	 */
	public String getStatus() {
		// Ignores the stored status. The result depends only on whether either package is
		// installed, so it is always STATUS_ENABLED or STATUS_NO_APP.
		if(AppMain.isAppInstalled("jp.co.ubiqlink.gbnavi")){
			return STATUS_ENABLED;
		}
		if(AppMain.isAppInstalled("jp.co.ubiqlink.gbnaviPacksimple")){
			return STATUS_ENABLED;
		}
		return STATUS_NO_APP;
	}
	/**
	 * Returns the value actually set, which defaults to STATUS_NO_APP, for callers that need it
	 * rather than the install check.
	 */
	public String getStatusOriginal() {
		return status;
	}
}
