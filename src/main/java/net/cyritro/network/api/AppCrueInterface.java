/*
 * Declares the content info endpoint twice: a GET sending each field as a query parameter and a
 * POST sending them as one JSON body, both returning the raw response text.
 */
package net.cyritro.network.api;

import net.cyritro.network.requests.ContentInfoRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface of the content server's API.
 */
public interface AppCrueInterface {

  /**
   * Query parameters are appended in this declared order.
   */
  @GET("api/v7/content_info")
  Call<String> getContentInfoSerializedItem(@Query("lang") String lang,
      @Query("destinyType") String destinyType,
      @Query("keyName") String keyName,
      @Query("cId") int cId,
      @Query("appIdentifier") String appIdentifier,
      @Query("version") String version);

  @POST("api/v7/content_info")
  Call<String> postContentInfoSerializedItem(@Body ContentInfoRequest request);
}
