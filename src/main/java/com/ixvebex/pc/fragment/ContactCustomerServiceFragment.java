/*
 * Dialog that offers to call a customer service number or to cancel. The number is read from the
 * bound text view, so the dialog dials whatever text the layout shows.
 */
package com.ixvebex.pc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvebex.pc.R;

import app.util.PhoneUtils2;

public class ContactCustomerServiceFragment extends DialogFragment {

    @BindView(R.id.fragment_contact_cs_phone_tv)
    TextView mTvServicePhone;

    @BindView(R.id.fragment_contact_cs_call_btn)
    Button mBtnCallService;

    @BindView(R.id.fragment_contact_cs_cancel_btn)
    Button mBtnCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_contact_customer_service, container, false);
        // The returned unbinder is not kept, so this class never clears the bound fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.fragment_contact_cs_cancel_btn, R.id.fragment_contact_cs_call_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_contact_cs_cancel_btn:
                dismiss(); //关闭dialog
                break;
            case R.id.fragment_contact_cs_call_btn:
                dismiss(); //关闭dialog
                // The number is read after dismiss; the field still refers to the text view at
                // this point.
                String phoneNumber = mTvServicePhone.getText().toString();
                PhoneUtils2.callPhone(getActivity(), phoneNumber); //拨打客服电话
                break;
        }
    }
}
