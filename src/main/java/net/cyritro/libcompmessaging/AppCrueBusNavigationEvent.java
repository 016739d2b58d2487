package net.cyritro.libcompmessaging;

import android.content.Intent;

/**
 * Bus event carrying the intent of a screen to start.
 */
public class AppCrueBusNavigationEvent {

  private final Intent intent;

  public AppCrueBusNavigationEvent(Intent intent) {
    this.intent = intent;
  }

  public Intent getIntent() {
    return this.intent;
  }
}
