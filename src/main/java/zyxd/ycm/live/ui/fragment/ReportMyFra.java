/*
 * Inflates the report-centre layout and hands the activity and the new view to the shared
 * ReportCentreManager, which sets up the list of the user's own reports.
 */
package zyxd.ycm.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ckujth.yu.R;

import app.push.ReportCentreManager;

/** My reports in the report centre: a paged list, refreshed by a pull. */
public class ReportMyFra extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comnearby_fragment_report_centre, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Runs each time the view is created, so the manager gets the current view every time.
        ReportCentreManager.getInstance().initMyReportRecycleView(requireActivity(), view);
    }
}
