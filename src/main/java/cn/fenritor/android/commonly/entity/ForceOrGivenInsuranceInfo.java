/*
 * Holds one insurance entry as a bxlx string, a count and a type code. The getters and setters
 * only store and return values and check nothing.
 */
package cn.fenritor.android.commonly.entity;

/** Insurance that a cabin forces (type 1) or gives (type 2). */
public class ForceOrGivenInsuranceInfo {
    private String bxlx;
    private int forceinsurancecount;
    /**
     * This is 0 until set, which is neither of the codes 1 or 2.
     */
    private int type;

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public int getForceinsurancecount() {
        return forceinsurancecount;
    }

    public void setForceinsurancecount(int forceinsurancecount) {
        this.forceinsurancecount = forceinsurancecount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
