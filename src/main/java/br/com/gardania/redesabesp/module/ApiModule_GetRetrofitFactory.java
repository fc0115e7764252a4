/*
 * Supplies Retrofit to Dagger by calling getRetrofit on the stored ApiModule each time get() runs.
 * The path is get, provideInstance, proxyGetRetrofit, and the last two are static.
 */
package br.com.gardania.redesabesp.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  public ApiModule_GetRetrofitFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(ApiModule module) {
    return proxyGetRetrofit(module);
  }

  public static ApiModule_GetRetrofitFactory create(ApiModule module) {
    return new ApiModule_GetRetrofitFactory(module);
  }

  public static Retrofit proxyGetRetrofit(ApiModule instance) {
    // checkNotNull rejects a null from getRetrofit by throwing a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
