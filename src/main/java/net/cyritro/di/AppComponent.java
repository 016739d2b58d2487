/*
 * Builds one OkHttp client and one Retrofit implementation of AppCrueInterface at construction,
 * then gives every repository passed to injectDeps that same interface and context by setting its
 * fields directly.
 */
package net.cyritro.di;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import net.cyritro.BuildConfig;
import net.cyritro.base.repository.BaseRepository;
import net.cyritro.network.api.AppCrueInterface;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the app's dependencies once and injects them into repositories.
 */
public class AppComponent {

  private final Context context;
  private final AppCrueInterface apiInterface;

  public AppComponent(Context context) {
    this.context = context;
    // One BuildConfig.API_TIMEOUT value, in seconds, bounds connecting, reading and writing.
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(BuildConfig.API_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(BuildConfig.API_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(BuildConfig.API_TIMEOUT, TimeUnit.SECONDS)
        .build();
    // A urlBase system property set before this runs replaces BuildConfig.URL_BASE, as
    // BaseRepositoryTest does with its local server; scalars goes first so String results stay raw
    // text.
    this.apiInterface = new Retrofit.Builder()
        .baseUrl(System.getProperty("urlBase", BuildConfig.URL_BASE))
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AppCrueInterface.class);
  }

  public void injectDeps(BaseRepository repository) {
    repository.context = this.context;
    repository.apiInterface = this.apiInterface;
  }
}
