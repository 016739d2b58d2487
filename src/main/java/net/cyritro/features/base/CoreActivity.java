package net.cyritro.features.base;

import android.app.Activity;
import android.widget.Toast;

import net.cyritro.libcompmessaging.AppCrueBusDataEvent;
import net.cyritro.libcompmessaging.AppCrueBusNavigationEvent;
import net.cyritro.libcompmessaging.AppCrueBusUiEvent;
import net.cyritro.utils.secure.ciphers.AppCrueCryptedPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: on the bus while started, it handles the app-wide events.
 */
public class CoreActivity extends Activity {

  @Override
  protected void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  public void onEventNavigationReceived(AppCrueBusNavigationEvent event) {
    startActivity(event.getIntent());
  }

  // Runs on a background thread: no views here
  public void onEventDataReceived(AppCrueBusDataEvent event) {
    AppCrueCryptedPrefs.getInstance().put(event.getKey(), event.getValue());
  }

  public void onEventUiReceived(AppCrueBusUiEvent event) {
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
