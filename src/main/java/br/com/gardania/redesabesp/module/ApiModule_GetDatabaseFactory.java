/*
 * Supplies BancoLocal to Dagger by calling getDatabase on the stored ApiModule on every get().
 * Calls go get, then provideInstance, then proxyGetDatabase, and the static forms work without a
 * factory instance.
 */
package br.com.gardania.redesabesp.module;

import br.com.gardania.redesabesp.model.local.BancoLocal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetDatabaseFactory implements Factory<BancoLocal> {
  private final ApiModule module;

  public ApiModule_GetDatabaseFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public BancoLocal get() {
    return provideInstance(module);
  }

  public static BancoLocal provideInstance(ApiModule module) {
    return proxyGetDatabase(module);
  }

  public static ApiModule_GetDatabaseFactory create(ApiModule module) {
    return new ApiModule_GetDatabaseFactory(module);
  }

  public static BancoLocal proxyGetDatabase(ApiModule instance) {
    // checkNotNull turns a null from getDatabase into a NullPointerException with this message
    // instead of handing null onward.
    return Preconditions.checkNotNull(instance.getDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
