/*
 * Robolectric checks of start-up: the static instance, LoginActivity as launcher, repositories
 * built with the app's context and network interface, restartApp's task flags, and a repository
 * with no running app.
 */
package net.cyritro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Field;

import net.cyritro.base.repository.BaseRepository;
import net.cyritro.features.login.activities.mvvm.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void startsFromManifestAndInjectsRepositories() {
    AppCrueApplication app = (AppCrueApplication) RuntimeEnvironment.getApplication();
    assertSame(app, AppCrueApplication.Companion.getAppInstance());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

    // The constructor is expected to take its context and network interface from the running app's
    // component.
    BaseRepository repository = new BaseRepository();
    assertSame(app, repository.getContext());
    assertNotNull(repository.getAPICrueNetwork());
  }

  @Test
  public void restartAppStartsLauncherInNewTask() {
    AppCrueApplication app = AppCrueApplication.Companion.getAppInstance();
    app.restartApp();
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    // Masking keeps only the two flags, so other flags on the intent do not affect the check.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
        started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }

  @Test
  public void repositoryWithoutAppGetsNoNetwork() throws Exception {
    // Clears the static that getAppInstance returns; the test then expects a new repository to
    // come out with no network interface rather than throw.
    Field appInstance = AppCrueApplication.class.getDeclaredField("appInstance");
    appInstance.setAccessible(true);
    appInstance.set(null, null);
    assertNull(new BaseRepository().getAPICrueNetwork());
  }
}
