package cn.fenritor.android.cache.commoncache;

/** The company's (B2G) settings and the kind of the current search. */
public class CacheB2GData {
    /**
     * Static, so one value serves the whole app until something sets it.
     */
    public static String serviceType;
    private static int searchType;
    /**
     * Both marks start as shown.
     */
    private static boolean isShowChaoMark = true;
    private static boolean isShowWeiImg = true;

    /**
     * Static: the last search to set it wins for every screen.
     */
    public static void setSearchType(int searchType) {
        CacheB2GData.searchType = searchType;
    }

    /** Policy breaches are marked with the 超 image rather than the violation icon. */
    public static boolean getIsShowChaoMark() {
        return isShowChaoMark;
    }

    /** The company shows the policy-breach mark on listed flights. */
    public static boolean booleanIsShowWeiImg() {
        return isShowWeiImg;
    }
}
