/*
 * Holds one date string and one URL string; the empty constructor plus setters lets it be created
 * blank and filled later, while the two-argument constructor sets both at once.
 */
package com.belralor.manipurgasnews;

public class Gas
{
    private String gasDate;
    private String gasUrl;

    public Gas() {
    }

    public Gas(String gasDate, String gasUrl) {
        this.gasDate = gasDate;
        this.gasUrl = gasUrl;
    }

    public String getGasDate() {
        return gasDate;
    }

    public void setGasDate(String gasDate) {
        this.gasDate = gasDate;
    }

    public String getGasUrl() {
        return gasUrl;
    }

    public void setGasUrl(String gasUrl) {
        this.gasUrl = gasUrl;
    }
}
