/*
 * Shows a non-cancelable agreement prompt in a DialogFragment whose linked titles open the user
 * agreement and privacy policy pages in JustWebActivity. The integer "mode" argument chooses the
 * layout in onCreateView: 1 shows the first-open layout with a taller scroll area, 2 shows the
 * update layout with a shorter one. Both linked texts are built on every call, whatever the mode.
 * The agree and exit buttons only forward to the OnAgreementListener passed to setListener, so the
 * host decides what happens next, and onStart then sizes and centers the dialog window.
 */
package app.agreement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.JustWebActivity;
import androidx.core.content.ContextCompat;

public class UserAgreementDialog extends DialogFragment {


    /**
     * Callbacks for the two buttons; nothing in this class dismisses the dialog, so whatever
     * follows a tap is up to the implementation.
     */
    public interface OnAgreementListener{
        void onAgree();
        void onExit();
    }




    /**
     * Read only when a button is tapped, so it can be set before or after the view is created;
     * while it is null, both buttons do nothing.
     */
    private OnAgreementListener listener;


    /**
     * Stays 0 when there are no arguments or no "mode" key, and then neither layout's visibility
     * is changed and the scroll area keeps its inflated height.
     */
    private int mode;

    public void setListener(OnAgreementListener listener) {
        this.listener = listener;
    }

    /**
     * 首次打开隐私协议对话框
     */
    private LinearLayout firstOpenLayout;

    /**
     * 更新隐私协议对话框
     */
    private LinearLayout updateLayout;

    private NestedScrollView scrollView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_user_agreement,container,false);

        // Blocks dismissal by the back key or an outside touch, which leaves the two buttons as
        // the only way out.
        setCancelable(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mode = arguments.getInt("mode",0);
        }

        scrollView = view.findViewById(R.id.dialog_user_agreement_sv);

        //首次打开布局
        firstOpenLayout = view.findViewById(R.id.ll_dialog_user_agreement_first_open);
        //更新布局
        updateLayout = view.findViewById(R.id.ll_dialog_user_agreement_update);


        if (mode == 1){

            firstOpenLayout.setVisibility(View.VISIBLE);
            updateLayout.setVisibility(View.GONE);

            // Posting defers the resize until the view has been attached and given layout params
            // by its parent; the cast requires that parent to be a LinearLayout.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    // The scroll area's height is fixed per mode: SizeUtils.dp2px(250) here and SizeUtils.dp2px(90)
                    // for mode 2.
                    params.height = SizeUtils.dp2px(250.0F);
                    scrollView.setLayoutParams(params);
                }
            });

        }else if (mode == 2){

            firstOpenLayout.setVisibility(View.GONE);
            updateLayout.setVisibility(View.VISIBLE);

            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    params.height = SizeUtils.dp2px(90.0F);
                    scrollView.setLayoutParams(params);
                }
            });

        }


        TextView btnOk = view.findViewById(R.id.tv_dialog_user_agreement_ok);
        TextView btnNo = view.findViewById(R.id.tv_dialog_user_agreement_exit);

        TextView contentTextView = view.findViewById(R.id.tv_dialog_user_agreement_title);


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onAgree();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onExit();
                }
            }
        });

        // The span offsets below come from prefixes of this exact text, so any change to its
        // wording must be made in those expressions too.
        String firstOpenText = "欢迎您使用星禾置业顾问APP，请您阅读并同意" + "《星禾置业顾问APP用户协议》" +"和" + "《星禾置业顾问APP隐私政策》"  + "，特向您说明如下：";


        SpannableString firstOpenStringSpan = new SpannableString(firstOpenText);

        //取消点击后出现背景颜色
        contentTextView.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        // Colors the first bracketed title green with no underline and opens the user agreement
        // page. The start, 22, is the length of the greeting before that title, so the span begins
        // at its opening bracket and ends after its closing bracket.
        firstOpenStringSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(),R.color.green));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                openUserServiceProtocol();
            }
        },22,("欢迎您使用星禾置业顾问APP，请您阅读并同意" + "《星禾置业顾问APP用户协议》").length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Covers the second bracketed title, from just after the joining character to its closing
        // bracket, and opens the privacy policy; EXCLUSIVE_EXCLUSIVE keeps both spans from growing
        // when text is inserted at their edges.
        firstOpenStringSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(),R.color.green));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
            }
        },("欢迎您使用星禾置业顾问APP，请您阅读并同意" + "《星禾置业顾问APP用户协议》" +"和").length(),("欢迎您使用星禾置业顾问APP，请您阅读并同意" + "《星禾置业顾问APP用户协议》" +"和" + "《星禾置业顾问APP隐私政策》").length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        contentTextView.setText(firstOpenStringSpan);


        //隐私更新
        TextView updateTextView = view.findViewById(R.id.ll_dialog_user_agreement_update_content);

        // The update notice adds a clause before the same request, which moves the first title's
        // start from 22 to 30 in the spans below.
        String updateText = "欢迎您使用星禾置业顾问APP，隐私条款已更新，请您阅读并同意" + "《星禾置业顾问APP用户协议》" +"和" + "《星禾置业顾问APP隐私政策》" + "。";

        SpannableString updateStringSpan = new SpannableString(updateText);

        //取消点击后出现背景颜色
        updateTextView.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        // Same styling and targets as the first-open spans, shifted to fit the longer prefix.
        updateStringSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(),R.color.green));
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                openUserServiceProtocol();
            }
        },30,("欢迎您使用星禾置业顾问APP，隐私条款已更新，请您阅读并同意" + "《星禾置业顾问APP用户协议》").length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        updateStringSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(),R.color.green));
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
            }
        },("欢迎您使用星禾置业顾问APP，隐私条款已更新，请您阅读并同意" + "《星禾置业顾问APP用户协议》" +"和").length(),("欢迎您使用星禾置业顾问APP，隐私条款已更新，请您阅读并同意" + "《星禾置业顾问APP用户协议》" +"和" + "《星禾置业顾问APP隐私政策》").length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        updateTextView.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        updateTextView.setText(updateStringSpan);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing is skipped if there is no dialog or window to adjust.
        Dialog dialog = getDialog();
        if (dialog != null){
            Window window = dialog.getWindow();
            if (window != null){
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width is 83% of ScreenUtils.getAppScreenWidth(), truncated toward zero; for example, 1080 gives 896.
                layoutParams.width =(int) (ScreenUtils.getAppScreenWidth() * 0.83);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                // A transparent window background removes the default dialog frame, so only the
                // inflated layout's own background shows at the computed width.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(layoutParams);
            }
        }

    }

    /**
     * Both page openers start JustWebActivity with the page address under the "extra_web_url" key
     * and differ only in the page they request.
     */
    private void openPrivacyPolicy(){
        Intent intent = new Intent(getActivity(), JustWebActivity.class);
        intent.putExtra("extra_web_url","http://member.example/adviserPrivacyPolicy.html");
        startActivity(intent);

    }

    private void openUserServiceProtocol(){
        Intent intent = new Intent(getActivity(), JustWebActivity.class);
        intent.putExtra("extra_web_url","http://member.example/adviserUserServiceProtocol.html");
        startActivity(intent);
    }

}
