/*
 * Supplies NoticiasViewModel objects. get delegates to provideInstance, which constructs the view
 * model and then injects the service from the stored provider via BaseViewModel_MembersInjector.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticiasViewModel_Factory implements Factory<NoticiasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public NoticiasViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call returns a new view model; nothing is cached between calls.
   */
  @Override
  public NoticiasViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static NoticiasViewModel provideInstance(Provider<RedeService> serviceProvider) {
    NoticiasViewModel instance = new NoticiasViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static NoticiasViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new NoticiasViewModel_Factory(serviceProvider);
  }

  /**
   * Plain construction with no service set; the caller has to inject it, for example through
   * NoticiasViewModel_MembersInjector.
   */
  public static NoticiasViewModel newNoticiasViewModel() {
    return new NoticiasViewModel();
  }
}
