package dk.obmenex.jobindex;

import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.Observable;

import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity;
import dk.obmenex.jobindex.ui.util.Share;

/**
 * Base of the screens that show one job. Its toolbar menu saves or removes the job, shares it and
 * opens the company profile.
 */
public abstract class JobActivity extends BaseActivity {

    /**
     * Only read once updateOptionsMenu has been called.
     */
    public abstract JobsearchItem getCurrentJobItem();

    private JobsearchItem menuJob;

    /**
     * A change of the job, such as its saved state, redraws the menu.
     */
    private final Observable.OnPropertyChangedCallback jobChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateOptionsMenu();
        }
    };

    /**
     * Shows the menu for the current job. Until this is called the screen has no menu.
     */
    public void updateOptionsMenu() {
        if (menuJob != null) {
            menuJob.removeOnPropertyChangedCallback(jobChanged);
        }
        menuJob = getCurrentJobItem();
        menuJob.addOnPropertyChangedCallback(jobChanged);
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        if (menuJob != null) {
            menuJob.removeOnPropertyChangedCallback(jobChanged);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        JobsearchItem job = menuJob;
        if (job == null) {
            return false;
        }
        getMenuInflater().inflate(R.menu.appetizermenu, menu);
        MenuItem item = menu.findItem(R.id.myjobs);
        if (job.isSaved()) {
            item.setTitle(R.string.myjobs_remove);
            item.setTitleCondensed(getString(R.string.myjobs));
            item.setIcon(R.drawable.ic_heart_white_filled);
        } else {
            item.setTitle(R.string.myjobs_add);
            item.setTitleCondensed(getString(R.string.save));
            item.setIcon(R.drawable.ic_heart_white);
        }
        menu.findItem(R.id.companyprofile).setVisible(
                FeatureFlags.INSTANCE.enabled(FeatureFlagType.companyProfile) && job.getCompanyid() > 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        JobsearchItem job = menuJob;
        int id = item.getItemId();
        if (job == null) {
            return super.onOptionsItemSelected(item);
        } else if (id == R.id.myjobs) {
            job.handleToggleClick(this);
            return true;
        } else if (id == R.id.share) {
            Share.shareJob(this, job);
            return true;
        } else if (id == R.id.companyprofile) {
            CompanyProfileActivity.openCompanyProfile(this, job.getCompanyid(), job.getCompanyName(), "");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
