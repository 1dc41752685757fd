/*
 * Holds one list, hdjh, of FlightPriceRequest items, set and read as a whole and null until
 * setHdjh.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;
import java.util.List;

public class FlightQueryStandPriceRequest {
    private List<FlightPriceRequest> hdjh;

    public List<FlightPriceRequest> getHdjh() {
        return hdjh;
    }

    public void setHdjh(List<FlightPriceRequest> hdjh) {
        this.hdjh = hdjh;
    }
}
