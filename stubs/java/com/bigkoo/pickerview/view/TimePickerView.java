/*
 * Stand-in for Android-PickerView's TimePickerView: a bottom dialog with a bar (取消, title, 确定)
 * over one WheelView per shown field (year, month, day, hours, minutes, seconds). The wheels start
 * at the set date (or now), years span the range (1900–2100 without one), days follow the chosen
 * month; 确定 hands the chosen time, kept within the range, to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;
    private final int endYear;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog(options.context);
        }
        dialog.show();
    }

    private Dialog createDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        TextView cancel = barText(context, "取消", options.textColorCancel, pad);
        TextView title = barText(context, options.textContentTitle, options.textColorTitle, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", options.textColorConfirm, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        Calendar initial = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(context);
            wheel.setLabel(LABELS[i]);
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setAdapter(range(first(i), last(i, initial)));
            wheel.setCurrentItem(initial.get(FIELDS[i]) - first(i) + (i == 1 ? 1 : 0));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        OnItemSelectedListener dayFollower = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(dayFollower);
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(dayFollower);
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always shown as a plain bottom dialog with no slide animation; the library's picker by
        // default adds its view to the activity's decor view, slides it in and out, and uses a
        // dialog only when asked to.
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        final Calendar base = initial;
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = (Calendar) base.clone();
                chosen.set(Calendar.MILLISECOND, 0);
                if (wheels[0] != null) {
                    chosen.set(Calendar.DAY_OF_MONTH, 1);
                    chosen.set(Calendar.YEAR, startYear + wheels[0].getCurrentItem());
                }
                if (wheels[1] != null) {
                    chosen.set(Calendar.DAY_OF_MONTH, 1);
                    chosen.set(Calendar.MONTH, wheels[1].getCurrentItem());
                }
                int maxDay = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
                int day = wheels[2] != null ? wheels[2].getCurrentItem() + 1 : base.get(Calendar.DAY_OF_MONTH);
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
                for (int i = 3; i < FIELDS.length; i++) {
                    if (wheels[i] != null) {
                        chosen.set(FIELDS[i], wheels[i].getCurrentItem());
                    }
                }
                d.dismiss();
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(clamp(chosen).getTime(), null);
                }
            }
        });
        return d;
    }

    private static TextView barText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The first value of a field's wheel (months and days count from 1). */
    private int first(int field) {
        return field == 0 ? startYear : field == 1 || field == 2 ? 1 : 0;
    }

    private int last(int field, Calendar shown) {
        switch (field) {
            case 0:
                return endYear;
            case 1:
                return 12;
            case 2:
                return shown.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, wheels[0] != null ? startYear + wheels[0].getCurrentItem()
                : (options.date != null ? options.date.get(Calendar.YEAR) : Calendar.getInstance().get(Calendar.YEAR)));
        c.set(Calendar.MONTH, wheels[1] != null ? wheels[1].getCurrentItem() : 0);
        wheels[2].setAdapter(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private Calendar clamp(Calendar c) {
        if (options.startDate != null && c.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && c.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return c;
    }

    private static WheelAdapter<Integer> range(final int from, final int to) {
        return new WheelAdapter<Integer>() {
            @Override
            public int getItemsCount() {
                return to - from + 1;
            }

            @Override
            public Integer getItem(int index) {
                return from + index;
            }
        };
    }
}
