/*
 * Supplies ProgramasViewModel objects. get passes the stored provider to provideInstance, which
 * builds the view model and injects the service through BaseViewModel_MembersInjector before
 * returning it.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramasViewModel_Factory implements Factory<ProgramasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ProgramasViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * A distinct instance and a new provider lookup on every call.
   */
  @Override
  public ProgramasViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static ProgramasViewModel provideInstance(Provider<RedeService> serviceProvider) {
    ProgramasViewModel instance = new ProgramasViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ProgramasViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new ProgramasViewModel_Factory(serviceProvider);
  }

  /**
   * Builds the view model without its service; this must be set afterwards, for example through
   * ProgramasViewModel_MembersInjector.
   */
  public static ProgramasViewModel newProgramasViewModel() {
    return new ProgramasViewModel();
  }
}
