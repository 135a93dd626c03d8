/*
 * Serves a fixed list of pre-built fragments to a ViewPager2, one page per list entry.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The report centre's two tabs (my reports, penalties on me) as pages. */
public class ReportPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public ReportPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the held instance rather than a new one, so a position always yields the same
        // fragment object.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
