package zyxd.ycm.live.data;

import com.jaltavel.baselibrary.bean.TLDCRelation;

/**
 * A conversation entry with the relation (intimacy) data it is sorted by.
 */
public class IntimateBean {
    private TLDCRelation relation;

    public TLDCRelation getRelation() {
        return relation;
    }

    public void setRelation(TLDCRelation relation) {
        this.relation = relation;
    }
}
