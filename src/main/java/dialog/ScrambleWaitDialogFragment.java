/*
 * Shows when a pool customer can be scrambled again and counts down to that moment. onCreateView
 * reads the parcelable detail from the arguments and takes its scrambleCountTime plus one hour as
 * the opening time. If that time has passed, it shows the ready text; otherwise it shows the
 * waiting text and starts a one-second CountDownTimer that rewrites the same TextView until it
 * switches to the ready text. The timer field links onCreateView to onDestroyView, which stops the
 * countdown. onStart clears the window background.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.ScrambleCustomerPoolDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The "queue" notice for a pool customer scrambled less than an hour ago: it can be scrambled
 * again one hour after its "scrambleCountTime". Shows that time and counts down to it. Reads the
 * argument "extra_scramble_data".
 */
public class ScrambleWaitDialogFragment extends DialogFragment {

    /**
     * One hour in milliseconds (3,600,000), added to the parsed scramble time to get the opening
     * time.
     */
    private static final long WAIT_MILLIS = 60 * 60 * 1000;

    /**
     * Non-null only while a countdown runs; onDestroyView cancels and clears it so ticks stop
     * updating a view that is gone.
     */
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scramble_wait, container, false);
        final TextView contentTv = view.findViewById(R.id.dialog_scramble_wait_content_tv);
        view.findViewById(R.id.dialog_scramble_wait_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Missing arguments or a missing parcel give a null detail, which falls through to an
        // empty mobile and an openAt of 0.
        ScrambleCustomerPoolDetail detail = getArguments() == null ? null
                : (ScrambleCustomerPoolDetail) getArguments().getParcelable("extra_scramble_data");
        final String mobile = detail == null || detail.getMobile() == null ? "" : detail.getMobile();
        long openAt = 0;
        if (detail != null && detail.getScrambleCountTime() != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                // A parsed time of T milliseconds gives openAt = T + 3,600,000, using the device's
                // default time zone.
                openAt = format.parse(detail.getScrambleCountTime()).getTime() + WAIT_MILLIS;
            } catch (ParseException e) {
                // An unparsable time keeps openAt at 0, so left is negative and the ready text is
                // shown.
                openAt = 0;
            }
        }
        final String openTime = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(openAt));
        // Example: if openAt is 90,500 ms ahead, the waiting text shows at once and a 90,500 ms
        // timer starts, ticking once a second.
        long left = openAt - System.currentTimeMillis();
        if (left <= 0) {
            contentTv.setText(readyText(mobile));
        } else {
            contentTv.setText(waitText(mobile, openTime, left));
            timer = new CountDownTimer(left, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    contentTv.setText(waitText(mobile, openTime, millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    contentTv.setText(readyText(mobile));
                }
            };
            timer.start();
        }
        return view;
    }

    private static String waitText(String mobile, String openTime, long left) {
        // Rounds up to whole seconds so a remainder under a second never shows as 0: 90,500 ms
        // gives 91 s, shown as 1分31秒, and 1 ms gives 1 s.
        long seconds = (left + 999) / 1000;
        return "客户" + mobile + "正在排队中，" + openTime + "后可抢（还需等待"
                + (seconds / 60) + "分" + (seconds % 60) + "秒）";
    }

    private static String readyText(String mobile) {
        return "客户" + mobile + "已排队结束，现在可以抢客了";
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down so a pending onTick or onFinish cannot set text
        // on the detached TextView.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
