/*
 * Fills a PublicarFragment's viewModelFactory with a ViewModelFactory for ComentarioViewModel. The
 * constructor and create keep the provider. injectMembers pulls a factory from it and hands it to
 * injectViewModelFactory, which assigns it to the fragment.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicarFragment_MembersInjector implements MembersInjector<PublicarFragment> {
  private final Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider;

  public PublicarFragment_MembersInjector(
      Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PublicarFragment> create(
      Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider) {
    return new PublicarFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PublicarFragment instance) {
    // The provider is queried once per injection, so injecting the same fragment again replaces
    // the earlier factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      PublicarFragment instance, ViewModelFactory<ComentarioViewModel> viewModelFactory) {
    // The value is stored unchecked, so a null factory would be kept as null.
    instance.viewModelFactory = viewModelFactory;
  }
}
