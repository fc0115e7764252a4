/*
 * Hands a NoticiasRHActivity a factory for NoticiasRHViewModel. injectMembers queries the single
 * provider given at construction each time it runs, and the result replaces whatever the
 * activity's viewModelFactory held. injectViewModelFactory replaces it with a factory the caller
 * gives.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.NoticiasRHViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticiasRHActivity_MembersInjector implements MembersInjector<NoticiasRHActivity> {
  private final Provider<ViewModelFactory<NoticiasRHViewModel>> viewModelFactoryProvider;

  public NoticiasRHActivity_MembersInjector(
      Provider<ViewModelFactory<NoticiasRHViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NoticiasRHActivity> create(
      Provider<ViewModelFactory<NoticiasRHViewModel>> viewModelFactoryProvider) {
    return new NoticiasRHActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoticiasRHActivity instance) {
    // Calling injectMembers twice on one activity replaces the first factory with the result of a
    // second get.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      NoticiasRHActivity instance,
      ViewModelFactory<NoticiasRHViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
