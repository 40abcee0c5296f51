/*
 * Holds the date and URL of one browsable gas entry; Firebase's getValue builds it through the
 * empty constructor and maps the child keys gasbrowseDate and gasbrowseUrl onto these getters and
 * setters.
 */
package com.belralor.manipurgasnews;

public class GasBrowse
{
    private String gasbrowseDate;
    private String gasbrowseUrl;

    public GasBrowse() {
    }

    public GasBrowse(String gasbrowseDate, String gasbrowseUrl) {
        this.gasbrowseDate = gasbrowseDate;
        this.gasbrowseUrl = gasbrowseUrl;
    }

    public String getGasbrowseDate() {
        return gasbrowseDate;
    }

    public void setGasbrowseDate(String gasbrowseDate) {
        this.gasbrowseDate = gasbrowseDate;
    }

    public String getGasbrowseUrl() {
        return gasbrowseUrl;
    }

    public void setGasbrowseUrl(String gasbrowseUrl) {
        this.gasbrowseUrl = gasbrowseUrl;
    }
}
