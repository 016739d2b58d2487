package net.cyritro.utils.logs;

import android.util.Log;

/**
 * App log; a null message is written as "null".
 */
public final class AppLog {

  private AppLog() {
  }

  public static void d(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }

  public static void e(String tag, String message) {
    Log.e(tag, String.valueOf(message));
  }
}
