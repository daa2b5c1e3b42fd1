package cz.dorvezo.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebViewClient;

import cz.dorvezo.forms.data.AccountManagement;
import cz.dorvezo.forms.gui.FormActivity;
import cz.dorvezo.softphone.EulaInterface;
import cz.dorvezo.softphone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide mutable configuration. The values below are defaults until a whitelabel
 * initSettings overwrites them, so read them only after that has run.
 */
public class Settings {

    public static boolean whitelabel = false;

    public static boolean whitelabelLicensing = true;

    /**
     * Stays 0 until initSettings runs, and becomes -1 if the package lookup fails.
     */
    public static int appVersionCode; // should be initialized by initSettings()
    public static String applicationId; // should be initialized by initSettings()

    public static boolean useShop = true; // Which means that it is possible to buy addons.

    // === SHOP ====
    public static boolean dontBuyAlien = false; // Whether it is possible to buy addons outside the default shop (in a package with same name as the licensed one).

    /**
     * Fixed shop endpoints. Only the root, purchase and has-bought paths are defined here.
     */
    public static final String SHOP_PC_ROOT_URL = "https://shop.vendor.example/";
    public static final String SHOP_BROWSER_SHOPPING_URL = "https://shop.vendor.example/purchase";
    public static final String SHOP_HAS_BOUGHT_URL = "https://shop.vendor.example/api/apps";

    public static String addonCode = null;

    // === REGISTRATION ====
    public static final long WHITELABLE_CALL_REGISTRATION_PERIOD_MS = (long)14*24*60*60*1000; // every two weeks

    public static Class<?> loginDialogClass = null;

    //=== EULA ===
    public static EulaInterface eula = null;

    //=== APPLICATION SPECIFIC CONSTANTS ===

    public static String library = "softphone-audio";
    
    public static boolean requestCoupon = false; // whether to request coupon from main activity
    public static boolean payedMain = false; // whether main download is payed application (or distributed elsewhere)
    public static boolean beta = false; // whether this is official beta or not
    public static boolean demo = false; // whether this is demo version or not
    public static boolean loggingEnabled = false;
    public static boolean addonsInSettings = true;
    public static boolean addBalance = true; // adds balance page into addons pane

    public static final class Addons 
    {
        public static final class G729 
        {
            public static boolean alwaysOn = false;
            public static boolean addon = true;
            public static boolean coupon = false;
        };
        
        public static final class Zrtp 
        {
            public static boolean alwaysOn = false;
            public static boolean addon = true;
            public static boolean coupon = false;
        };
    }; 

    public static final class Features // what the application does
    {
        public static boolean isSMSEnabled = false;
        
        
        public static final class Calls 
        {
            public static boolean recording = true; // has features allowing a user to make an in-call recording
            public static boolean multiple = false; // has features allowing a user to manage multiple calls at the same time (halfed, joined, parallel)
            public static boolean groups = false; // has features allowing a user to manage groups
            public static boolean transfer = false; // has features allowing a user to make an attended or blind transfer of a call
            public static boolean forward = true; // have features allowing a user to forward call to a different number

        }
    }
    
    public static final class Show
    {
        public static final class Calls
        {
            public static boolean codec = true;
        }
    }
    
    public static boolean shareWithFriends = false;
    public static String shareWithFriendsFacebookURL = null; // the link to google play store
    public static String facebookAppId = null;

    public static String secondAccountPrefix = null; // if not null and a number starts with this prefix, preselect second account when calling
    public static String secondAccountName = null; // if not null and its value is used as caption for second account user name in dialpad UI

    public static boolean voiceMailButtonHidden = false;
    public static boolean hideDeleteScross = false; // if true, hides all delete scrosses (in History, MessageList, Messages...).
    public static boolean backspaceRightofNumber = false; // if true, backspace is imediately right of number in Diealpad
    public static int historyContactBackground = 0; //resource for the background of the contact info in history-list-detail. 0 if no background required
    public static int historyDetailEmptyPortrait = R.drawable.empty_portrait; //resource for the background of the contact information in history-list-detail
    public static boolean integrateWithNativeHistory = true;
    public static boolean backgroundOptionInExitConfirmation = true;
    public static boolean useFormBackgroundResource = false;// if true, form's background resource A_BACKGROUND is used as screen wallpapper
    public static Class<?> formActivity = FormActivity.class; // Type of class to use when displaying Activity with Form - custom form screen may be used
    /**
     * Created when the class loads. A whitelabel setup may replace it with its own
     * AccountManagement subclass.
     */
    public static AccountManagement accountManagement = new AccountManagement(); // object to edit modify accounts (with respect of license or something else)
    public static boolean showGSMAccount = false; //debug for user interface for including an active GSM module
    public static boolean showSipAccountsListLegend = true; //display white legend to the accounts list in the history dialer, if the user has more than one account
    
    public static WebViewClient embededBrowserClient = null; //if needed - custom client for embeded browser can be used to avoid opening normal browser for some applications
    public static boolean useNativeBrowser = false;// should the native browser be used instead of the embeded browser
    public static boolean showNewAccountDialog = true; // if true, a dialog asking for new account type is displayed on add account
    public static boolean showNewAccountDialogOnce = false; // if true, the new account dialog is displayed only the first time user opens empty new account screen
    
    public static Class<?> customNewAccountActivity = null; // a custom new account activity that will be used when User clicks the + button or settings
    
    public static boolean changeCallButtons = true;//while the call is established, the End All Calls & Mute buttons are changed to Hold & Dialpad
    public static String defaultQuickdialDescription = null; // default description of quick dials set up before first use
    
    public static boolean ignoreQuickdialLongClick = false; // if true no long-click dialog will be displayed for the quick dials
    public static boolean hideQuickDialType = true; // if true, dialogs setting up quick dial will not contain option for quick dial type

    public static boolean quickDialShowEditWhenEmpty = true;//display register controlled edit button even if no AutoEdit contact is registered
    public static boolean quickDialDescriptionEditText = false; // If true, instead of dialog for crating new quickdial, only edit text is displayed to specify the description
    public static boolean quickDialHideEmptyLabel = true; // If true, instead of Unassigned, empty string is displayed as quickdial label
    public static boolean enableDialerEditMode = true;
    public static boolean showCallEstablishedState = true;
    public static boolean showHistoryListResult = true;
    public static boolean showHistoryListNumber = true; // if true, number is displayed in caption of history list
    public static boolean showHistoryListTypeGroup = true; // if true, history list positions are displayed in 3 category union, single and alone
    /**
     * This holds a view id, not a drawable id.
     */
    public static int historyListCallTypeImageResource = R.id.icon; // either resource id of the image view that will be used to display the call type or 0 if icon is not to be displayed
    public static boolean g729ToFront = false; // when checking codec preferences, shuold g729 be moved to front
    public static boolean historyListBackgroundColorDT = false; // if true different color is used in the history list for the call-dt numbers
    public static boolean showAdvancedPreferences = true; // if true, settings has an "Advanced" item with the info from advanced.plist
    public static boolean hideSdcardLog = false; // if true, sd-card log is not shown in setting widget
    public static boolean hideSipLog = false; // if true, sip-level logging is not shown in settings widget
    public static boolean forceHideLoggingSettings = false;
    public static boolean hideSipLogSendToDorvezo = false;
    public static String registrationUrl = null; // null for default
    public static String SIP_LOG_URL = "https://www.vendor.example/SIPLog/upload.php";
    public static boolean showScreenHardwareLockOptions = true;
    public static boolean showPhotoOnCallIfNoContact = false;
    public static int quickdialNewCaption = 0; // if non-zero - used as label of + buttons display instead of dots
    public static boolean bluetoothSettingsEnabled = true; //if false, there is no option to set Bluetooth
    public static boolean reCreateDeletedAccount = false; // if true, automatically recreates deleted accounts
    public static boolean dialingNumberOnly = false; // If true - all calls are done with account 0. Everything else disabled, quick dials with caption indicating account selection turned into direct call buttons
    /**
     * These hold View visibility constants, so GONE hides the buttons without reserving their
     * space.
     */
    public static int call6ButtonsHiddenStateTopLine = View.GONE;
    public static int call6ButtonsHiddenStateBottomLine = View.GONE;
    public static boolean forcePortraitMode = true; 
    public static boolean dialingDTMFNative = false; // if true DTMFs are played by native dialer
    public static int simulatedMicrophoneResource = R.raw.gsminterruption;
    public static boolean showRecordAllCallsCheckbox = true;
    public static boolean changeCallButtonTextColor = false;
    public static boolean showFormSubactivityButtons = true;
    public static boolean configurableCountryFlag = true;
    public static Class<?> helpActivityClass = null;
    public static boolean clickableDialerTopBar = true; // whether to capture and process clicks on the dialer top bar (possibly passing to other applications)
    public static boolean showWifiSettings = true; // if true, shows Wi-Fi item in Settings
    public static boolean showControlsSettings = true; // if true, show Other Controls item in Settings
    public static boolean showUsage = true; // if true, shows usage statistics when managing accounts
    public static boolean unholdFisrtOtherCallAfrerHangup = false; // if true - unhold phase happens automatically always after a call hangup and the first other call that is then established is unheld
    public static Runnable dialer1LongClick = null; // code run on a long click of dialer key 1
    public static FormTextChangedListener formTextChangedListener = null; // listener for reacting on user edit on forms
    public static String aboutVersionBuildSeparator = "\n";
    public static boolean showVersionBuild = true; // if true, both version and build is displayed on the about screen
    public static boolean showSettingsInformationText = true; // if true, information text is shown in settings main screen
    /**
     * Pairs by index: the key at position i goes with the value at position i in extraStrings.
     */
    public static int[] extraStringKeys = {};  // Constants from string resource that can be used from plist-files, ui etc. the number of items in this array must be equal to array extraStrings
    public static int[] extraStrings = {};  // Values from string resource that can be used from plist-files, ui etc. the number of items in this array must be equal to array extraStringKeys.
    public static int mohResource = 0;
    public static String mohResourceExtension = null;
    public static int exitCancelResource = R.string.cancel;
    
    // ===========
    
    public static final String RINGTONE_WAV_FILE = "rp.wav";
    /**
     * API level as a string, read once when this class loads.
     */
    public static String osVersionCode = Build.VERSION.SDK;
    
    public static final String CODEC_PLIST_FILE = "codec.plist";
    public static final String OUTBOUND_PROXY_PLIST_FILE = "outboundproxy.plist";
    public static final String ADVANCED_PLIST_FILE = "advanced.plist";
    public static final String CODEC3G_PLIST_FILE = "codec3g.plist";
    public static final String DTMF_PLIST_FILE = "dtmf.plist";
    public static final String NEW_ACCOUNT_PLIST_FILE = "newaccount.plist";
    public static final String EDIT_ACCOUNT_PLIST_FILE = "editaccount.plist";
    public static final String WHITELABLE_NEW_EDIT_ACCOUNT_PLIST_FILE = "accounttemplate.plist";
    public static final String SRTP_PLIST_FILE = "srtp.plist";

    public static final String NEW_ACCOUNT_URL = "http://providers.vendor.example/api/accounts";

    
    /**
     * Maps bundled plist file names to raw resources. Names not put here, such as
     * RINGTONE_WAV_FILE, get null from lookups. The map is public and mutable.
     */
    public static Map<String, Integer> mapPlist2Resource = new HashMap<String, Integer>();

    static {
        mapPlist2Resource.put(NEW_ACCOUNT_PLIST_FILE, R.raw.newaccount);
        mapPlist2Resource.put(EDIT_ACCOUNT_PLIST_FILE, R.raw.editaccount);
        mapPlist2Resource.put(WHITELABLE_NEW_EDIT_ACCOUNT_PLIST_FILE, R.raw.accounttemplate);
        mapPlist2Resource.put(ADVANCED_PLIST_FILE, R.raw.advanced);
        mapPlist2Resource.put(DTMF_PLIST_FILE, R.raw.dtmf);
        mapPlist2Resource.put(CODEC_PLIST_FILE, R.raw.codec);
        mapPlist2Resource.put(CODEC3G_PLIST_FILE, R.raw.codec3g);
        mapPlist2Resource.put(OUTBOUND_PROXY_PLIST_FILE, R.raw.outboundproxy);
        mapPlist2Resource.put(SRTP_PLIST_FILE, R.raw.srtp);
    }
    
    /**
     * Only appVersionCode is set here. Everything else keeps its default or the value set by a
     * whitelabel initSettings.
     */
    public static void initSettings(Context context) {
        appVersionCode = Settings.getAppVersion(context);
    }
    
    /**
     * Returns -1 when the own package cannot be found.
     */
    public static int getAppVersion(Context context) {
        String thisPackage = context.getPackageName();    
        PackageManager packageManager = context.getPackageManager();
        int version = -1;
        try {
            PackageInfo pi = packageManager.getPackageInfo(thisPackage, 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version; 
    }
    
    /**
     * Returns an empty string when the package is not found. pi.versionName can itself be null if
     * no version name is declared.
     */
    public static String getAppVersionName(Context context) {
        String thisPackage = context.getPackageName();    
        PackageManager packageManager = context.getPackageManager();
        
        String version = "";
        try {
            PackageInfo pi = packageManager.getPackageInfo(thisPackage, 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version; 
    }
    
}
