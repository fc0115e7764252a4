/*
 * Gives a NoticiasActivity its NoticiasViewModel factory. The provider passed to create or the
 * constructor is kept as is. injectMembers asks it for a factory on every call and stores the
 * result in the activity, and injectViewModelFactory stores a caller-supplied factory instead.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticiasActivity_MembersInjector implements MembersInjector<NoticiasActivity> {
  private final Provider<ViewModelFactory<NoticiasViewModel>> viewModelFactoryProvider;

  public NoticiasActivity_MembersInjector(
      Provider<ViewModelFactory<NoticiasViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NoticiasActivity> create(
      Provider<ViewModelFactory<NoticiasViewModel>> viewModelFactoryProvider) {
    return new NoticiasActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoticiasActivity instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Bypasses the provider entirely, so it can set the field to any factory, null included.
   */
  public static void injectViewModelFactory(
      NoticiasActivity instance,
      ViewModelFactory<NoticiasViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
