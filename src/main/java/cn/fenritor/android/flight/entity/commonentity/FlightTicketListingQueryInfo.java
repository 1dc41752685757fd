/*
 * A plain holder for one flight search's choices that the search form fills and the listing reads
 * back; each field has a getter and setter pair with no checks, copying or defaults, so ints start
 * at 0 and references at null. It implements Serializable so the whole object can be stored in an
 * Intent extra and rebuilt on the other side.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;
import java.util.List;

/** The search form's query, handed to the listing as the "ListingQueryInfo" extra. */
public class FlightTicketListingQueryInfo implements Serializable {
    private int flight_traveltype;
    private int flight_type;
    private int cllx;
    /**
     * Java serialization writes this list and each Contact in it, so the list's class and Contact
     * must be Serializable or writing the extra fails with NotSerializableException; a null list
     * is written as null.
     */
    private List<Contact> cxrjh;
    /**
     * Written along with this object, so CityContent must be Serializable too, like ddcityContent
     * below.
     */
    private CityContent cfcityContent;
    private CityContent ddcityContent;
    /**
     * Kept as given text; nothing here checks its format, and neither does fhrq.
     */
    private String cfrq;
    private String fhrq;
    private String sqdh;

    public int getFlight_traveltype() {
        return flight_traveltype;
    }

    public void setFlight_traveltype(int flight_traveltype) {
        this.flight_traveltype = flight_traveltype;
    }

    public int getFlight_type() {
        return flight_type;
    }

    public void setFlight_type(int flight_type) {
        this.flight_type = flight_type;
    }

    public int getCllx() {
        return cllx;
    }

    public void setCllx(int cllx) {
        this.cllx = cllx;
    }

    public List<Contact> getCxrjh() {
        return cxrjh;
    }

    public void setCxrjh(List<Contact> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public CityContent getCfcityContent() {
        return cfcityContent;
    }

    public void setCfcityContent(CityContent cfcityContent) {
        this.cfcityContent = cfcityContent;
    }

    public CityContent getDdcityContent() {
        return ddcityContent;
    }

    public void setDdcityContent(CityContent ddcityContent) {
        this.ddcityContent = ddcityContent;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getFhrq() {
        return fhrq;
    }

    public void setFhrq(String fhrq) {
        this.fhrq = fhrq;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }
}
