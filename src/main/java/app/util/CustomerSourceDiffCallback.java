package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.ixvebex.pc.bean.CustomerSourceDetail;

import java.util.List;

/**
 * Diffs two copies of the same 来客 record list whose rows differ only in playback state. Rows
 * are the same when they sit at the same position with the same recording; a changed row yields a
 * Bundle payload with just the changed keys ("currentProgress", "allProgress", "leftTime"), which
 * SourceRecordAdapter applies without a full rebind.
 */
public class CustomerSourceDiffCallback extends DiffUtil.Callback {

    private final List<CustomerSourceDetail> oldList;
    private final List<CustomerSourceDetail> newList;

    public CustomerSourceDiffCallback(List<CustomerSourceDetail> oldList, List<CustomerSourceDetail> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemPosition == newItemPosition
                && TextUtils.equals(oldList.get(oldItemPosition).getRecord(), newList.get(newItemPosition).getRecord());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CustomerSourceDetail oldItem = oldList.get(oldItemPosition);
        CustomerSourceDetail newItem = newList.get(newItemPosition);
        return oldItem.getCurrentProgress() == newItem.getCurrentProgress()
                && oldItem.getAllProgress() == newItem.getAllProgress()
                && oldItem.getLeftTime() == newItem.getLeftTime();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        CustomerSourceDetail oldItem = oldList.get(oldItemPosition);
        CustomerSourceDetail newItem = newList.get(newItemPosition);
        Bundle payload = new Bundle();
        if (oldItem.getCurrentProgress() != newItem.getCurrentProgress()) {
            payload.putInt("currentProgress", newItem.getCurrentProgress());
        }
        if (oldItem.getAllProgress() != newItem.getAllProgress()) {
            payload.putInt("allProgress", newItem.getAllProgress());
        }
        if (oldItem.getLeftTime() != newItem.getLeftTime()) {
            payload.putInt("leftTime", newItem.getLeftTime());
        }
        return payload;
    }
}
