/*
 * Supplies FileUtils to Dagger by calling getFileUtils on the stored ApiModule whenever get()
 * runs. The call passes through provideInstance to proxyGetFileUtils, and these static entry
 * points need only the module.
 */
package br.com.gardania.redesabesp.module;

import br.com.gardania.redesabesp.common.util.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetFileUtilsFactory implements Factory<FileUtils> {
  private final ApiModule module;

  public ApiModule_GetFileUtilsFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FileUtils get() {
    return provideInstance(module);
  }

  public static FileUtils provideInstance(ApiModule module) {
    return proxyGetFileUtils(module);
  }

  public static ApiModule_GetFileUtilsFactory create(ApiModule module) {
    return new ApiModule_GetFileUtilsFactory(module);
  }

  public static FileUtils proxyGetFileUtils(ApiModule instance) {
    // If getFileUtils returns null, checkNotNull throws a NullPointerException with this message,
    // so consumers never see null.
    return Preconditions.checkNotNull(instance.getFileUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
