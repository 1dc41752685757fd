/*
 * Holds a traveller as three strings with plain accessors. CacheData.Contacts keeps the travellers
 * chosen for the current trip as a list of these.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/** A traveller of a travel application. */
public class Contact implements Serializable {
    private String lx;
    private String empId;
    private String erk;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getErk() {
        return erk;
    }

    public void setErk(String erk) {
        this.erk = erk;
    }
}
