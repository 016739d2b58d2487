/*
 * Logs the message of each AppCrueBusUiEvent under TAG for as long as the service exists, between
 * onCreate and onDestroy; a started CoreActivity shows the same event as a toast.
 */
package net.cyritro.utils.logs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.cyritro.libcompmessaging.AppCrueBusUiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Service that writes the app's UI messages to the log.
 */
public class LogsViewerService extends Service {

  public static final String TAG = "LogsViewerService";

  @Override
  public void onCreate() {
    super.onCreate();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null refuses every bind request.
    return null;
  }

  public void onEventUiReceived(AppCrueBusUiEvent event) {
    AppLog.d(TAG, event.getMessage());
  }
}
