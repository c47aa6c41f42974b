package com.priravik.driver.ui.activities;

import android.view.View;
import android.widget.RadioGroup;

import com.priravik.R;

/**
 * Base of the screens where the driver rates someone: a like / dislike choice (view ids rate_like,
 * rate_dislike in rate_group) and the comment field (comment_rate). A dislike asks for a comment.
 */
public abstract class BaseRateActivity extends BaseActivity {

    /** The driver's choice: rating 1 (like), 0 (dislike) or -1 (none yet), the chosen keys, and whether a comment must go with it. */
    public static class RatingSelection {
        public final int rating;
        public final String keys;
        public final boolean commentRequired;

        public RatingSelection(int rating, String keys, boolean commentRequired) {
            this.rating = rating;
            this.keys = keys;
            this.commentRequired = commentRequired;
        }
    }

    protected RatingSelection getSelectedRating() {
        RadioGroup group = findViewById(R.id.rate_group);
        int checked = group != null ? group.getCheckedRadioButtonId() : View.NO_ID;
        int rating = checked == R.id.rate_like ? 1 : checked == R.id.rate_dislike ? 0 : -1;
        return new RatingSelection(rating, "", rating == 0);
    }

    /** Enables or disables the rating choice and the comment while a rating is being sent. */
    protected void setControlsEnabled(boolean enabled) {
        for (int id : new int[] {R.id.rate_like, R.id.rate_dislike, R.id.comment_rate}) {
            View view = findViewById(id);
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }
}
