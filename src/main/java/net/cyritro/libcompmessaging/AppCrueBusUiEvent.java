package net.cyritro.libcompmessaging;

/**
 * Bus event carrying a message to show.
 */
public class AppCrueBusUiEvent {

  private final String message;

  public AppCrueBusUiEvent(String message) {
    this.message = message;
  }

  public String getMessage() {
    return this.message;
  }
}
