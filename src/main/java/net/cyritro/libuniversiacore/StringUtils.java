/*
 * True for null or zero-length text; whitespace alone counts as content.
 */
package net.cyritro.libuniversiacore;

public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isEmptyOrNull(String value) {
    return null == value || value.isEmpty();
  }
}
