package com.ixvebex.pc.bean;

/**
 * A rating item of a floor comment (地段, 交通…). The item list comes from the deploy info; the
 * stars the user gives are stored in score and the list is sent back as JSON with the comment.
 */
public class ScoreBean {

    private int scoreId;
    private String scoreName;
    private float score;

    public String getScoreName() {
        return scoreName;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
