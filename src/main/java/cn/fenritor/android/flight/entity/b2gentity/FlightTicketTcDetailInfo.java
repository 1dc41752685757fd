/*
 * Holds four strings for a through flight, with plain accessors that parse nothing. It must be
 * Serializable because FilghtTicketListingInfo.tchbdx holds it. That listing travels between
 * screens as an Intent extra, and Java serialization fails on any field object that is not
 * serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/** A through flight's transfer city and service tags. */
public class FlightTicketTcDetailInfo implements Serializable {
    private String tczzcsmc;
    private String hbwybq;
    private String sfxlzg;
    private String sfzcjs;

    public String getTczzcsmc() {
        return tczzcsmc;
    }

    public void setTczzcsmc(String tczzcsmc) {
        this.tczzcsmc = tczzcsmc;
    }

    public String getHbwybq() {
        return hbwybq;
    }

    public void setHbwybq(String hbwybq) {
        this.hbwybq = hbwybq;
    }

    public String getSfxlzg() {
        return sfxlzg;
    }

    public void setSfxlzg(String sfxlzg) {
        this.sfxlzg = sfxlzg;
    }

    public String getSfzcjs() {
        return sfzcjs;
    }

    public void setSfzcjs(String sfzcjs) {
        this.sfzcjs = sfzcjs;
    }
}
