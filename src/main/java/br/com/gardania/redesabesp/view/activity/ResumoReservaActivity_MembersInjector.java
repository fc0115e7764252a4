/*
 * Injects a ResumoReservaViewModel factory into a ResumoReservaActivity. injectMembers fetches a
 * factory from the provider kept since construction and overwrites the activity's
 * viewModelFactory. injectViewModelFactory overwrites it with a factory supplied by the caller and
 * skips the provider.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ResumoReservaViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing the visibility of these public members.
 */
@SuppressWarnings("WeakerAccess")
public final class ResumoReservaActivity_MembersInjector
    implements MembersInjector<ResumoReservaActivity> {
  private final Provider<ViewModelFactory<ResumoReservaViewModel>> viewModelFactoryProvider;

  public ResumoReservaActivity_MembersInjector(
      Provider<ViewModelFactory<ResumoReservaViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResumoReservaActivity> create(
      Provider<ViewModelFactory<ResumoReservaViewModel>> viewModelFactoryProvider) {
    return new ResumoReservaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResumoReservaActivity instance) {
    // A null instance makes this assignment throw a NullPointerException.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      ResumoReservaActivity instance,
      ViewModelFactory<ResumoReservaViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
