/*
 * Boots the manifest's application under Robolectric, finds the launcher activity the package
 * manager resolves, and drives it through creation, start and resume, printing both class names.
 */
package net.cyritro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's launch activity, as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Loads the class by name; asSubclass throws if it is not an Activity.
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
    System.out.println("Started " + app.getClass().getName() + " with "
        + activity.getClass().getName());
  }
}
