// Stand-in for the Google Mobile Ads SDK: what is told when its start is done; the stand-in never tells it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
