// Stand-in for HappyBubble's BubbleLayout (com.xujiaji.happybubble): a FrameLayout drawn as a white
// rounded bubble with an arrow on the side given by setLook, at setLookPosition px from that side's
// start; the padding on the arrow's side makes room for it.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final int[] mPadding;
    private final int mLookLength;
    private final int mLookWidth;
    private final int mRadius;
    private Look mLook = Look.BOTTOM;
    private int mLookPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * Bubble attributes in attrs are ignored here, and the arrow length (12 dp), arrow width (16
     * dp), corner radius (8 dp) and white fill are fixed, unlike HappyBubble, which reads
     * attributes such as lookAt, lookLength and bubbleColor from XML.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLookLength = (int) (12 * density);
        mLookWidth = (int) (16 * density);
        mRadius = (int) (8 * density);
        mPadding = new int[]{getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setLook(mLook);
    }

    public void setLook(Look look) {
        mLook = look;
        setPadding(mPadding[0] + (look == Look.LEFT ? mLookLength : 0), mPadding[1] + (look == Look.TOP ? mLookLength : 0),
                mPadding[2] + (look == Look.RIGHT ? mLookLength : 0), mPadding[3] + (look == Look.BOTTOM ? mLookLength : 0));
    }

    public void setLookPosition(int lookPosition) {
        mLookPosition = lookPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), l = mLookLength, p = mLookPosition, a = mLookWidth;
        mRect.set(mLook == Look.LEFT ? l : 0, mLook == Look.TOP ? l : 0,
                w - (mLook == Look.RIGHT ? l : 0), h - (mLook == Look.BOTTOM ? l : 0));
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        if (mLook == Look.LEFT || mLook == Look.RIGHT) {
            float base = mLook == Look.LEFT ? l : w - l;
            mPath.moveTo(base, p);
            mPath.lineTo(mLook == Look.LEFT ? 0 : w, p + a / 2f);
            mPath.lineTo(base, p + a);
        } else {
            float base = mLook == Look.TOP ? l : h - l;
            mPath.moveTo(p, base);
            mPath.lineTo(p + a / 2f, mLook == Look.TOP ? 0 : h);
            mPath.lineTo(p + a, base);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
