package net.cyritro.libcompmessaging;

/**
 * Bus event carrying a value to store under a key.
 */
public class AppCrueBusDataEvent {

  private final String key;
  private final String value;

  public AppCrueBusDataEvent(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return this.key;
  }

  public String getValue() {
    return this.value;
  }
}
