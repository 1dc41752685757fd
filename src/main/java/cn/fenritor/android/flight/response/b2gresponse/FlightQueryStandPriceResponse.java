/*
 * Holds the jjjh list of FlightQueryStandPriceResponseInfo items as a single field, null until
 * setJjjh, with no checks.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import java.util.List;

public class FlightQueryStandPriceResponse {
    private List<FlightQueryStandPriceResponseInfo> jjjh;

    public List<FlightQueryStandPriceResponseInfo> getJjjh() {
        return jjjh;
    }

    public void setJjjh(List<FlightQueryStandPriceResponseInfo> jjjh) {
        this.jjjh = jjjh;
    }
}
