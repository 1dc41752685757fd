/*
 * Holds one listing result: a success flag, rtp, sid, sfhywfhhb and the flight list hbjh.
 * FlightCommonLogic.screenHblistData builds a new instance from it that copies success, sid and
 * sfhywfhhb, leaves rtp null and keeps only the chosen carriers' flights.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import java.util.List;

public class FilghtTicketListingResponseInfo {
    private boolean success;
    private String rtp;
    private String sid;
    private String sfhywfhhb;
    /**
     * The sort bar sorts this list in place, so every holder of the same response sees the new
     * order.
     */
    private List<FilghtTicketListingInfo> hbjh;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRtp() {
        return rtp;
    }

    public void setRtp(String rtp) {
        this.rtp = rtp;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSfhywfhhb() {
        return sfhywfhhb;
    }

    public void setSfhywfhhb(String sfhywfhhb) {
        this.sfhywfhhb = sfhywfhhb;
    }

    public List<FilghtTicketListingInfo> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<FilghtTicketListingInfo> hbjh) {
        this.hbjh = hbjh;
    }
}
