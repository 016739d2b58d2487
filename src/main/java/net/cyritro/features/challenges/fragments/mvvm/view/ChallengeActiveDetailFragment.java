/*
 * Collects challenge ids from ChallengeParticipateEvent posts received between onStart and onStop,
 * when it is on the bus; the set keeps each id once.
 */
package net.cyritro.features.challenges.fragments.mvvm.view;

import android.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import net.cyritro.features.challenges.fragments.mvvm.ChallengeParticipateEvent;

import org.greenrobot.eventbus.EventBus;

public class ChallengeActiveDetailFragment extends Fragment {

  public final Set<String> participatedChallenges = new HashSet<>();

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * EventBusTest expects no sticky events here, only posts made while registered.
   */
  public void onParticipateEvent(ChallengeParticipateEvent event) {
    participatedChallenges.add(event.getChallengeId());
  }
}
