/*
 * Hosts three sibling child fragments behind tab labels and lets the user publish a post. select
 * recolours the labels and puts the chosen child into the container under tag "dynamicTab" plus
 * its index, creating it only when no fragment carries that tag. A publish result switches to the
 * feed and reloads its first page.
 */
package zyxd.ycm.live.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ckujth.yu.R;

import zyxd.ycm.live.ui.activity.SendActivity;

/**
 * The home page's moments tab: the post feed, the energy banners (DynamicEnergyFragment) and the
 * topic square as sibling tabs, and the way to publish a post (SendActivity, request code 100;
 * its result 101 refreshes the feed).
 */
public class DynamicTabFragment extends Fragment {
    /**
     * Index order matters: 0 is the feed, 1 the energy page, 2 the topic square; select builds
     * each by the same index and tag.
     */
    private static final int[] TABS = {R.id.dynamicTabPlaza, R.id.dynamicTabEnergy, R.id.dynamicTabTopic};
    private static final int REQUEST_PUBLISH = 100;
    private static final int RESULT_PUBLISHED = 101;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comnearby_fragment_dynamic_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < TABS.length; i++) {
            // Copies the loop index into a local the click lambda can capture.
            int index = i;
            view.findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        view.findViewById(R.id.dynamicTabPublish).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), SendActivity.class), REQUEST_PUBLISH));
        // On recreation the child fragment manager restores the child that was shown, so no new
        // one is made here.
        if (savedInstanceState == null) {
            select(0);
        }
    }

    private void select(int index) {
        View root = requireView();
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) root.findViewById(TABS[i])).setTextColor(i == index ? Color.parseColor("#FF5DBB") : Color.parseColor("#666666"));
        }
        String tag = "dynamicTab" + index;
        // replace removes the container's previous child, so a tag that is still found belongs to
        // the child on screen. Tapping the feed twice returns here; feed, energy, feed builds a
        // new feed fragment.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        Fragment page = index == 0 ? new DynamicPlazaFragment()
                : index == 1 ? DynamicEnergyFragment.Companion.create(index) : new TopicSquareFragment();
        // commitNow puts the child in place at once; onActivityResult looks it up by tag right
        // after select(0).
        getChildFragmentManager().beginTransaction().replace(R.id.dynamicTabContainer, page, tag).commitNow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the published result of the publish request reacts; a cancelled publish changes
        // nothing.
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_PUBLISHED) {
            select(0);
            Fragment feed = getChildFragmentManager().findFragmentByTag("dynamicTab0");
            // The lookup can yield null or another type, so the feed reloads only when it is a
            // DynamicPlazaFragment.
            if (feed instanceof DynamicPlazaFragment) {
                ((DynamicPlazaFragment) feed).load(1);
            }
        }
    }
}
