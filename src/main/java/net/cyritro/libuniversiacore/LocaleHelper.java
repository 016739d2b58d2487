package net.cyritro.libuniversiacore;

import android.content.Context;

/**
 * Reads the language that a context shows.
 */
public class LocaleHelper {

  private final Context context;

  private LocaleHelper(Context context) {
    this.context = context;
  }

  public static LocaleHelper getInstance(Context context) {
    return new LocaleHelper(context);
  }

  /**
   * @return language code of the context's current locale
   */
  public String getLanguage() {
    return context.getResources()
        .getConfiguration()
        .getLocales()
        .get(0)
        .getLanguage();
  }
}
