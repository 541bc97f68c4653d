/*
 * Feedback screen on PublicBaseActivity that hosts one FeedbackFragment and adds a send action to
 * the options menu. When the send item is picked, the activity calls sendFeedback() on that same
 * fragment instance.
 */
package com.pribevel.cqssc.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.me.FeedbackFragment;

public class FeedbackActivity extends PublicBaseActivity {
    /**
     * Kept so that the menu handler reaches the same instance that getFragment() handed out.
     */
    private FeedbackFragment feedbackFragment;

    @Override
    public String title() {
        return "问题反馈";
    }

    @Override
    public Fragment getFragment() {
        // Created lazily, so repeated getFragment() calls return one shared instance rather than a
        // new fragment each time.
        if (feedbackFragment == null) {
            feedbackFragment = new FeedbackFragment();
        }
        return feedbackFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lottery_menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_send) {
            // Assumes getFragment() has already run; until then feedbackFragment is null.
            feedbackFragment.sendFeedback();
            return true;
        }

        // Any item other than send falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
