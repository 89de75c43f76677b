/*
 * Draws a vertical index of strings, each on a fixed 60 px row, and reports which one the finger
 * is over. dispatchTouchEvent converts the touch height into an index, calls the listener and
 * updates an optional overlay TextView when the index changes. onDraw highlights the chosen entry.
 * setLetters makes the view 60 px tall per entry so that the touch mapping and the drawn rows line
 * up, and setChooseSelect lets callers move the highlight from outside.
 */
package com.ixvebex.pc.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvebex.pc.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchSideBar extends View {

    private Paint paint;
    public List<String> letters = new ArrayList<>();
    /**
     * Index of the highlighted entry; -1 means none.
     */
    private int choose = -1;
    private OnTouchingLetterChangedListener listener;
    private TextView textView;

    /**
     * 设置侧边栏的监听
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener l) {
        this.listener = l;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SwitchSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps the touch height to a row by proportion, cut toward zero. For example, a 600 px
        // view with 10 entries and y = 125 gives 2.08, so row 2.
        final int letterSize = (int) ((y / getHeight()) * letters.size());

        switch (action) {
            // Lifting the finger hides the overlay but keeps `choose`, so the last entry stays
            // highlighted.
            case MotionEvent.ACTION_UP:
                this.invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                } //end if
                break;
            default:
                // Fires only when the row changes, so dragging within one row reports it once.
                // Positions outside the list are skipped.
                if (oldChoose != letterSize) { // 选中的字母是否变化
                    if (letterSize >= 0 && letterSize < letters.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters.get(letterSize));
                        } //end if

                        if (textView != null) {
                            textView.setText(letters.get(letterSize));
                            textView.setVisibility(View.VISIBLE);
                        }

                        choose = letterSize;
                        invalidate();
                    } //end if
                } //end if
                break;
        } //end switch
        // Returning true takes every touch event, so nothing behind the bar receives it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getHeight();
        int width = getWidth();
        if (letters == null) {
            return;
        }
        // 文字高度
        int letterHeight;
        if (letters.size() > 0) {
            // 60 px per row matches the height set in setLetters; entry i is drawn with its
            // baseline at 60 × (i + 1).
            letterHeight = 60;
        } else {
            letterHeight = 0;
        }
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(getResources().getColor(R.color.text_color));
            paint.setAntiAlias(true);
            // The text size comes from the system screen height: above 1000 px it is 30, from 800
            // to 1000 it is 18, and otherwise it is 12.
            final int sizeHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            if (sizeHeight > 1000) {
                paint.setTextSize(30);
            } else if (sizeHeight >= 800) {
                paint.setTextSize(18);
            } else {
                paint.setTextSize(12);
            }

            if (i == choose) {
                //设置加粗
                paint.setColor(getResources().getColor(R.color.green));
                paint.setFakeBoldText(true);
            }
            // Centres each string horizontally by subtracting half its measured width from the
            // middle of the view.
            float xPos = width / 2 - paint.measureText(letters.get(i)) / 2;
            canvas.drawText(letters.get(i), xPos, letterHeight * i + letterHeight, paint);
            // Resets the paint so that the bold and green of the chosen entry do not carry over to
            // the next one.
            paint.reset();
        }
    }

    /**
     * 根据输入的值，选择指定的行，并重绘
     */
    public void setChooseSelect(String value) {
        // Highlights the first equal entry. When nothing matches, `choose` keeps its old value;
        // only a null list sets it to -1.
        if (letters != null) {
            for (int i = 0; i < letters.size(); i++) {
                if (letters.get(i).equals(value)) {
                    choose = i;
                    invalidate();
                    return;
                } //end if
            } //end for
        } else {
            choose = -1;
        } //end if
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
        invalidate();
        if (this.letters != null && !this.letters.isEmpty()) {
            // Requires layout params to exist already, so the view must be placed in a layout
            // before this call. A null or empty list leaves the height unchanged.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = this.letters.size() * 60;
            setLayoutParams(layoutParams);
        }
    }

    public void setTextView(TextView mTextDialog) {
        this.textView = mTextDialog;
    }
}
