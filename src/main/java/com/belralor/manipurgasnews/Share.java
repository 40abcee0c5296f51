/*
 * A bean holding rateurl and sharename as strings, with the no-argument constructor and get/set
 * pairs that Firebase object mapping works through.
 */
package com.belralor.manipurgasnews;

public class Share
{
    private String rateurl;
    private String sharename;

    public Share() {
    }

    public String getRateurl() {
        return rateurl;
    }

    public void setRateurl(String rateurl) {
        this.rateurl = rateurl;
    }

    public String getSharename() {
        return sharename;
    }

    public void setSharename(String sharename) {
        this.sharename = sharename;
    }
}
