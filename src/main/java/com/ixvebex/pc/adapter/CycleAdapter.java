/*
 * Lists a customer's lifecycle records, one row per floor, each with a five-step timeline and an
 * optional deal line. onBindViewHolder builds the step times, hands the same array to the PathView
 * and the ArrowLinearLayout, and links the two so that a PathView item change moves the arrow
 * layout's current position. It then maps the record's state to a timeline stage and sends action
 * clicks to a report or success screen with the row's details. addData appends rows and clearData
 * removes them all.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.ReportCustomerActivity;
import com.ixvebex.pc.activity.SuccessCustomerActivity;
import com.ixvebex.pc.bean.CustomerDetailBean;
import com.ixvebex.pc.widget.ArrowDiviView;
import com.ixvebex.pc.widget.ArrowLinearLayout;
import com.ixvebex.pc.widget.PathView;

import java.util.ArrayList;
import java.util.List;

public class CycleAdapter extends RecyclerView.Adapter<CycleAdapter.CycleViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private List<CustomerDetailBean.LifeCycle> lifeCycles;
	/**
	 * Passed as the "userId" extra to every screen opened from a row's action.
	 */
	private int userId;

	public CycleAdapter(Context context, int userId) {
		this.context = context;
		this.userId = userId;
		this.inflater = LayoutInflater.from(context);
		this.lifeCycles = new ArrayList<>();
	}

	@Override
	public void onBindViewHolder(final CycleViewHolder holder, final int position) {
		final CustomerDetailBean.LifeCycle item = lifeCycles.get(position);
		holder.mFloorV.setText(item.getFloor());
		final String[] buildTimes = buildTimes(item);
		holder.mPathView.setTimes(buildTimes);
		holder.mArrowLinearLayout.setTimes(buildTimes);
		holder.mArrowLinearLayout.setPathView(holder.mPathView);
		// The listener is replaced on every bind, so a recycled holder reports only to the arrow
		// layout of its current row.
		holder.mPathView.setOnItemChangeListener(new PathView.OnItemChangeListener() {
			@Override
			public void onItemChange(int pos) {
				holder.mArrowLinearLayout.setCurrpos(pos);
			}
		});
		// States 1, 2, 3, 4 and 9 map to stages 0 to 4. Any other state skips the stage and
		// visibility calls, so the row keeps whatever its last binding set.
		switch (item.getState()) {
			case 1:
				holder.mPathView.setStage(0);
				holder.mDiviView.setVisibility(View.GONE);
				holder.mDeleteV.setVisibility(View.GONE);
				break;
			case 2:
				holder.mPathView.setStage(1);
				holder.mDiviView.setVisibility(View.GONE);
				holder.mDeleteV.setVisibility(View.GONE);
				break;
			case 3:
				holder.mPathView.setStage(2);
				holder.mDiviView.setVisibility(View.GONE);
				holder.mDeleteV.setVisibility(View.GONE);
				break;
			case 4:
				holder.mPathView.setStage(3);
				// The deal line appears only when both price and area are nonzero. It reads 成交信息：
				// followed by the price with 万元 and the area with m², plus the deal remark after a
				// comma when that remark is not empty.
				if (item.getCjPrice() != 0 && item.getCjArea() != 0) {
					// Strike-through is cleared here because a recycled holder may still carry it
					// from a state 9 row.
					holder.mDeleteV.setPaintFlags(holder.mDeleteV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
					holder.mDiviView.setVisibility(View.VISIBLE);
					holder.mDeleteV.setVisibility(View.VISIBLE);
					String chenjiao = TextUtils.isEmpty(item.getCjbk()) ? "成交信息：" + item.getCjPrice() + "万元，" + item.getCjArea() + "m²"
							: "成交信息：" + item.getCjPrice() + "万元，" + item.getCjArea() + "m²，" + item.getCjbk();
					holder.mDeleteV.setText(chenjiao);
				} else {
					holder.mDiviView.setVisibility(View.GONE);
					holder.mDeleteV.setVisibility(View.GONE);
				}
				break;
			case 9:
				holder.mPathView.setStage(4);
				if (item.getCjPrice() != 0 && item.getCjArea() != 0) {
					holder.mDiviView.setVisibility(View.VISIBLE);
					holder.mDeleteV.setVisibility(View.VISIBLE);
					// setFlags replaces every paint flag with strike-through alone, which is why
					// the next line turns anti-aliasing back on.
					holder.mDeleteV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					holder.mDeleteV.getPaint().setAntiAlias(true);//去掉锯齿
					String chenjiao = TextUtils.isEmpty(item.getCjbk()) ? "成交信息：" + item.getCjPrice() + "万元，" + item.getCjArea() + "m²"
							: "成交信息：" + item.getCjPrice() + "万元，" + item.getCjArea() + "m²，" + item.getCjbk();
					holder.mDeleteV.setText(chenjiao);
				} else {
					holder.mDiviView.setVisibility(View.GONE);
					holder.mDeleteV.setVisibility(View.GONE);
				}
				break;
		}
		// A new listener is set on each bind so that it captures this row's item and position.
		holder.mArrowLinearLayout.setOnActionClickListener(new ArrowLinearLayout.OnActionClickListener() {
			@Override
			public void onActionClick(int state) {
				switch (state) {
					// States 1 and 2 both open the report screen with currState 2. States 3 and 9
					// open it with their own value, state 4 opens the success screen, and any
					// other state does nothing.
					case 1:
						Intent intent = new Intent(context, ReportCustomerActivity.class);
						// currPosi is the adapter position captured when this row was bound.
						intent.putExtra("currPosi", position);
						intent.putExtra("currState", 2);
						intent.putExtra("userId", userId);
						intent.putExtra("issueId", item.getIssueId());
						intent.putExtra("floor", item.getFloor());
						context.startActivity(intent);
						break;
					case 2:
						Intent intent1 = new Intent(context, ReportCustomerActivity.class);
						intent1.putExtra("currPosi", position);
						intent1.putExtra("currState", 2);
						intent1.putExtra("userId", userId);
						intent1.putExtra("issueId", item.getIssueId());
						intent1.putExtra("floor", item.getFloor());
						context.startActivity(intent1);
						break;
					case 3:
						Intent intent2 = new Intent(context, ReportCustomerActivity.class);
						intent2.putExtra("currPosi", position);
						intent2.putExtra("currState", 3);
						intent2.putExtra("userId", userId);
						intent2.putExtra("issueId", item.getIssueId());
						intent2.putExtra("floor", item.getFloor());
						context.startActivity(intent2);
						break;
					case 4:
						Intent intent3 = new Intent(context, SuccessCustomerActivity.class);
						intent3.putExtra("currPosi", position);
						intent3.putExtra("currState", 4);
						intent3.putExtra("userId", userId);
						intent3.putExtra("issueId", item.getIssueId());
						intent3.putExtra("floor", item.getFloor());
						context.startActivity(intent3);
						break;
					case 9:
						Intent intent4 = new Intent(context, ReportCustomerActivity.class);
						intent4.putExtra("currPosi", position);
						intent4.putExtra("currState", 9);
						intent4.putExtra("userId", userId);
						intent4.putExtra("issueId", item.getIssueId());
						intent4.putExtra("floor", item.getFloor());
						context.startActivity(intent4);
						break;
				}
			}
		});
	}

	/**
	 * Returns the step times in the order bb, dk, rc, cj, tf. Null formats become empty strings,
	 * so both views always receive five non-null entries.
	 */
	private String[] buildTimes(CustomerDetailBean.LifeCycle item) {
		String bbt = item.getBbTimeFormat() != null ? item.getBbTimeFormat() : "";
		String dkt = item.getDkTimeFormat() != null ? item.getDkTimeFormat() : "";
		String rct = item.getRcTimeFormat() != null ? item.getRcTimeFormat() : "";
		String cjt = item.getCjTimeFormat() != null ? item.getCjTimeFormat() : "";
		String tft = item.getTfTimeFormat() != null ? item.getTfTimeFormat() : "";
		return new String[]{bbt, dkt, rct, cjt, tft};
	}

	@Override
	public CycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = inflater.inflate(R.layout.item_cycler, parent, false);
		return new CycleViewHolder(v);
	}

	@Override
	public int getItemCount() {
		return lifeCycles.size();
	}

	/**
	 * Returns the adapter's own list rather than a copy; changes made through it appear only after
	 * a notify call.
	 */
	public List<CustomerDetailBean.LifeCycle> getData() {
		return lifeCycles;
	}

	/**
	 * Appends to the current rows instead of replacing them; call clearData first to start over.
	 */
	public void addData(List<CustomerDetailBean.LifeCycle> lifecycle){
		lifeCycles.addAll(lifecycle);
		notifyDataSetChanged();
	}

	public void clearData(){
		this.lifeCycles.clear();
		notifyDataSetChanged();
	}

	static class CycleViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_cycler_floor) TextView mFloorV;
		@BindView(R.id.item_pathview) PathView mPathView;
		@BindView(R.id.item_arrow_linear) ArrowLinearLayout mArrowLinearLayout;
		@BindView(R.id.item_cycler_delete) TextView mDeleteV;
		@BindView(R.id.item_cycler_divi) ArrowDiviView mDiviView;
		public CycleViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
