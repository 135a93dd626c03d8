/*
 * Requests page 1 of the topic list once, when the view is created. The topics list is shared with
 * TopicSquareAdapter and refilled in place when the answer comes.
 */
package zyxd.ycm.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCTopicSquareData;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TopicSquareAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;

/** The topic square: the topics of ApiRequests.requestTopicList in TopicSquareAdapter. */
public class TopicSquareFragment extends Fragment {
    /**
     * The adapter holds this same list object, so it is only changed in place.
     */
    private final List<TLDCTopicSquareData> topics = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the post feed's layout and its recycler view id.
        return inflater.inflate(R.layout.comnearby_fragment_dynamic_square, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.dynamicPersonaRecycler);
        list.setLayoutManager(new TLCFMyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        TopicSquareAdapter adapter = new TopicSquareAdapter(topics);
        list.setAdapter(adapter);
        // Only page 1 is requested; this page has no paging or pull to refresh.
        ApiRequests.requestTopicList(1, new ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                // Answers that are not a List, or that arrive after the view is destroyed, are
                // dropped. With no failure handler here, a failed request leaves the list empty.
                if (data instanceof List && getView() != null) {
                    topics.clear();
                    topics.addAll((List<TLDCTopicSquareData>) data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
