/*
 * Holds four strings for a price request. The fields share names and String types with
 * FilghtTicketListingInfo (sid, hbh) and FlightTicketDetailResInfo (zcid, cwdm), so values can be
 * copied across without conversion.
 */
package cn.fenritor.android.flight.entity.commonentity;

public class FlightPriceRequest {
    private String sid;
    private String zcid;
    private String hbh;
    private String cwdm;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }
}
