/*
 * Fills the injectable fields of a ComentarioViewModel that already exists. injectMembers sets the
 * service through BaseViewModel_MembersInjector, then the picasso field through the static
 * injectPicasso, which ComentarioViewModel_Factory also calls directly.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComentarioViewModel_MembersInjector implements MembersInjector<ComentarioViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<Picasso> picassoProvider;

  public ComentarioViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    this.serviceProvider = serviceProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ComentarioViewModel> create(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    return new ComentarioViewModel_MembersInjector(serviceProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ComentarioViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Writes the field directly, so picasso must be visible within this package. The argument is
   * stored unchanged, and a second call replaces the earlier value.
   */
  public static void injectPicasso(ComentarioViewModel instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
