/*
 * Builds a fixed EventBus subscriber index, a static map from each subscriber class to the handler
 * methods it declares, filled once when the class loads. Each entry names a method, its event
 * type, the thread it runs on, a priority and whether it is sticky. getSubscriberInfo only reads
 * this map, so lookups need no further setup.
 */
package com.example.myapp;

import java.util.HashMap;
import java.util.Map;

import net.cyritro.global.models.FirebaseNotification;
import net.cyritro.libcompmessaging.AppCrueBusDataEvent;
import net.cyritro.libcompmessaging.AppCrueBusNavigationEvent;
import net.cyritro.libcompmessaging.AppCrueBusUiEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class; it is written only during static initialization, before
     * any lookup can run.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument lets EventBus also check superclasses for subscriber info. The
        // five-argument method entries use priority 0 and are sticky, so a newly registered
        // fragment immediately receives the last PromoSubscribedEvent that was posted.
        putIndex(new SimpleSubscriberInfo(net.cyritro.features.promotions.fragments.mvvm.view.PromotionsListFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPromotionSubscribed", net.cyritro.features.promotions.fragments.events.PromoSubscribedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(net.cyritro.features.challenges.fragments.mvvm.view.ChallengesWidgetFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParticipateEvent", net.cyritro.features.challenges.fragments.mvvm.ChallengeParticipateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(net.cyritro.utils.logs.LogsViewerService.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUiReceived", AppCrueBusUiEvent.class, ThreadMode.MAIN),
        }));

        // With two arguments, navigation events use the library defaults: they are delivered on
        // the posting thread with priority 0 and are not sticky. Data events run on a background
        // thread and UI events on the main thread.
        putIndex(new SimpleSubscriberInfo(net.cyritro.features.base.CoreActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNavigationReceived", AppCrueBusNavigationEvent.class),
            new SubscriberMethodInfo("onEventDataReceived", AppCrueBusDataEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEventUiReceived", AppCrueBusUiEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(net.cyritro.features.promotions.activities.mvvm.view.PromotionsActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", FirebaseNotification.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onPromotionSubscribed", net.cyritro.features.promotions.fragments.events.PromoSubscribedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(net.cyritro.features.challenges.fragments.mvvm.view.ChallengesListFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParticipateEvent", net.cyritro.features.challenges.fragments.mvvm.ChallengeParticipateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The event type is String, so every String posted on the bus reaches this handler on the
        // main thread.
        putIndex(new SimpleSubscriberInfo(net.cyritro.features.datio.activities.DatioActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        // Unlike the other challenge fragments, this entry is neither sticky nor bound to the main
        // thread.
        putIndex(new SimpleSubscriberInfo(net.cyritro.features.challenges.fragments.mvvm.view.ChallengeActiveDetailFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParticipateEvent", net.cyritro.features.challenges.fragments.mvvm.ChallengeParticipateEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(net.cyritro.features.login.activities.mvvm.view.LoginActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class),
        }));

        putIndex(new SimpleSubscriberInfo(net.cyritro.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPromotionSubscribed", net.cyritro.features.promotions.fragments.events.PromoSubscribedEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // A second entry for the same class would replace the first, since the map holds one value
        // per key.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class without an entry gives null, and EventBus then discovers that subscriber's
        // methods by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
