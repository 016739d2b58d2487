package net.cyritro.global.models;

/**
 * A notification received from the push service.
 */
public class FirebaseNotification {

  private final String title;

  public FirebaseNotification(String title) {
    this.title = title;
  }

  public String getTitle() {
    return this.title;
  }
}
