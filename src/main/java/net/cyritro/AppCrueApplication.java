package net.cyritro;

import android.app.Application;
import android.content.Intent;

import com.example.myapp.MyEventBusIndex;

import net.cyritro.database.DBManager;
import net.cyritro.di.AppComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: hands the subscriber index to the default bus and holds the app's components.
 */
public class AppCrueApplication extends Application {

  public static final Companion Companion = new Companion();

  private static AppCrueApplication appInstance;

  static {
    EventBus.builder()
        .addIndex(new MyEventBusIndex())
        .installDefaultEventBus();
  }

  private AppComponent appComponent;
  private DBManager dbManager;

  @Override
  public void onCreate() {
    super.onCreate();
    appInstance = this;
    this.appComponent = new AppComponent(this);
    this.dbManager = new DBManager(this);
  }

  public AppComponent getAppComponent() {
    return this.appComponent;
  }

  public DBManager getDBManager() {
    return this.dbManager;
  }

  /**
   * Starts the launcher screen again as a new task, clearing the current one
   */
  public void restartApp() {
    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  public static final class Companion {

    /**
     * @return the running application
     */
    public AppCrueApplication getAppInstance() {
      return appInstance;
    }
  }
}
