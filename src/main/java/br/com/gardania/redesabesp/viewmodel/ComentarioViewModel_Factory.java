/*
 * Builds ComentarioViewModel objects for Dagger. get() delegates to the static provideInstance,
 * which constructs a bare instance, sets its inherited RedeService through
 * BaseViewModel_MembersInjector, then sets its picasso field through
 * ComentarioViewModel_MembersInjector. Each get() call returns a separate view model and asks both
 * providers again.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComentarioViewModel_Factory implements Factory<ComentarioViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<Picasso> picassoProvider;

  public ComentarioViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    this.serviceProvider = serviceProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ComentarioViewModel get() {
    return provideInstance(serviceProvider, picassoProvider);
  }

  /**
   * The base-class field is set before the subclass field. If either provider throws, the partly
   * built instance stays local and is never returned.
   */
  public static ComentarioViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    ComentarioViewModel instance = new ComentarioViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    ComentarioViewModel_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  public static ComentarioViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    return new ComentarioViewModel_Factory(serviceProvider, picassoProvider);
  }

  /**
   * Returns an instance with neither field set, so the caller must inject them itself.
   */
  public static ComentarioViewModel newComentarioViewModel() {
    return new ComentarioViewModel();
  }
}
