/*
 * Holds a reason text and a check flag. The flag is false until set, and its getter is named
 * ischeck().
 */
package cn.fenritor.android.flight.entity;

/** A refund or change reason, checked or not. */
public class FlightRefundOrEndorseReasonInfo {
    private String yysm;
    private boolean ischeck;

    public String getYysm() {
        return yysm;
    }

    public void setYysm(String yysm) {
        this.yysm = yysm;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
