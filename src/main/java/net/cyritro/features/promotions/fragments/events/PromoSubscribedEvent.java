package net.cyritro.features.promotions.fragments.events;

/**
 * Posted when the user subscribes to a promotion.
 */
public class PromoSubscribedEvent {

  private final String promotionId;

  public PromoSubscribedEvent(String promotionId) {
    this.promotionId = promotionId;
  }

  public String getPromotionId() {
    return this.promotionId;
  }
}
