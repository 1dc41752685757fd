package cn.fenritor.android.flight.response.commonresponse;

import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;

/** The order looked up by its number, cached for a change-ticket search. */
public class FlightGetOrderInfoByNoResponse {
    /**
     * jbxx is the only field this response carries; it is null until set.
     */
    private FlightGetOrderBaseInfo jbxx;

    public FlightGetOrderBaseInfo getJbxx() {
        return jbxx;
    }

    public void setJbxx(FlightGetOrderBaseInfo jbxx) {
        this.jbxx = jbxx;
    }
}
