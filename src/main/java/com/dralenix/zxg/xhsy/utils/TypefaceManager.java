/*
 * Provides a singleton that sets a TextView's font from a file in the app's assets, with
 * typefaceName used as the asset path. Each call creates a new Typeface, and none is cached.
 */
package com.dralenix.zxg.xhsy.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceManager {
    private static class Inner{
        private static final TypefaceManager INSTANCE = new TypefaceManager();
    }
    private TypefaceManager(){

    }
    public static TypefaceManager getInstance() {
        return Inner.INSTANCE;
    }
    public void setTypeFromAsset(TextView textView, String typefaceName) {
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), typefaceName);
        textView.setTypeface(typeface);
    }
}
