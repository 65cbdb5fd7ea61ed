// Stand-in for Glide's entry point: Glide.with(context) gives the RequestManager that loads into ImageViews.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
