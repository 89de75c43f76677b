/*
 * Binds SearchHouseActivity to its layout by looking up the keyword EditText and the results
 * RecyclerView and storing them in the activity's fields. unbind() reverses that by nulling those
 * fields and dropping the activity reference.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SearchHouseActivity_ViewBinding implements Unbinder {
    private SearchHouseActivity target;

    public SearchHouseActivity_ViewBinding(SearchHouseActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_house_recy, "field 'mRecyclerView'", RecyclerView.class);
        target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.search_house_keyword_et, "field 'mSearchEd'", EditText.class);
    }

    @Override
    public void unbind() {
        SearchHouseActivity target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSearchEd = null;
    }
}
