/*
 * Switches the shared Settings statics to this whitelabel build's values, overwriting their
 * defaults, so code sees them only after initSettings has run.
 */
package cz.dorvezo.settings;

public class WhitelableSpecificSettings {
    
    public static void initSettings()
    {
        Settings.whitelabel = true;
        Settings.applicationId = "android.softphone.skypasstel";
        Settings.addonCode = "sk";
        Settings.beta = true;
        
        Settings.accountManagement = new SkypasstelAccountManagement();
        Settings.shareWithFriends = true;
        Settings.facebookAppId = "YOUR_FACEBOOK_APP_ID";
        Settings.shareWithFriendsFacebookURL = "https://market.android.com/details?id=cz.dorvezo.softphone.skypasstel";
    }
}
