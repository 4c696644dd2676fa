/*
 * Stand-in for the update library rjfsdo.sharoncn.android.updateutil (not served by any
 * registry): the result of comparing the installed version with the server's latest.
 */
package rjfsdo.sharoncn.android.updateutil.entity;

public class CompareBean {

    private final int versionCodeNow;
    private final int vc;
    private final String vn;
    private final String descr;
    private final String url;

    public CompareBean(int versionCodeNow, int vc, String vn, String descr, String url) {
        this.versionCodeNow = versionCodeNow;
        this.vc = vc;
        this.vn = vn;
        this.descr = descr;
        this.url = url;
    }

    /** True when the server's version code is above the installed one. */
    public boolean isNeedUpdate() {
        return vc > versionCodeNow;
    }

    public int getVersionCodeNow() {
        return versionCodeNow;
    }

    public int getVc() {
        return vc;
    }

    public String getVn() {
        return vn;
    }

    public String getDescr() {
        return descr;
    }

    /** Where the new version's file is downloaded from. */
    public String getUrl() {
        return url;
    }
}
