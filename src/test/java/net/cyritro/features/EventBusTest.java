/*
 * Runs the app's screens and logging service against the default bus that AppCrueApplication
 * installs with its subscriber index, checking that posted and sticky events reach the expected
 * handlers. start keeps the last activity's controller, and leaveBus stops that activity and
 * removes sticky events, so the next test starts without this one's.
 */
package net.cyritro.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.example.myapp.MyEventBusIndex;

import net.cyritro.AppCrueApplication;
import net.cyritro.database.DBManager;
import net.cyritro.features.challenges.fragments.mvvm.ChallengeParticipateEvent;
import net.cyritro.features.challenges.fragments.mvvm.view.ChallengeActiveDetailFragment;
import net.cyritro.features.challenges.fragments.mvvm.view.ChallengesListFragment;
import net.cyritro.features.challenges.fragments.mvvm.view.ChallengesWidgetFragment;
import net.cyritro.features.datio.activities.DatioActivity;
import net.cyritro.features.login.activities.mvvm.view.LoginActivity;
import net.cyritro.features.promotions.activities.mvvm.view.PromotionsActivity;
import net.cyritro.features.promotions.fragments.events.PromoSubscribedEvent;
import net.cyritro.features.promotions.fragments.mvvm.view.PromotionsListFragment;
import net.cyritro.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import net.cyritro.global.models.FirebaseNotification;
import net.cyritro.libcompmessaging.AppCrueBusDataEvent;
import net.cyritro.libcompmessaging.AppCrueBusNavigationEvent;
import net.cyritro.libcompmessaging.AppCrueBusUiEvent;
import net.cyritro.utils.logs.LogsViewerService;
import net.cyritro.utils.secure.ciphers.AppCrueCryptedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens and service, on the default bus that the app installs with its index.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

  /**
   * Static default bus, shared by every subscriber here and kept across tests.
   */
  private final EventBus bus = EventBus.getDefault();
  /**
   * Set by start and read by leaveBus, which would throw if a test never called start.
   */
  private ActivityController<?> controller;

  private <T extends Activity> T start(Class<T> activityClass) {
    controller = Robolectric.buildActivity(activityClass).setup();
    return activityClass.cast(controller.get());
  }

  @After
  public void leaveBus() {
    // Sticky events would otherwise reach subscribers registered in later tests.
    bus.removeAllStickyEvents();
    // Stopping runs CoreActivity.onStop, taking the activity and its fragments off the bus.
    controller.pause().stop();
  }

  @Test
  public void coreActivityAndServiceHandleAppEvents() throws InterruptedException {
    LoginActivity login = start(LoginActivity.class);
    Intent intent = new Intent(login, DatioActivity.class);
    // CoreActivity starts the carried intent; the shadow records it instead of launching, and it
    // is already there when post returns.
    bus.post(new AppCrueBusNavigationEvent(intent));
    assertEquals(intent, shadowOf(login).getNextStartedActivity());
    ServiceController<LogsViewerService> service =
        Robolectric.buildService(LogsViewerService.class).create();
    // One UI event reaches both the started activity, which toasts it, and the created service,
    // which logs it.
    bus.post(new AppCrueBusUiEvent("Hello"));
    service.destroy();
    assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    assertEquals("Hello", ShadowLog.getLogsForTag(LogsViewerService.TAG).get(0).msg);
    // The index holds no entry for this test class, which only posts.
    assertNull(new MyEventBusIndex().getSubscriberInfo(EventBusTest.class));

    bus.post(new AppCrueBusDataEvent(AppCrueCryptedPrefs.LAST_TOKEN, "data"));
    String stored = null;
    // The data handler runs in the background, so poll up to 100 times, 50 ms apart, about five
    // seconds in all, until the value lands.
    for (int i = 0; i < 100 && null == stored; i++) {
      Thread.sleep(50);
      stored = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
    }
    assertEquals("data", stored);
  }

  @Test
  public void stringBecomesTokenAndTitle() {
    DatioActivity datio = start(DatioActivity.class);
    ActivityController<LoginActivity> login =
        Robolectric.buildActivity(LoginActivity.class).setup();
    // Both DatioActivity and LoginActivity handle String, so this one post becomes the stored
    // token and the Datio title.
    bus.post("token-1");
    // Stopped here because leaveBus only stops the activity built by start.
    login.pause().stop();
    assertEquals("token-1", AppCrueCryptedPrefs.getInstance().getLastStoredToken());
    assertEquals("token-1", datio.getTitle());
  }

  @Test
  public void promotionsActivityGetsStickyEvents() {
    DBManager db = AppCrueApplication.Companion.getAppInstance().getDBManager();
    ContentValues row = new ContentValues();
    row.put("title", "News");
    db.getWritableDatabase().insert(DBManager.TABLE_PENDING_NOTIFICATION, null, row);
    // Posted sticky before PromotionsActivity exists; its registration in onStart delivers both,
    // which must set the title, empty the pending table and record p1.
    bus.postSticky(new FirebaseNotification("News"));
    bus.postSticky(new PromoSubscribedEvent("p1"));

    PromotionsActivity promotions = start(PromotionsActivity.class);
    assertEquals("News", promotions.getTitle());
    // Zero rows: the notification handler removed the one inserted above.
    assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(),
        DBManager.TABLE_PENDING_NOTIFICATION));
    assertTrue(promotions.subscribedPromotions.contains("p1"));
  }

  @Test
  public void fragmentsGetTheirEvents() {
    bus.postSticky(new PromoSubscribedEvent("p1"));
    bus.postSticky(new ChallengeParticipateEvent("c1"));
    PromotionsListFragment promotionsList = new PromotionsListFragment();
    PromotionsWidgetFragment promotionsWidget = new PromotionsWidgetFragment();
    ChallengesListFragment challengesList = new ChallengesListFragment();
    ChallengesWidgetFragment challengesWidget = new ChallengesWidgetFragment();
    ChallengeActiveDetailFragment challengeDetail = new ChallengeActiveDetailFragment();
    // commitNow attaches all five fragments to the resumed activity at once, so each reaches
    // onStart and registers, receiving the sticky events it accepts.
    start(DatioActivity.class).getFragmentManager().beginTransaction()
        .add(promotionsList, "1").add(promotionsWidget, "2").add(challengesList, "3")
        .add(challengesWidget, "4").add(challengeDetail, "5").commitNow();

    assertTrue(promotionsList.subscribedPromotions.contains("p1"));
    assertTrue(promotionsWidget.subscribedPromotions.contains("p1"));
    assertTrue(challengesList.participatedChallenges.contains("c1"));
    assertTrue(challengesWidget.participatedChallenges.contains("c1"));
    // The detail fragment takes no sticky events, yet a normal post made while it is registered
    // still arrives.
    assertFalse(challengeDetail.participatedChallenges.contains("c1"));
    bus.post(new ChallengeParticipateEvent("c2"));
    assertTrue(challengeDetail.participatedChallenges.contains("c2"));
  }
}
