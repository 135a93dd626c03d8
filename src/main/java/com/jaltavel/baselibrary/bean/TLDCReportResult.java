package com.jaltavel.baselibrary.bean;

import java.util.List;

/** A page of reports (getReportInfo): currentPage of totalPage, and its list. Server JSON, parsed by Gson. */
public class TLDCReportResult {
    private int totalPage;
    private int currentPage;
    private List<TLDCReportDetail> list;

    public int getTotalPage() { return totalPage; }
    public int getCurrentPage() { return currentPage; }
    public List<TLDCReportDetail> getList() { return list; }

    @Override
    public String toString() {
        return "TLDCReportResult{currentPage=" + currentPage + ", totalPage=" + totalPage + ", list=" + (list == null ? 0 : list.size()) + "}";
    }
}
