/*
 * Shows one rating row per ScoreBean, made of a label and a star bar, and writes the stars the
 * user sets back into that bean. The caller keeps the list it passed in. Through getScores it
 * reads the edited scores from the same objects once the user is done.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.ScoreBean;
import com.ixvebex.pc.view.RatingBar;

import java.util.List;

/**
 * 房源评分适配器
 */

public class HouseScoreAdapter extends RecyclerView.Adapter<HouseScoreAdapter.ScoreViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private List<ScoreBean> scores;

    public HouseScoreAdapter(Context context, List<ScoreBean> scores) {
        this.context = context;
        this.scores = scores;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position) {
        final ScoreBean score = scores.get(position);
        holder.mLabal.setText(score.getScoreName());
        // Applied on every bind before setStar, because holders move between rows.
        holder.mBar.setIntegerMark(true);
        // A recycled bar shows this item's stars, not the previous item's.
        holder.mBar.setStar(score.getScore());
        // A new listener is attached on each bind, so a recycled bar writes to the ScoreBean now
        // shown and not to the row it held before.
        holder.mBar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void onStarChanged(float mark) {
                // The bean is updated in place and nothing is redrawn.
                score.setScore(mark);
            }
        });
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_house_score, parent, false);
        return new ScoreViewHolder(view);
    }

    public List<ScoreBean> getScores() {
        return scores;
    }

    @Override
    public int getItemCount() {
        // scores must not be null, since size is called on it directly.
        return scores.size();
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_comment_labal)
        TextView mLabal;
        @BindView(R.id.item_comment_bar)
        RatingBar mBar;


        public ScoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
