/*
 * Points the app's base URL at one shared MockWebServer, then has each test queue a response, call
 * getContentInfo with itself as listener and read the callback's value from a queue, covering the
 * token-less GET, the token POST, failure codes and the cache key.
 */
package net.cyritro.base.repository;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.cyritro.network.requests.ContentInfoRequest;
import net.cyritro.utils.secure.ciphers.AppCrueCryptedPrefs;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/**
 * Content info calls of a repository built in the running app, against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRepositoryTest implements BaseRepository.ContentInfoListener {

  private static final MockWebServer server = new MockWebServer();

  /**
   * Gets Strings for content and Integers for error codes, in callback order.
   */
  private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

  @Override
  public void onContentInfoReceived(String contentInfo) {
    results.add(contentInfo);
  }

  @Override
  public void onContentInfoError(Integer errorCode) {
    results.add(errorCode);
  }

  @BeforeClass
  public static void startServer() throws Exception {
    server.start();
    // Runs before any test's application builds its AppComponent, which reads urlBase; the URL
    // ends in the slash Retrofit base URLs need.
    System.setProperty("urlBase", server.url("/").toString());
  }

  /**
   * A fresh dispatcher drops leftover queued responses and the loop drains old recorded requests,
   * so takeRequest sees this test's call.
   */
  @Before
  public void forgetEarlierCalls() throws InterruptedException {
    server.setDispatcher(new QueueDispatcher());
    while (null != server.takeRequest(10, TimeUnit.MILLISECONDS)) {
    }
  }

  /**
   * Null after 40 seconds without a callback, which fails the assertion.
   */
  private Object request(BaseRepository repository, String keyName, MockResponse response)
      throws InterruptedException {
    server.enqueue(response);
    repository.getContentInfo(this, keyName, "news", 3);
    return results.poll(40, TimeUnit.SECONDS);
  }

  @Test
  public void withoutTokenGetsPublicContent() throws Exception {
    // With no token stored, a GET goes out whose query is checked in full below.
    assertEquals("public", request(new BaseRepository(), "home",
        new MockResponse().setBody("public")));
    assertEquals("/api/v7/content_info?lang=en&destinyType=news&keyName=home&cId=3"
        + "&appIdentifier=ugr&version=7.20.0", server.takeRequest().getPath());
  }

  @Test
  public void withTokenPostsIt() throws Exception {
    AppCrueCryptedPrefs.getInstance().put(AppCrueCryptedPrefs.LAST_TOKEN, "tok");
    assertEquals("private", request(new BaseRepository(), "home",
        new MockResponse().setBody("private")));
    // Fields appear in ContentInfoRequest's declared order.
    assertEquals("{\"token\":\"tok\",\"lang\":\"en\",\"destinyType\":\"news\",\"keyName\":\"home\","
        + "\"cId\":3}", server.takeRequest().getBody().readUtf8());
  }

  @Test
  public void errorsReachListener() throws Exception {
    BaseRepository repository = new BaseRepository();
    int sent = server.getRequestCount();
    // Empty keyName: the -1 is delivered before the call returns, as poll does not wait, and no
    // request reaches the server.
    repository.getContentInfo(this, "", "news", 3);
    assertEquals(-1, results.poll());
    assertEquals(sent, server.getRequestCount());
    // The literal boxes to Integer, so only an error code can match; even a 204 is reported as
    // one.
    assertEquals(500, request(repository, "home", new MockResponse().setResponseCode(500)));
    assertEquals(204, request(repository, "home", new MockResponse().setResponseCode(204)));

    // The server never answers, so only a client timeout ends the call.
    assertEquals(-3, request(repository, "home",
        new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)));

    // Last: a call cancelled before it is sent leaves its response queued
    server.enqueue(new MockResponse().setHeadersDelay(1, TimeUnit.SECONDS));
    repository.getContentInfo(this, "home", "news", 3);
    repository.cancelContentInfoCall();
    assertEquals(-2, results.poll(10, TimeUnit.SECONDS));
  }

  @Test
  public void cacheKeyIsUrlAndBodyDigest() {
    BaseRepository repository = new BaseRepository();
    Call<String> post = repository.getAPICrueNetwork()
        .postContentInfoSerializedItem(new ContentInfoRequest("tok", "en", "news", "home", 3));
    // The key is the full URL, query included, followed by the 32 hex digits expected for this
    // call.
    assertEquals(post.request().url() + "94406c152d28420aa68cf6747e269cae",
        repository.getCacheRequestPrimaryKey(post));
    Call<String> get = repository.getAPICrueNetwork()
        .getContentInfoSerializedItem("en", "news", "home", 3, "ugr", "7.20.0");
    assertEquals(get.request().url() + "d41d8cd98f00b204e9800998ecf8427e",
        repository.getCacheRequestPrimaryKey(get));
  }
}
