/*
 * Describes one listed flight, mostly as strings, with its cabin in cwdx.
 * FlightTicketCabinListActivity reads it from an Intent extra, shows hbh as its title and cwdx's
 * details, and stores both in a FlightTicketOrderCache when booking. The object is passed by Java
 * serialization, so every nested object it holds must be Serializable too.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/** A listed flight with its lowest cabin (cwdx). */
public class FilghtTicketListingInfo implements Serializable {
    private String hkgs;
    /**
     * The cabin screen uses this as its title.
     */
    private String hbh;
    private String cyhbh;
    private String jx;
    /**
     * This is held as text, while FormatUtils.formatZdl takes a Double, so it must be parsed
     * before it can be formatted.
     */
    private String zdl;
    private String cfjc;
    private String cfhzl;
    private String cfsj;
    private String ddjc;
    private String ddhzl;
    private String ddsj;
    private String sfjt;
    private String sftchb;
    /**
     * FlightTicketTcDetailInfo implements Serializable, which Java serialization needs for this
     * field to travel with the listing.
     */
    private FlightTicketTcDetailInfo tchbdx;
    /**
     * The list's implementation must also be serializable, such as ArrayList. Nothing here sets a
     * default, so it is null until set.
     */
    private List<FlightJxcpInfo> jxcpjh;
    /**
     * This is a primitive, so it reads 0.0 until set and can never be null.
     */
    private double minPrice;
    /**
     * The cabin screen reads this without a null check, so any listing opened there must carry a
     * cabin.
     */
    private FlightTicketDetailResInfo cwdx;
    private String sid;
    private String jcjsf;
    private String rys;

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCyhbh() {
        return cyhbh;
    }

    public void setCyhbh(String cyhbh) {
        this.cyhbh = cyhbh;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getZdl() {
        return zdl;
    }

    public void setZdl(String zdl) {
        this.zdl = zdl;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getCfhzl() {
        return cfhzl;
    }

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getSfjt() {
        return sfjt;
    }

    public void setSfjt(String sfjt) {
        this.sfjt = sfjt;
    }

    public String getSftchb() {
        return sftchb;
    }

    public void setSftchb(String sftchb) {
        this.sftchb = sftchb;
    }

    public FlightTicketTcDetailInfo getTchbdx() {
        return tchbdx;
    }

    public void setTchbdx(FlightTicketTcDetailInfo tchbdx) {
        this.tchbdx = tchbdx;
    }

    public List<FlightJxcpInfo> getJxcpjh() {
        return jxcpjh;
    }

    public void setJxcpjh(List<FlightJxcpInfo> jxcpjh) {
        this.jxcpjh = jxcpjh;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public FlightTicketDetailResInfo getCwdx() {
        return cwdx;
    }

    public void setCwdx(FlightTicketDetailResInfo cwdx) {
        this.cwdx = cwdx;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getJcjsf() {
        return jcjsf;
    }

    public void setJcjsf(String jcjsf) {
        this.jcjsf = jcjsf;
    }

    public String getRys() {
        return rys;
    }

    public void setRys(String rys) {
        this.rys = rys;
    }
}
