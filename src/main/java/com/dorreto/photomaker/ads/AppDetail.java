package com.dorreto.photomaker.ads;

/**
 * The app's ad settings, mapped from the Firestore settings document. A status of "2" turns that
 * network off; counter is the number of seconds between interstitials.
 */
public class AppDetail {
    private String facebookadstatus = "2";
    private String admobadstatus = "2";
    private String admobnew = "";
    private String counter = "0";
    private String fbbanner = "";
    private String fbinter = "";
    private String fbnative = "";
    private String admobbanner = "";
    private String admobinter = "";
    private String admobnative = "";

    public AppDetail() {
    }

    public String getFacebookadstatus() { return facebookadstatus; }
    public String getAdmobadstatus() { return admobadstatus; }
    public String getAdmobnew() { return admobnew; }
    public String getCounter() { return counter; }
    public String getFbbanner() { return fbbanner; }
    public String getFbinter() { return fbinter; }
    public String getFbnative() { return fbnative; }
    public String getAdmobbanner() { return admobbanner; }
    public String getAdmobinter() { return admobinter; }
    public String getAdmobnative() { return admobnative; }
}
