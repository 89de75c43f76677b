/*
 * Shows customer records in a RecyclerView, grouped into letter sections by each record's pinyin,
 * with name, phone, an expandable remark and the entry time on each row. setData and clearData
 * replace the list and forget the remembered expand states. onBindViewHolder fills a row, tags its
 * remark view with the position and registers the adapter as that view's listener, so an expand
 * change is stored under the position and restored when the row is bound again. Tapping the phone
 * icon dials the number; tapping the row opens the record in AddCusomterOutActivity.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddCusomterOutActivity;
import com.ixvebex.pc.bean.CustomerOutBean;
import com.ixvebex.pc.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import adapters.BaseListAdapter;
import app.util.PhoneUtils2;

public class CustomerOutAdapter extends BaseListAdapter<CustomerOutAdapter.CustomerOutViewHolder>
		implements ExpandableTextView.OnExpandStateChangeListener {

	private Context context;
	private List<CustomerOutBean.CustomerListBean> items;
	/**
	 * Pixel width of the remark view, read once after the first remark row is laid out; it stays 0
	 * until then.
	 */
	private int remarkWidth;
	/**
	 * Expand state of each remark, keyed by adapter position. Entries are only valid for the
	 * current list, so every list change clears this map.
	 */
	private SparseArray<Integer> expandStates = new SparseArray<>();

	public CustomerOutAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<>();
	}

	@Override
	public void onExpandStateChanged(ExpandableTextView textView) {
		// The tag is the position set in onBindViewHolder; views without an Integer tag are
		// ignored.
		Object tag = textView.getTag();
		if (tag != null && tag instanceof Integer) {
			expandStates.put((Integer) tag, textView.getExpandState());
		}
	}

	@Override
	public void onExpandStateUpdated(ExpandableTextView textView) {
		Object tag = textView.getTag();
		if (tag != null && tag instanceof Integer) {
			expandStates.put((Integer) tag, textView.getExpandState());
		}
	}

	/**
	 * Returns the index of the first item after posi whose pinyin differs, which is where the next
	 * section starts, or -1 when no such item follows. Example: pinyins A, A, B give 2 for posi 0
	 * and -1 for posi 2, because 3 is not greater than 2 + 1.
	 */
	@Override
	public int getItemLevel(int posi) {
		if (items == null || items.isEmpty()) {
			return -1;
		}
		if (items.size() > posi + 1) {
			for (int i = posi + 1; i < items.size(); i++) {
				if (!items.get(posi).getPinYin().equals(items.get(i).getPinYin())) {
					return i;
				}
			}
		}
		return -1;
	}

	public void setData(List<CustomerOutBean.CustomerListBean> datas) {
		this.items.clear();
		this.items.addAll(datas);
		this.expandStates.clear();
		notifyDataSetChanged();
	}

	public void clearData(){
		this.items.clear();
		this.expandStates.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the first index whose pinyin equals letter exactly, which lets a letter index jump
	 * to its section, or -1 if there is none.
	 */
	public int getSectionPosition(String letter) {
		if (items == null || items.isEmpty()) {
			return -1;
		}
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getPinYin().equals(letter)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onBindViewHolder(final CustomerOutViewHolder holder, int position) {
		final CustomerOutBean.CustomerListBean item = items.get(position);
		holder.mNameV.setText(item.getName());
		holder.mPhoneV.setText(item.getPhone());
		holder.mPhoneCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneUtils2.callPhone(context, item.getPhone());
			}
		});

		String remark = item.getRemark();
		if (TextUtils.isEmpty(remark)) {
			holder.mRemarkV.setVisibility(View.GONE);
		} else {
			holder.mRemarkV.setVisibility(View.VISIBLE);
			// The width is read in a posted runnable because the view has no size until it has
			// been laid out; rows bound before the runnable runs pass 0 to setContent.
			if (remarkWidth == 0) {
				holder.mRemarkV.post(new Runnable() {
					@Override
					public void run() {
						remarkWidth = holder.mRemarkV.getWidth();
					}
				});
			}
			// The tag and the listener are set before setContent so that any state the view
			// reports for this row is stored under its current position.
			holder.mRemarkV.setTag(position);
			holder.mRemarkV.setExpandListener(this);
			Integer integer = expandStates.get(position);
			// A row that has never been expanded or collapsed falls back to state 0.
			holder.mRemarkV.setContent(remark, remarkWidth, integer != null ? integer : 0);
		}
		// The entry time is followed by the fixed suffix " 录入".
		holder.mAddTimeV.setText(item.getAddTime() + " 录入");
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddCusomterOutActivity.class);
				intent.putExtra("curr_customer", item);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public CustomerOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_customer_out, parent, false);
		return new CustomerOutViewHolder(v);
	}

	@Override
	public List getItems() {
		return items;
	}

	@Override
	public String getItemTitle(int position) {
		return items.get(position).getPinYin();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	static class CustomerOutViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.customer_out_name) TextView mNameV;
		@BindView(R.id.customer_out_phone) TextView mPhoneV;
		@BindView(R.id.customer_out_phone_call) ImageView mPhoneCall;
		@BindView(R.id.customer_out_remark) ExpandableTextView mRemarkV;
		@BindView(R.id.customer_out_addtime) TextView mAddTimeV;

		public CustomerOutViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
