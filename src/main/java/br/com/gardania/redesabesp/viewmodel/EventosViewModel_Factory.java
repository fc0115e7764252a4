/*
 * Builds EventosViewModel objects for Dagger. provideInstance constructs the view model, sets the
 * inherited RedeService through BaseViewModel_MembersInjector, then sets its own picasso field
 * through EventosViewModel_MembersInjector.injectPicasso, reading each provider once per instance.
 * get() forwards the stored providers to provideInstance.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventosViewModel_Factory implements Factory<EventosViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<Picasso> picassoProvider;

  public EventosViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    this.serviceProvider = serviceProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public EventosViewModel get() {
    return provideInstance(serviceProvider, picassoProvider);
  }

  /**
   * The base-class field is assigned before the subclass field. If either provider throws, the
   * partly built instance is discarded rather than returned.
   */
  public static EventosViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    EventosViewModel instance = new EventosViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    EventosViewModel_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  public static EventosViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<Picasso> picassoProvider) {
    return new EventosViewModel_Factory(serviceProvider, picassoProvider);
  }

  /**
   * Returns the view model with neither service nor picasso set.
   */
  public static EventosViewModel newEventosViewModel() {
    return new EventosViewModel();
  }
}
