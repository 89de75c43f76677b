/*
 * Binds the follow-up screen's views and click rows. The constructor resolves every id under the
 * source view into the activity's fields and registers debouncing listeners, and unbind undoes
 * both. The binding can be used once: after unbind has cleared target, a second call throws
 * IllegalStateException.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

/**
 * Fills the ten view fields of an AddFollowInfoActivity and sends clicks from four rows to
 * onViewClick. Only these four ids get listeners.
 */
public class AddFollowInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind. The anonymous listeners capture the constructor
     * argument rather than this field.
     */
    private AddFollowInfoActivity target;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public AddFollowInfoActivity_ViewBinding(AddFollowInfoActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here with the quoted field name in the
        // message, so layout changes show up as soon as the screen opens.
        target.mTimeV = Utils.findRequiredViewAsType(source, R.id.add_follow_time_text, "field 'mTimeV'", TextView.class);
        target.mTypeV = Utils.findRequiredViewAsType(source, R.id.add_follow_type_text, "field 'mTypeV'", TextView.class);
        target.mFollowEdit = Utils.findRequiredViewAsType(source, R.id.add_follow_edit, "field 'mFollowEdit'", EditText.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.add_follow_info_level_radios, "field 'mRadioGroup'", RadioGroup.class);
        target.mRadioA = Utils.findRequiredViewAsType(source, R.id.add_follow_info_level_a, "field 'mRadioA'", RadioButton.class);
        target.mRadioB = Utils.findRequiredViewAsType(source, R.id.add_follow_info_level_b, "field 'mRadioB'", RadioButton.class);
        target.mRadioC = Utils.findRequiredViewAsType(source, R.id.add_follow_info_level_c, "field 'mRadioC'", RadioButton.class);
        target.mRadioD = Utils.findRequiredViewAsType(source, R.id.add_follow_info_level_d, "field 'mRadioD'", RadioButton.class);
        target.mRadioE = Utils.findRequiredViewAsType(source, R.id.add_follow_info_level_e, "field 'mRadioE'", RadioButton.class);
        target.mNextFollowTime = Utils.findRequiredViewAsType(source, R.id.add_follow_next_followtime_text, "field 'mNextFollowTime'", TextView.class);
        // These rows are looked up only for their listeners. view2 to view5 keep them so unbind
        // can remove them.
        View view = Utils.findRequiredView(source, R.id.add_follow_type_rela, "method 'onViewClick'");
        view2 = view;
        // Each listener forwards the clicked view to onViewClick, which switches on its id. A
        // quick repeat tap is dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_follow_save, "method 'onViewClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_follow_next_followtime_rela, "method 'onViewClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_follow_time_rela, "method 'onViewClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before anything else is what makes a second call fail at the null
        // check.
        AddFollowInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields read null.
        target.mTimeV = null;
        target.mTypeV = null;
        target.mFollowEdit = null;
        target.mRadioGroup = null;
        target.mRadioA = null;
        target.mRadioB = null;
        target.mRadioC = null;
        target.mRadioD = null;
        target.mRadioE = null;
        target.mNextFollowTime = null;

        // Removing the listeners drops each row's reference to the activity, which the anonymous
        // listener classes hold.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;

    }
}
