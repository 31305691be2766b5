package cn.co.alridor.smartGLINKGRHome.lib;

/** タッチアップ URL 情報 */
public class Pickup
{
	/** URL(主) */
	private String url;
	
	/** URL(予備) */
	private String returnUrl;
	
	/** URL(現行) */
	private String presentUrl;
	
	/** ブラックフィルタ */
	private String filter;
	
	/**
	 * All fields start as null.
	 */
	public Pickup() {}
	
	/** コピーコンストラクタ */
	public Pickup(final Pickup source) {
		// Strings are immutable, so sharing the references yields an independent copy; a null
		// source throws NullPointerException.
		url        = source.getUrl();
		returnUrl  = source.getReturnUrl();
		presentUrl = source.getPresentUrl();
		filter     = source.getFilter();
	}

	/** URL を返します。 */
	public String getUrl() {
		return url;
	}
	/** url を設定します。 */
	public void setUrl(String url) {
		this.url = url;
	}
	/** URL(予備) を返します。 */
	public String getReturnUrl() {
		return returnUrl;
	}
	/** returnUrl を設定します。 */
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	/** URL(現行) を返します。 */
	public String getPresentUrl() {
		return presentUrl;
	}
	/** presentUrl を設定します。 */
	public void setPresentUrl(String presentUrl) {
		this.presentUrl = presentUrl;
	}
	/** ブラックフィルタ を返します。 */
	public String getFilter() {
		return filter;
	}
	/** filter を設定します。 */
	public void setFilter(String filter) {
		this.filter = filter;
	}
}
