/*
 * Lists "other" report entries, with each row inflating one layout whose content text view is
 * exposed on the holder. Filling the row is delegated to the ReportCentreManager singleton, which
 * receives the holder and the entry.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.List;

import app.push.ReportCentreManager;

public class OtherReportAdapter extends RecyclerView.Adapter<OtherReportAdapter.OtherReportHolder> {

    // 数据集
    private final List<TLDCReportDetail> reports;
    // 布局加载器
    private final LayoutInflater inflater;

    public OtherReportAdapter(Activity activity, List<TLDCReportDetail> reports) {
        this.reports = reports;
        // The inflater is taken from the activity once and reused for every row.
        this.inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    public OtherReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.comnearby_report_centre_other_item, parent, false);
        return new OtherReportHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherReportHolder holder, int position) {
        // Binding is skipped for a null or empty list, although getItemCount already returns 0 in
        // both cases.
        if (reports != null && reports.size() != 0) {
            TLDCReportDetail info = reports.get(position);
            ReportCentreManager.getInstance().loadOtherReportContent(holder, info);
        }
    }

    @Override
    public int getItemCount() {
        return reports != null ? reports.size() : 0;
    }

    /**
     * 举报_其他类型_ViewHolder
     */
    public static class OtherReportHolder extends RecyclerView.ViewHolder {
        // 举报内容
        public TextView contentView;

        public OtherReportHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once, when the holder is created. It is public, so code that
            // is given the holder, such as the report manager, can reach it.
            contentView = itemView.findViewById(R.id.reportOtherContent);
        }
    }
}
