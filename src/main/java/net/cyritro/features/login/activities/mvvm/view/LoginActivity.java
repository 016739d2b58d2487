package net.cyritro.features.login.activities.mvvm.view;

import net.cyritro.features.base.CoreActivity;
import net.cyritro.utils.secure.ciphers.AppCrueCryptedPrefs;

/**
 * Launcher screen; stores the token that the login posts on the bus.
 */
public class LoginActivity extends CoreActivity {

  public void onEvent(String token) {
    AppCrueCryptedPrefs.getInstance().put(AppCrueCryptedPrefs.LAST_TOKEN, token);
  }
}
