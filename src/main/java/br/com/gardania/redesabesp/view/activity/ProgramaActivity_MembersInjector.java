/*
 * Equips a ProgramaActivity with its ProgramaViewModel factory. injectMembers gets one from the
 * stored provider and assigns it to the activity's field, and injectViewModelFactory assigns a
 * supplied one without the provider.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ProgramaViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrower visibility for the public members below.
 */
@SuppressWarnings("WeakerAccess")
public final class ProgramaActivity_MembersInjector
    implements MembersInjector<ProgramaActivity> {
  private final Provider<ViewModelFactory<ProgramaViewModel>> viewModelFactoryProvider;

  public ProgramaActivity_MembersInjector(
      Provider<ViewModelFactory<ProgramaViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProgramaActivity> create(
      Provider<ViewModelFactory<ProgramaViewModel>> viewModelFactoryProvider) {
    return new ProgramaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramaActivity instance) {
    // Any exception thrown by the provider's get propagates out of injectMembers and leaves the
    // field unchanged.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      ProgramaActivity instance,
      ViewModelFactory<ProgramaViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
