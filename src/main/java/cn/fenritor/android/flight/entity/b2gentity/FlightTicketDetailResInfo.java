/*
 * Describes one cabin of a flight. It is Serializable because FilghtTicketListingInfo.cwdx carries
 * it inside an Intent extra. The cabin screen shows its code, tgqjc, seat count and price, and
 * booking stores it in FlightTicketOrderCache. booleanIsWeiBei derives a policy flag from sfwb.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/** A cabin of a flight. */
public class FlightTicketDetailResInfo implements Serializable {
    /**
     * The cabin screen shows a null value as "" through StringUtils.defaultString.
     */
    private String tgqjc;
    /**
     * This raw text goes through FlightCommonLogic.getSeatNumC before it is shown as the seat
     * text.
     */
    private String zws;
    private String cwdm;
    /**
     * The cabin screen shows this as "¥" plus FormatUtils.formatPrice, so 1200.0 reads "¥1200" and
     * 0 reads "¥0".
     */
    private double xsj;
    private String zcid;
    private double jlje;
    private String bxlx;
    private int bxfs;
    private double bxje;
    private String bxcxfs;
    private String sycjrlx;
    private String tjhytsxx;
    private String isDNCMember;
    private String baggageRule;
    /**
     * This is read only through booleanIsWeiBei here.
     */
    private String sfwb;

    public String getTgqjc() {
        return tgqjc;
    }

    public void setTgqjc(String tgqjc) {
        this.tgqjc = tgqjc;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public double getXsj() {
        return xsj;
    }

    public void setXsj(double xsj) {
        this.xsj = xsj;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public double getJlje() {
        return jlje;
    }

    public void setJlje(double jlje) {
        this.jlje = jlje;
    }

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public int getBxfs() {
        return bxfs;
    }

    public void setBxfs(int bxfs) {
        this.bxfs = bxfs;
    }

    public double getBxje() {
        return bxje;
    }

    public void setBxje(double bxje) {
        this.bxje = bxje;
    }

    public String getBxcxfs() {
        return bxcxfs;
    }

    public void setBxcxfs(String bxcxfs) {
        this.bxcxfs = bxcxfs;
    }

    public String getSycjrlx() {
        return sycjrlx;
    }

    public void setSycjrlx(String sycjrlx) {
        this.sycjrlx = sycjrlx;
    }

    public String getTjhytsxx() {
        return tjhytsxx;
    }

    public void setTjhytsxx(String tjhytsxx) {
        this.tjhytsxx = tjhytsxx;
    }

    public String getIsDNCMember() {
        return isDNCMember;
    }

    public void setIsDNCMember(String isDNCMember) {
        this.isDNCMember = isDNCMember;
    }

    public String getBaggageRule() {
        return baggageRule;
    }

    public void setBaggageRule(String baggageRule) {
        this.baggageRule = baggageRule;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    /** The cabin breaks the company's travel policy. */
    public boolean booleanIsWeiBei() {
        // Putting the constant first makes a null sfwb give false. Only the exact text "1" gives
        // true, so "01" or " 1" give false.
        return "1".equals(sfwb);
    }
}
