/*
 * Stand-in for the ads SDK's banner view (an ad service, not rebuilt here): an empty frame that
 * layouts can hold, with no height while no ad has loaded. No ad ever loads into it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
