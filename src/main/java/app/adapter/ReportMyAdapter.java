/*
 * Shows report records in a RecyclerView using a single row layout. The adapter only looks up
 * views and passes each holder and its TLDCReportDetail to the ReportCentreManager singleton. That
 * singleton fills in the name, state, content, images, detail button and time. The report list is
 * held by reference and may be null, which gives zero rows.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.Arrays;
import java.util.List;

import app.push.ReportCentreManager;
import app.media.DebugLog;

/**
 * 我发起的举报
 */
public class ReportMyAdapter extends RecyclerView.Adapter<ReportMyAdapter.ReportViewHolder> {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final String logTag = "ReportMyAdapter_";
    private final List<TLDCReportDetail> reports;

    public ReportMyAdapter(Activity activity, List<TLDCReportDetail> data) {
        this.activity = activity;
        reports = data;
        // A single inflater from the activity is reused for every row.
        inflater = activity.getLayoutInflater();
        DebugLog.logFlow(logTag);
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DebugLog.logFlow(logTag);
        return new ReportViewHolder(inflater.inflate(R.layout.comnearby_report_centre_my_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        // Returns without binding anything when the list is null or empty.
        if (reports == null || reports.size() == 0) {
            return;
        }
        TLDCReportDetail report = reports.get(position);

        ReportCentreManager.getInstance().loadMyReportName(holder, report);

        ReportCentreManager.getInstance().loadMyReportState(holder, report);

        ReportCentreManager.getInstance().loadMyReportContent(holder, report);

        // Only the image loader and the detail-button setup receive the activity; the other
        // loaders work from the holder and report alone.
        ReportCentreManager.getInstance().loadMyReportImage(activity, holder, report);

        //设置按钮监听
        ReportCentreManager.getInstance().checkReportDetail(activity, holder.detailButton, report);

        ReportCentreManager.getInstance().loadMyReportTime(holder, report);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (reports != null) {
            return reports.size();
        }
        return 0;
    }

    /**
     * The holder's public fields are filled once by the constructor and read by
     * ReportCentreManager.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public List<ImageView> images; //举报的3个图片
        public LinearLayout imageParent; //图片的父布局

        public TextView timeView; //举报的时间
        public TextView nameView; //举报被举报人的昵称
        public TextView stateView; //举报处理的状态
        public TextView contentView; //举报的内容

        public ImageView image1; //举报的第1个图片
        public ImageView image2; //举报的第2个图片
        public ImageView image3; //举报的第3个图片

        public ImageView detailButton; //详情按钮


        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.reportName);
            this.stateView = itemView.findViewById(R.id.reportState);
            this.contentView = itemView.findViewById(R.id.reportContent);
            this.image1 = itemView.findViewById(R.id.reportImage1);
            this.image2 = itemView.findViewById(R.id.reportImage2);
            this.image3 = itemView.findViewById(R.id.reportImage3);
            this.timeView = itemView.findViewById(R.id.reportTimeTv);
            this.detailButton = itemView.findViewById(R.id.reportDetailBt);
            // image1 to image3 are wrapped in order, so index 0 to 2 matches the first to third
            // picture. The list is fixed-size, so adding or removing throws.
            images = Arrays.asList(image1, image2, image3);
            imageParent = itemView.findViewById(R.id.reportImageParent);
        }

    }
}
