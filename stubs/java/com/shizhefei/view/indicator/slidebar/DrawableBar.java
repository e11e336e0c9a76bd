// Stand-in for ViewPagerIndicator's DrawableBar (com.shizhefei.view.indicator.slidebar): a slide
// bar drawn with a Drawable, by default at the drawable's own size.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableBar implements ScrollBar {

    protected final Drawable drawable;

    public DrawableBar(Context context, Drawable drawable, Gravity gravity) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth(int tabWidth) {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight(int tabHeight) {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }
}
