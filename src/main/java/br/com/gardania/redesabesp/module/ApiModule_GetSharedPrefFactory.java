/*
 * Supplies Android SharedPreferences to Dagger by calling getSharedPref on the stored ApiModule
 * whenever get() runs. The call goes through provideInstance to proxyGetSharedPref, and the static
 * methods let callers skip creating a factory.
 */
package br.com.gardania.redesabesp.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetSharedPrefFactory implements Factory<SharedPreferences> {
  private final ApiModule module;

  public ApiModule_GetSharedPrefFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(ApiModule module) {
    return proxyGetSharedPref(module);
  }

  public static ApiModule_GetSharedPrefFactory create(ApiModule module) {
    return new ApiModule_GetSharedPrefFactory(module);
  }

  public static SharedPreferences proxyGetSharedPref(ApiModule instance) {
    // A null from getSharedPref causes a NullPointerException with this message, so injected code
    // can rely on a non-null value.
    return Preconditions.checkNotNull(instance.getSharedPref(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
