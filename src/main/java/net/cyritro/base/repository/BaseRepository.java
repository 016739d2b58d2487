package net.cyritro.base.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.NoSuchAlgorithmException;

import net.cyritro.AppCrueApplication;
import net.cyritro.BuildConfig;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;
import net.cyritro.network.api.AppCrueInterface;
import net.cyritro.network.requests.ContentInfoRequest;
import net.cyritro.utils.logs.AppLog;
import net.cyritro.utils.secure.ciphers.AppCrueCryptedPrefs;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base repository holding the injected API interfaces and the content info requests.
 */
public class BaseRepository {

  // TAG for log

  public final static String TAG = "BaseRepository";
  /**
   * context and apiInterface are filled by injectDeps and stay null if injection is skipped.
   */
  public Context context;
  public AppCrueInterface apiInterface;

  public AppCrueInterface secondaryApiInterface;
  private AppCrueInterface mAPICrueNetwork;
  private Call<String> mPublicCall;
  private Call<String> mAuthCall;

  public BaseRepository() {
    if (null != AppCrueApplication.Companion.getAppInstance() &&
        null != AppCrueApplication.Companion.getAppInstance()
            .getAppComponent()) {
      AppCrueApplication.Companion.getAppInstance()
          .getAppComponent()
          .injectDeps(this);
      // Takes the injected interface once. Later changes to apiInterface do not affect the calls
      // made here.
      this.mAPICrueNetwork =  apiInterface;
    } else {
      AppLog.e(TAG, "Error App instance is null? : "+(null == AppCrueApplication.Companion.getAppInstance()));
      if (null != AppCrueApplication.Companion.getAppInstance()) {
        AppCrueApplication.Companion.getAppInstance().restartApp();
      }
    }
  }

  public static void clearPendingNotifications() {
    AppCrueApplication.Companion.getAppInstance()
        .getDBManager()
        .clearPendingNotification();
  }

  /**
   * @param keyName     Key name
   * @param destinyType Destiny type
   * @param listener    Listener for obtain multiple events in ContentInfoListener methods.
   * @return true if an error was reported to the listener
   */
  private boolean checkEmptyData(String keyName, String destinyType, ContentInfoListener listener) {
    // The second check overwrites the first message, so only the key/destiny message is logged
    // when both fail. The listener still gets a single -1.
    String emptyErrorMessage = "";
    if (null == mAPICrueNetwork) {
      emptyErrorMessage = "getContentInfo: Error injecting API Network Interface (NULL)";
    }
    if (StringUtils.isEmptyOrNull(keyName) || StringUtils.isEmptyOrNull(destinyType)) {
      emptyErrorMessage = "KeyName or DestinyType are NULL or Empty";
    }
    if (!StringUtils.isEmptyOrNull(emptyErrorMessage)) {
      AppLog.e(TAG, emptyErrorMessage);
      listener.onContentInfoError(-1);
      return true;
    }
    return false;
  }

  /**
   * Creates a ContentInfoRequest and gets a content from API mAPICrueNetwork
   *
   * @param lastToken   Last token stored
   * @param destinyType Destiny type
   * @param keyName     Key name
   * @param cId         Cid
   * @param listener    Listener
   */
  private void doAuthCall(String lastToken, String destinyType, String keyName, int cId,
      ContentInfoListener listener) {
    ContentInfoRequest contentInfoRequest = new ContentInfoRequest(lastToken, LocaleHelper
        .getInstance(context)
        .getLanguage(), destinyType, keyName, cId);
    // Call post with contentInfoRequest
    try {
      // Load retrofit request data task
      this.mAuthCall = mAPICrueNetwork.postContentInfoSerializedItem(contentInfoRequest);
      // The call runs asynchronously and reports through the callback. The field is kept so
      // cancelContentInfoCall can cancel it, but a newer request overwrites it.
      this.mAuthCall.enqueue(getCallBack(listener));
    } catch (Exception e) {
      // Exceptions thrown while building or enqueuing the request are reported as -1.
      AppLog.e(TAG, e.getMessage());
      // Error loading content info
      listener.onContentInfoError(-1);
    }
  }

  /**
   * Gets a content from API mAPICrueNetwork with Get function
   *
   * @param destinyType Destiny type
   * @param keyName     Key name
   * @param cId         Cid
   * @param listener    Listener
   */
  private void doPublicCall(String destinyType, String keyName, int cId,
      ContentInfoListener listener) {
    // Other cases, request standard call
    try {

      // Load retrofit request data task
      this.mPublicCall =
          mAPICrueNetwork.getContentInfoSerializedItem(LocaleHelper.getInstance(context)
                  .getLanguage(),
              destinyType,
              keyName,
              cId,
              BuildConfig.UNIVERSITY_ID_NAME,
              BuildConfig.VERSION_NAME);
      this.mPublicCall.enqueue(getCallBack(listener));
    } catch (Exception e) {
      AppLog.e(TAG, e.getMessage());
      // Error loading content info
      listener.onContentInfoError(-1);
    }
  }

  /**
   * Returns CallBack for this class
   *
   * @param listener Listener
   * @return Callback
   */
  private Callback<String> getCallBack(ContentInfoListener listener) {
    // Error codes passed to the listener are -1 for a generic failure, -2 for cancelled, -3 for
    // timeout, and the HTTP status otherwise.
    return new Callback<String>() {
      @Override
      public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        // If content info received then send to the listener
        Request request = call.request();

        if (!response.isSuccessful()) {
          AppLog.d(TAG, "Response is not successful. Check request\nRequest:" + request.url());
          listener.onContentInfoError(response.code());
          return;
        }
        if (null == response.body()) {
          AppLog.d(TAG, "Response body is null. Check request\nRequest:" + request.url());
          // A successful status with no body, such as 204, is still reported as an error carrying
          // that status.
          listener.onContentInfoError(response.code());
          return;
        }
        listener.onContentInfoReceived(response.body());
      }

      @Override
      public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        // Error loading content info
        String message = "Fail retrofit data:" + t.getMessage();
        AppLog.e(TAG, message);
        // A timeout gives -3 and a call cancelled by cancelContentInfoCall gives -2, whatever the
        // exception's message says.
        if (t instanceof SocketTimeoutException) {
          listener.onContentInfoError(-3);
        } else if (call.isCanceled()) {
          listener.onContentInfoError(-2);
        } else {
          listener.onContentInfoError(-1);
        }
      }
    };
  }

  // Converts the request body into a string
  public String bodyToString(final Request request) {
    try {
      final Request copy = request.newBuilder()
          .build();
      final Buffer buffer = new Buffer();
      if (null != copy.body()) {
        copy.body()
            .writeTo(buffer);
        // Reading drains the buffer. A request without a body, such as a GET, yields "".
        return buffer.readUtf8();
      }
      return "";
    } catch (final IOException e) {
      return "Exception converting request body into String";
    }
  }

  /**
   * Cancel current content request
   */
  public void cancelContentInfoCall() {
    // Both calls are cancelled and cleared, so calling this twice is harmless.
    if (null != this.mPublicCall) {
      this.mPublicCall.cancel();
      this.mPublicCall = null;
    }
    if (null != this.mAuthCall) {
      this.mAuthCall.cancel();
      this.mAuthCall = null;
    }
  }

  /**
   * Gets the AppCrueInterface
   *
   * @return API Interface for retrofit connectivity
   */
  public AppCrueInterface getAPICrueNetwork() {
    return this.mAPICrueNetwork;
  }

  /**
   * Builds the cache key for a request
   *
   * @param call Retrofit call
   * @return request URL followed by the MD5 of the request body, or null on error
   */
  public String getCacheRequestPrimaryKey(Call<?> call) {
    // The key is the full URL string followed by the MD5 hex of the body. For a bodyless request
    // that is the MD5 of "". It is null if MD5 is unavailable.
    String strURL = call.request()
        .url()
        .toString();
    String strBody =
        bodyToString(call.request()) != null ? bodyToString(call.request()) : "";
    String strPrimaryKey = null;
    try {
      strPrimaryKey = strURL + Global.getMD5SumFromString(strBody);
    } catch (NoSuchAlgorithmException e) {
      AppLog.e(TAG, "getCacheRequestPrimaryKey: " + e.getMessage());
    }
    return strPrimaryKey;
  }

  /**
   * Connects with the listener and makes the desired call to mAPICrueNetwork
   *
   * @param listener    Listener
   * @param keyName     Key name
   * @param destinyType Destiny type
   * @param cId         Cid
   */
  public void getContentInfo(ContentInfoListener listener, String keyName,
      String destinyType,
      int cId) {
    // Check if data is correct and has the minimal requeriments to make a call
    if (checkEmptyData(keyName, destinyType, listener)) {
      return;
    }
    // Check for last token and create a auth call if that token is not empty
    String lastToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
    // A non-empty stored token selects the POST request that carries the token. Otherwise the
    // public GET is used, which sends the university id and version name instead.
    if (!StringUtils.isEmptyOrNull(lastToken)) {
      doAuthCall(lastToken, destinyType, keyName, cId, listener);
      return;
    }
    doPublicCall(destinyType, keyName, cId, listener);
  }

  /**
   * Gets the actual Context
   *
   * @return Context of the app
   */
  public Context getContext() {
    return this.context;
  }

  // Interface definitions
  public interface ContentInfoListener {

    /**
     * Method to be called if content info is correct
     *
     * @param contentInfo Content info
     */
    void onContentInfoReceived(String contentInfo);

    /**
     * Method to be called if content info have an error
     *
     * @param errorCode error code for the message
     */
    void onContentInfoError(Integer errorCode);

  }
}
