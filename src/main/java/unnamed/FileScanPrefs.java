package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;

public class FileScanPrefs {
    /**
     * Every call asks the context for the "filescan" preferences file; all accessors below share
     * it.
     */
    private static SharedPreferences getPrefs(){
        return App.getContext().getSharedPreferences("filescan", Context.MODE_PRIVATE);
    }

    /**
     * @return SharedPreference editor
     */
    private static SharedPreferences.Editor getEditor(){
        return getPrefs().edit();
    }

    /**
     * Put long in SharedPreferences
     * @param key  long key
     * @param value long to set
     */
    public static void setLong(String key, long value){
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        // apply writes asynchronously without reporting failure; the in-memory value is visible to
        // readers right away.
        editor.apply();
    }

    /**
     * Put int in SharedPreferences
     * @param key  int key
     * @param value int to set
     */
    public static void setInt(String key, int value){
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Put boolean in SharedPreferences
     * @param key  boolean key
     * @param value boolean to set
     */
    public static void setBoolean(String key, boolean value){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * Get boolean from SharedPreferences
     * @param key  boolean key to get
     * @param defValue  default boolean
     * @return boolean from Sharedpreferences, if not exist - default boolean
     */
    public static boolean getBoolean(String key, boolean defValue){
        // Returns defValue when the key is absent; reading a key stored with another type throws
        // ClassCastException.
        return getPrefs().getBoolean(key, defValue);
    }

    /**
     * Get long from SharedPreferences
     * @param key  long key to get
     * @param defValue  default long
     * @return long from Sharedpreferences, if not exist - default long
     */
    public static long getLong(String key, long defValue){
        return getPrefs().getLong(key, defValue);
    }

    /**
     * Get int from SharedPreferences
     * @param key  int key to get
     * @param defValue  default int
     * @return int from Sharedpreferences, if not exist - default int
     */
    public static int getInt(String key, int defValue){
        return getPrefs().getInt(key, defValue);
    }
}
