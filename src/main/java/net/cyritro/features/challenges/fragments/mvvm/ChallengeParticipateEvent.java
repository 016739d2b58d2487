package net.cyritro.features.challenges.fragments.mvvm;

/**
 * Posted when the user takes part in a challenge.
 */
public class ChallengeParticipateEvent {

  private final String challengeId;

  public ChallengeParticipateEvent(String challengeId) {
    this.challengeId = challengeId;
  }

  public String getChallengeId() {
    return this.challengeId;
  }
}
