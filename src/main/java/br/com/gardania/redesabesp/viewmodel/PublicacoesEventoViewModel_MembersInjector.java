/*
 * Sets the service and the picasso field on a PublicacoesEventoViewModel created elsewhere.
 * injectMembers calls each provider once in a fixed order. The static injectPicasso is shared with
 * PublicacoesEventoViewModel_Factory, so both the construction path and later injection assign the
 * field the same way.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicacoesEventoViewModel_MembersInjector implements MembersInjector<PublicacoesEventoViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<Picasso> picassoProvider;

  public PublicacoesEventoViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    this.serviceProvider = serviceProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PublicacoesEventoViewModel> create(
      Provider<RedeService> serviceProvider, Provider<Picasso> picassoProvider) {
    return new PublicacoesEventoViewModel_MembersInjector(serviceProvider, picassoProvider);
  }

  /**
   * Service first, then Picasso; if the Picasso provider throws, the service has already been
   * assigned.
   */
  @Override
  public void injectMembers(PublicacoesEventoViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Direct field assignment that overwrites any earlier value; picasso must stay accessible within
   * this package.
   */
  public static void injectPicasso(PublicacoesEventoViewModel instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
