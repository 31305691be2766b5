/*
 * Debug-only holder for four strings, one URL, a return URL, a present URL and a filter, set and
 * read through plain getters and setters. The copy constructor copies all four values from another
 * instance.
 */
package cn.co.alridor.smartGLINKGRHome.debug;

/**
 * デバッグ用Pickupクラス。
 */
class Pickup {

    private String url;
    private String returnUrl;
    private String presentUrl;
    private String filter;

    public Pickup()
    {

    }

    /**
     * Copies the four string references from the given instance; the strings are immutable, so
     * later setter calls on either object do not change the other. A null argument throws
     * NullPointerException on its first getter call.
     */
    public Pickup(Pickup paramPickup) {
        this.url = paramPickup.getUrl();
        this.returnUrl = paramPickup.getReturnUrl();
        this.presentUrl = paramPickup.getPresentUrl();
        this.filter = paramPickup.getFilter();
    }

    public String getUrl()
    {
        return url;
    }
    public void setUrl(String paramUrl)
    {
        url = paramUrl;
    }
    public String getReturnUrl()
    {
        return returnUrl;
    }
    public void setReturnUrl(String paramReturnUrl)
    {
        returnUrl = paramReturnUrl;
    }
    public String getPresentUrl()
    {
        return presentUrl;
    }
    public void setPresentUrl(String paramPresentUrl)
    {
        presentUrl = paramPresentUrl;
    }
    public String getFilter()
    {
        return filter;
    }
    public void setFilter(String paramFilter)
    {
        filter = paramFilter;
    }
}
