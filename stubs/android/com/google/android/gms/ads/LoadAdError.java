// Stand-in for Google Mobile Ads' LoadAdError: the error every load ends in, since the stand-in ad
// service has no ads to serve.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class LoadAdError {

    @NonNull
    @Override
    public String toString() {
        return "No ad to show (stand-in ad service)";
    }
}
