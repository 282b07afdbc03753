package com.symemex.idedekorasirumahkecil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The base of the app's screens. It sets the screen's content view and, when the screen has a
 * toolbar, an action bar whose Up arrow leads to the screen's parent.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleId) {
        getSupportActionBar().setTitle(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // CLEAR_TOP returns to the parent below in the task rather than stacking another.
            Intent intent = new Intent().setClassName(this, getParentClassNamesArray()[0]);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    /**
     * @return the class names of the screen's parent, the first of which Up leads to
     */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /**
     * Sets the screen's content view; onCreate calls it.
     */
    protected abstract void setContentView();

    /**
     * Tells whether an activity's parent screen can be reached.
     */
    public static class ActivityHelper {

        /**
         * @param activity the screen whose parent is looked for
         * @param style    the look of the screen's navigation, which does not change the answer
         * @return whether the first of the activity's parent class names is a screen of this app
         */
        public boolean isParentReachable(AndromoActivity activity, String style) {
            Intent intent = new Intent().setClassName(activity, activity.getParentClassNamesArray()[0]);
            return intent.resolveActivity(activity.getPackageManager()) != null;
        }
    }
}
