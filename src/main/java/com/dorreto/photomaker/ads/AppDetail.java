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
    public void setFacebookadstatus(String facebookadstatus) { this.facebookadstatus = facebookadstatus; }
    public String getAdmobadstatus() { return admobadstatus; }
    public void setAdmobadstatus(String admobadstatus) { this.admobadstatus = admobadstatus; }
    public String getAdmobnew() { return admobnew; }
    public void setAdmobnew(String admobnew) { this.admobnew = admobnew; }
    public String getCounter() { return counter; }
    public void setCounter(String counter) { this.counter = counter; }
    public String getFbbanner() { return fbbanner; }
    public void setFbbanner(String fbbanner) { this.fbbanner = fbbanner; }
    public String getFbinter() { return fbinter; }
    public void setFbinter(String fbinter) { this.fbinter = fbinter; }
    public String getFbnative() { return fbnative; }
    public void setFbnative(String fbnative) { this.fbnative = fbnative; }
    public String getAdmobbanner() { return admobbanner; }
    public void setAdmobbanner(String admobbanner) { this.admobbanner = admobbanner; }
    public String getAdmobinter() { return admobinter; }
    public void setAdmobinter(String admobinter) { this.admobinter = admobinter; }
    public String getAdmobnative() { return admobnative; }
    public void setAdmobnative(String admobnative) { this.admobnative = admobnative; }
}
