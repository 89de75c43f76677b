package com.ixvebex.pc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose layout weight inside its LinearLayout parent can be animated through the
 * "weight" property (ObjectAnimator calls setWeight).
 */
public class AnimatorLinearLayout extends LinearLayout {

    public AnimatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWeight(float weight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            setLayoutParams(params);
        }
    }
}
