/*
 * Builds PublicacoesEventoViewModel instances that need the service and a Picasso instance.
 * provideInstance runs the constructor, sets the service through BaseViewModel_MembersInjector,
 * and then sets picasso through the static setter in PublicacoesEventoViewModel_MembersInjector.
 * Both values are read from providers kept for the factory's lifetime.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicacoesEventoViewModel_Factory implements Factory<PublicacoesEventoViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<Picasso> picassoProvider;

  public PublicacoesEventoViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    this.serviceProvider = serviceProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Every call yields a new view model, with both providers queried again.
   */
  @Override
  public PublicacoesEventoViewModel get() {
    return provideInstance(serviceProvider, picassoProvider);
  }

  /**
   * The service is injected before Picasso; a throwing provider aborts the call before any
   * instance is returned.
   */
  public static PublicacoesEventoViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    PublicacoesEventoViewModel instance = new PublicacoesEventoViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    PublicacoesEventoViewModel_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  public static PublicacoesEventoViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    return new PublicacoesEventoViewModel_Factory(serviceProvider, picassoProvider);
  }

  /**
   * Runs the constructor only; neither the service nor picasso is set here.
   */
  public static PublicacoesEventoViewModel newPublicacoesEventoViewModel() {
    return new PublicacoesEventoViewModel();
  }
}
