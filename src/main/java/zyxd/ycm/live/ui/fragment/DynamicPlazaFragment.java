package zyxd.ycm.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ContentAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.media.AppUtils;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * The post feed (ApiRequests.getDynamicPlaza), paged: pull down for page 1, pull up for the next
 * page while the server has more. A row opens the post.
 */
public class DynamicPlazaFragment extends Fragment {
    private static final int PAGE_FEED = 1;
    private final List<TLDCPersonaDynamicRespond> posts = new ArrayList<>();
    private ContentAdapter adapter;
    private int page;
    private int pageCount = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comnearby_fragment_dynamic_square, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.dynamicPersonaRecycler);
        list.setLayoutManager(new TLCFMyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        adapter = new ContentAdapter(requireActivity(), null, list, posts, PAGE_FEED);
        list.setAdapter(adapter);
        SmartRefreshLayout refresh = view.findViewById(R.id.dynamicPersonaRefresh);
        BusinessHelper.getSmartRefreshLayout(refresh, requireContext());
        refresh.setOnRefreshListener(layout -> {
            layout.finishRefresh(500);
            load(1);
        });
        refresh.setOnLoadMoreListener(layout -> {
            layout.finishLoadMore(500);
            if (page < pageCount) {
                load(page + 1);
            }
        });
        load(1);
    }

    void load(int pageNo) {
        ApiRequests.getDynamicPlaza(new TLDCDynamicMineRequest(AppUtils.getUserId(), pageNo, 0, 0, 0), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                if (!(data instanceof TLDCPersonaDynamicRespondList) || getView() == null) {
                    return;
                }
                TLDCPersonaDynamicRespondList result = (TLDCPersonaDynamicRespondList) data;
                if (result.getB() <= 1) {
                    posts.clear();
                }
                if (result.getA() != null) {
                    posts.addAll(result.getA());
                }
                page = result.getB();
                pageCount = result.getC();
                adapter.notifyDataSetChanged();
                View empty = getView().findViewById(R.id.nullLl);
                empty.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                ((TextView) getView().findViewById(R.id.nullTip)).setText("还没有人发布动态");
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                AppUtil.showToast(msg);
            }
        });
    }
}
