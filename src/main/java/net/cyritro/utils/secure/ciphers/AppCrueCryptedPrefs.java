/*
 * Wraps the private preferences file named AppCrueCryptedPrefs; each getInstance call builds a new
 * wrapper over that same file.
 */
package net.cyritro.utils.secure.ciphers;

import android.content.Context;
import android.content.SharedPreferences;

import net.cyritro.AppCrueApplication;

/**
 * The running app's private preferences.
 */
public class AppCrueCryptedPrefs {

  public static final String LAST_TOKEN = "LAST_TOKEN";

  /**
   * Evaluated per wrapper, so AppCrueApplication.onCreate must have run first; otherwise
   * getAppInstance returns null and construction throws.
   */
  private final SharedPreferences preferences = AppCrueApplication.Companion.getAppInstance()
      .getSharedPreferences("AppCrueCryptedPrefs", Context.MODE_PRIVATE);

  public static AppCrueCryptedPrefs getInstance() {
    return new AppCrueCryptedPrefs();
  }

  public void put(String key, String value) {
    preferences.edit()
        .putString(key, value)
        .apply();
  }

  /**
   * @return the last stored token, or null
   */
  public String getLastStoredToken() {
    return preferences.getString(LAST_TOKEN, null);
  }
}
