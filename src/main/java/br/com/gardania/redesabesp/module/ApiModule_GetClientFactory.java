/*
 * Supplies RedeService to Dagger by asking the held ApiModule's getClient each time get() runs.
 * get goes through provideInstance to proxyGetClient, and these static methods let callers skip
 * building a factory object.
 */
package br.com.gardania.redesabesp.module;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetClientFactory implements Factory<RedeService> {
  private final ApiModule module;

  public ApiModule_GetClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RedeService get() {
    return provideInstance(module);
  }

  public static RedeService provideInstance(ApiModule module) {
    return proxyGetClient(module);
  }

  public static ApiModule_GetClientFactory create(ApiModule module) {
    return new ApiModule_GetClientFactory(module);
  }

  public static RedeService proxyGetClient(ApiModule instance) {
    // A null from getClient makes checkNotNull throw a NullPointerException with this message, so
    // null never reaches an injection site.
    return Preconditions.checkNotNull(instance.getClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
