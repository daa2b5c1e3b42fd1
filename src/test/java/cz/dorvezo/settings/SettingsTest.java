/*
 * Checks that Settings reads the installed package's version and falls back for a package that
 * isn't installed. It also checks that each plist in mapPlist2Resource opens as a raw resource
 * with a plist root element. The whitelabel account management is checked against the base class,
 * and the resource ids Settings names must resolve to loadable resources. initSettings and
 * WhitelableSpecificSettings.initSettings write static fields of Settings, so later reads in the
 * same test see their values.
 */
package cz.dorvezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.Xml;

import java.io.InputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import cz.dorvezo.forms.data.AccountManagement;
import cz.dorvezo.softphone.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheVersionOfTheInstalledPackage() {
        // Starting from 0 shows that initSettings itself fills in the version code.
        Settings.appVersionCode = 0;
        Settings.initSettings(context);
        assertEquals(1, Settings.appVersionCode);
        assertEquals("1.0", Settings.getAppVersionName(context));

        // A context whose package name is not installed: getAppVersion gives -1 and the version
        // name is empty.
        Context notInstalled = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "cz.dorvezo.not.installed";
            }
        };
        assertEquals(-1, Settings.getAppVersion(notInstalled));
        assertEquals("", Settings.getAppVersionName(notInstalled));
    }

    @Test
    public void eachBundledPlistOpensAsItsRawResource() throws Exception {
        // Nine plists are mapped. The ringtone file has no entry, so get returns null for it.
        assertEquals(9, Settings.mapPlist2Resource.size());
        for (Map.Entry<String, Integer> plist : Settings.mapPlist2Resource.entrySet()) {
            try (InputStream in = context.getResources().openRawResource(plist.getValue())) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                parser.nextTag();
                // The map key is the assertion message, which names the plist that failed to
                // parse.
                assertEquals(plist.getKey(), "plist", parser.getName());
            }
        }
        assertNull(Settings.mapPlist2Resource.get(Settings.RINGTONE_WAV_FILE));
    }

    @Test
    public void skypasstelAccountsStorePrefixedPasswordsAndAllowFour() {
        WhitelableSpecificSettings.initSettings();
        AccountManagement accounts = Settings.accountManagement;
        // For the password key, "kara" is put in front on save and removed on load. Other keys
        // pass through unchanged, and null stays null.
        assertEquals("karaabc", accounts.saveValue(SkypasstelAccountManagement.PASSWORD, "abc", 0));
        assertEquals("abc", accounts.loadValue(SkypasstelAccountManagement.PASSWORD, "karaabc", null, 0));
        assertEquals("abc", accounts.saveValue("username", "abc", 0));
        assertEquals("karaabc", accounts.loadValue("username", "karaabc", null, 0));
        assertNull(accounts.saveValue(SkypasstelAccountManagement.PASSWORD, null, 0));
        assertNull(accounts.loadValue(null, null, null, 0));
        assertEquals(4, accounts.getMaxAccountCount());

        // The base class changes no value and sets no limit on the number of accounts, unlike the
        // whitelabel one set above.
        AccountManagement base = new AccountManagement();
        assertEquals("abc", base.saveValue(SkypasstelAccountManagement.PASSWORD, "abc", 0));
        assertEquals("karaabc", base.loadValue(SkypasstelAccountManagement.PASSWORD, "karaabc", null, 0));
        assertEquals(Integer.MAX_VALUE, base.getMaxAccountCount());
    }

    @Test
    public void resourcesThatSettingsNamesLoad() throws Exception {
        Resources resources = context.getResources();
        assertEquals(R.string.cancel, Settings.exitCancelResource);
        assertEquals("Cancel", resources.getString(Settings.exitCancelResource));
        assertEquals("icon", resources.getResourceEntryName(Settings.historyListCallTypeImageResource));
        assertNotNull(resources.getDrawable(Settings.historyDetailEmptyPortrait, null));
        try (InputStream in = resources.openRawResource(Settings.simulatedMicrophoneResource)) {
            // A single read fills all 44 bytes, so the raw resource is at least that long.
            assertEquals(44, in.read(new byte[44]));
        }
    }
}
