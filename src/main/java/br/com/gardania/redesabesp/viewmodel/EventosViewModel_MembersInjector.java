/*
 * Injects the fields of an existing EventosViewModel: the RedeService via
 * BaseViewModel_MembersInjector, then the Picasso instance via injectPicasso. The static
 * injectPicasso is shared with EventosViewModel_Factory, so both construction paths set the field
 * the same way.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventosViewModel_MembersInjector implements MembersInjector<EventosViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<Picasso> picassoProvider;

  public EventosViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    this.serviceProvider = serviceProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<EventosViewModel> create(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    return new EventosViewModel_MembersInjector(serviceProvider, picassoProvider);
  }

  @Override
  public void injectMembers(EventosViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Direct field write, so picasso must be visible within this package. The argument is stored
   * unchanged.
   */
  public static void injectPicasso(EventosViewModel instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
