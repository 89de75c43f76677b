/*
 * Connects the label and rating bar of a score row to a HouseScoreAdapter.ScoreViewHolder, and
 * releases them in unbind.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.RatingBar;

public class HouseScoreAdapter$ScoreViewHolder_ViewBinding implements Unbinder {
    private HouseScoreAdapter.ScoreViewHolder target;

    public HouseScoreAdapter$ScoreViewHolder_ViewBinding(HouseScoreAdapter.ScoreViewHolder target, View source) {
        this.target = target;

        // Lookups happen once, at construction. The layout must hold both ids, as a TextView and a
        // RatingBar, or this throws.
        target.mLabal = Utils.findRequiredViewAsType(source, R.id.item_comment_labal, "field 'mLabal'", TextView.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.item_comment_bar, "field 'mBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        HouseScoreAdapter.ScoreViewHolder target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabal = null;
        target.mBar = null;
    }
}
