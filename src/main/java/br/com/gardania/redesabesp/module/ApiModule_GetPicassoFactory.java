/*
 * Supplies a Picasso instance to Dagger through the stored ApiModule's getPicasso, called fresh on
 * every get(). get delegates to provideInstance and then proxyGetPicasso, and both are static.
 */
package br.com.gardania.redesabesp.module;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetPicassoFactory implements Factory<Picasso> {
  private final ApiModule module;

  public ApiModule_GetPicassoFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return provideInstance(module);
  }

  public static Picasso provideInstance(ApiModule module) {
    return proxyGetPicasso(module);
  }

  public static ApiModule_GetPicassoFactory create(ApiModule module) {
    return new ApiModule_GetPicassoFactory(module);
  }

  public static Picasso proxyGetPicasso(ApiModule instance) {
    // A null Picasso from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.getPicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
