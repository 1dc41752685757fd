/*
 * Holds a passenger as three strings with plain accessors. It has no checks and is not
 * Serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightTravelPassengerInfo {
    private String cxrlx;
    private String cxrid;
    private String ygzj;

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }
}
