/*
 * Swaps the stored form of the account password as values pass to and from storage; every other
 * key and any null key or value passes through unchanged. It also caps accounts at four.
 */
package cz.dorvezo.settings;

import android.view.View;

import cz.dorvezo.forms.data.AccountManagement;

class SkypasstelAccountManagement extends AccountManagement
{
    public static final String PASSWORD = "password";
    
    /**
     * Drops the first four characters whatever they are: "karaabc" gives "abc", "kara" gives "",
     * and a value of three characters or fewer is returned as is.
     */
    private String loadPassword(String password)
    {
        if (password.length() >= 4)
            return password.substring(4);
        else 
            return password;
    }
    
    /**
     * Prepends a fixed four-character prefix, so "abc" is stored as "karaabc", and loadPassword
     * undoes it.
     */
    private String savePassword(String password)
    {
        return "kara" + password;
    }
    
    public String saveValue(String key, String value, int inputType)
    {
        if (key != null && value != null)
        {
            if (key.equals(PASSWORD))
                value = savePassword(value);
        }
        
        return value;
    }

    public String loadValue(String key, String value, View window, int inputType)
    {
        if (key != null && value != null)
        {
            if (key.equals(PASSWORD))
                value = loadPassword(value);
        }
        
        return value;
    }
    public int getMaxAccountCount()
    {
        return 4;
    }
}
