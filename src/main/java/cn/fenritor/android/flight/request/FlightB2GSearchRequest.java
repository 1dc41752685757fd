/*
 * Carries the fields of one flight search and turns them into the XML body the server reads. The
 * listing's date bar rewrites cfrq in place between searches, and other code reads this same
 * object again through CacheFlightCommonData. Fields are plain text, with only the traveller list
 * structured, and toXML leaves out any field that is null.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import java.util.List;
import org.apache.commons.lang.StringEscapeUtils;

/** The flight search request; toXML() gives the body the server reads. */
public class FlightB2GSearchRequest {
    private String cfcs;
    private String ddcs;
    /**
     * The listing's date bar parses and rewrites this as ISO yyyy-MM-dd text.
     */
    private String cfrq;
    private String cfszmbs;
    private String ddszmbs;
    private String cllx;
    private String sqdh;
    /**
     * Each entry is written as one cxr element carrying only cxrlx, cxrid and ygzj.
     */
    private List<FlightTravelPassengerInfo> cxrjh;
    private String ddbh;
    private String sfsccx;
    private String sid;
    private String sfsx;

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfszmbs() {
        return cfszmbs;
    }

    public void setCfszmbs(String cfszmbs) {
        this.cfszmbs = cfszmbs;
    }

    public String getDdszmbs() {
        return ddszmbs;
    }

    public void setDdszmbs(String ddszmbs) {
        this.ddszmbs = ddszmbs;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public List<FlightTravelPassengerInfo> getCxrjh() {
        return cxrjh;
    }

    public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getSfsccx() {
        return sfsccx;
    }

    public void setSfsccx(String sfsccx) {
        this.sfsccx = sfsccx;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSfsx() {
        return sfsx;
    }

    public void setSfsx(String sfsx) {
        this.sfsx = sfsx;
    }

    /** The request as the server reads it: every set field, then the travellers, values escaped. */
    public String toXML() {
        // Element order is fixed here; a null field produces no element, while an empty string
        // still gives an empty element such as <sid></sid>.
        StringBuilder sb = new StringBuilder("<request>");
        append(sb, "cfcs", cfcs);
        append(sb, "ddcs", ddcs);
        append(sb, "cfrq", cfrq);
        append(sb, "cfszmbs", cfszmbs);
        append(sb, "ddszmbs", ddszmbs);
        append(sb, "cllx", cllx);
        append(sb, "sqdh", sqdh);
        append(sb, "ddbh", ddbh);
        append(sb, "sfsccx", sfsccx);
        append(sb, "sid", sid);
        append(sb, "sfsx", sfsx);
        // A null list leaves out cxrjh entirely; an empty list gives <cxrjh></cxrjh>.
        if (cxrjh != null) {
            sb.append("<cxrjh>");
            for (FlightTravelPassengerInfo cxr : cxrjh) {
                sb.append("<cxr>");
                append(sb, "cxrlx", cxr.getCxrlx());
                append(sb, "cxrid", cxr.getCxrid());
                append(sb, "ygzj", cxr.getYgzj());
                sb.append("</cxr>");
            }
            sb.append("</cxrjh>");
        }
        return sb.append("</request>").toString();
    }

    /**
     * Tag names are constants and go in unescaped; only values are escaped.
     */
    private static void append(StringBuilder sb, String name, String value) {
        if (value != null) {
            // escapeXml turns markup characters into entities, for example "A&B" into "A&amp;B",
            // and in this commons-lang version it also writes non-ASCII characters, such as
            // Chinese text, as numeric character references.
            sb.append('<').append(name).append('>').append(StringEscapeUtils.escapeXml(value))
                    .append("</").append(name).append('>');
        }
    }
}
