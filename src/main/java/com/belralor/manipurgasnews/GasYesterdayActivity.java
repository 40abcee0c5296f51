/*
 * Does the same lookup as GasTodayActivity, but on the GasYesterday node.
 */
package com.belralor.manipurgasnews;

public class GasYesterdayActivity extends GasTodayActivity
{
    public GasYesterdayActivity() {
        node = "GasYesterday";
    }
}
