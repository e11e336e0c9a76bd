/*
 * A TextView that always reports itself as focused, so a marquee can scroll without real focus,
 * and that replaces any requested repeat limit with -1, the value TextView treats as repeating
 * without end.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 重写使之始终处于焦点的textView
 * 1、获取焦点，才能滚动播放
 * 2、marquee_forever 跑马灯无限次数，必须在获取焦点时才能进行滚动
 */

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    // 无限循环次数
    @Override
    public void setMarqueeRepeatLimit(int marqueeLimit) {
        // Whatever value the caller passes is discarded.
        super.setMarqueeRepeatLimit(-1);
    }
}
