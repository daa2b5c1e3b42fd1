package cz.dorvezo.forms.data;

import android.view.View;

/**
 * Edits account values on their way to and from storage. This base hands them back unchanged
 * and sets no limit on the number of accounts; a whitelabel build may replace it.
 */
public class AccountManagement
{
    public String saveValue(String key, String value, int inputType)
    {
        return value;
    }

    public String loadValue(String key, String value, View window, int inputType)
    {
        return value;
    }

    public int getMaxAccountCount()
    {
        return Integer.MAX_VALUE;
    }
}
