/*
 * Collects promotion ids from PromoSubscribedEvent posts received between onStart and onStop, when
 * it is on the bus; the set keeps each id once.
 */
package net.cyritro.features.promotions.fragments.mvvm.view;

import android.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import net.cyritro.features.promotions.fragments.events.PromoSubscribedEvent;

import org.greenrobot.eventbus.EventBus;

public class PromotionsWidgetFragment extends Fragment {

  public final Set<String> subscribedPromotions = new HashSet<>();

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
   * EventBusTest expects a sticky event posted before registration to arrive here too.
   */
  public void onPromotionSubscribed(PromoSubscribedEvent event) {
    subscribedPromotions.add(event.getPromotionId());
  }
}
