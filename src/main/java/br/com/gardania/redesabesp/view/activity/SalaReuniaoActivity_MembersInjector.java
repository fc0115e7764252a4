/*
 * Gives a SalaReuniaoActivity its SalaReuniaoViewModel factory. The injector holds one final
 * provider. Each injectMembers call draws a factory from it and assigns it to the activity, and
 * injectViewModelFactory assigns a caller-provided factory directly.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.SalaReuniaoViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing the visibility of these public members.
 */
@SuppressWarnings("WeakerAccess")
public final class SalaReuniaoActivity_MembersInjector
    implements MembersInjector<SalaReuniaoActivity> {
  private final Provider<ViewModelFactory<SalaReuniaoViewModel>> viewModelFactoryProvider;

  public SalaReuniaoActivity_MembersInjector(
      Provider<ViewModelFactory<SalaReuniaoViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SalaReuniaoActivity> create(
      Provider<ViewModelFactory<SalaReuniaoViewModel>> viewModelFactoryProvider) {
    return new SalaReuniaoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SalaReuniaoActivity instance) {
    // This direct write needs viewModelFactory to be accessible from this package, so it cannot be
    // private.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      SalaReuniaoActivity instance,
      ViewModelFactory<SalaReuniaoViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
