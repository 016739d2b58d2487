/*
 * Records promotion ids from PromoSubscribedEvent and turns a FirebaseNotification into the screen
 * title while clearing pending notifications; CoreActivity keeps it on the bus only while started.
 */
package net.cyritro.features.promotions.activities.mvvm.view;

import java.util.HashSet;
import java.util.Set;

import net.cyritro.base.repository.BaseRepository;
import net.cyritro.features.base.CoreActivity;
import net.cyritro.features.promotions.fragments.events.PromoSubscribedEvent;
import net.cyritro.global.models.FirebaseNotification;

/**
 * Promotions screen; opened from a notification, it clears the pending ones.
 */
public class PromotionsActivity extends CoreActivity {

  public final Set<String> subscribedPromotions = new HashSet<>();

  /**
   * EventBusTest expects both handlers to receive sticky events posted before the screen starts.
   */
  public void onEvent(FirebaseNotification notification) {
    setTitle(notification.getTitle());
    BaseRepository.clearPendingNotifications();
  }

  public void onPromotionSubscribed(PromoSubscribedEvent event) {
    subscribedPromotions.add(event.getPromotionId());
  }
}
