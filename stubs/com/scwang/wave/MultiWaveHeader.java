/*
 * Stand-in for com.scwang.wave's MultiWaveHeader (not served on Maven Central): a header filled
 * with a gradient from its start colour to its close colour.
 */
package com.scwang.wave;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    private int startColor;
    private int closeColor;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        updateGradient();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        updateGradient();
    }

    private void updateGradient() {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, closeColor}));
    }
}
