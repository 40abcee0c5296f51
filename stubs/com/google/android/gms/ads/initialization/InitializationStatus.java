// Stand-in for the Google Mobile Ads SDK: the state of its start.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
