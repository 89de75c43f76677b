/*
 * A view that takes up layout space but never draws. Its constructors switch it from visible to
 * invisible, draw does nothing, and onMeasure sizes it from its suggested minimum width and height
 * within the parent's constraints.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 测量
 */
@Deprecated
public class MeasuredView extends View {

    @Deprecated
    public MeasuredView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the visibility switch runs
        // however the view is created.
        this(context, null);
    }

    @Deprecated
    public MeasuredView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Deprecated
    public MeasuredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // INVISIBLE keeps the view in the layout while hiding it. A view that is already GONE is
        // left as it is.
        if (this.getVisibility() == View.VISIBLE) {
            this.setVisibility(View.INVISIBLE);
        }
    }

    private static int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        //Decide the size according to the mode.
        if (specMode == MeasureSpec.EXACTLY) { //Fill parent || exact number
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) { //Wrap content
            // Example: a minimum of 40 px with an AT_MOST limit of 30 gives 30; with a limit of 60
            // it stays 40.
            result = Math.min(defaultSize, specSize);
        } else { //UNSPECIFIED, measure of the content
            result = defaultSize;
        }
        return result;
    }

    @Deprecated
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        //Don't bother drawing
    }

    @Deprecated
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The suggested minimums come from the view's minimum size and background. These alone
        // decide the size unless the parent gives an exact size.
        int iWidth = measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec);
        int iHeight = measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(iWidth, iHeight);
    }
}
