/*
 * Holds one string, wbsxdm, which is null until set and returned unchanged.
 */
package cn.fenritor.android.flight.entity.commonentity;

public class FlightListingPassengerInfo {
    private String wbsxdm;

    public String getWbsxdm() {
        return wbsxdm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }
}
