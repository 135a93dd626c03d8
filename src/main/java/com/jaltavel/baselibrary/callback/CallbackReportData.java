package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.List;

/** A page of reports arrived (null when there was none or the request failed). */
public interface CallbackReportData {
    void onBack(List<TLDCReportDetail> reports);
}
