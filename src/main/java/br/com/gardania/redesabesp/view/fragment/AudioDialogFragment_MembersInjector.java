/*
 * Gives an AudioDialogFragment its viewModelFactory field, a ViewModelFactory for
 * ComentarioViewModel, through Dagger's MembersInjector contract. The constructor or create stores
 * a provider. Later, injectMembers takes one factory from that provider and passes it to the
 * static injectViewModelFactory, which assigns it.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDialogFragment_MembersInjector implements MembersInjector<AudioDialogFragment> {
  private final Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider;

  public AudioDialogFragment_MembersInjector(
      Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AudioDialogFragment> create(
      Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider) {
    return new AudioDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioDialogFragment instance) {
    // The provider is asked again on every call, so a fragment that is injected twice gets
    // whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AudioDialogFragment instance, ViewModelFactory<ComentarioViewModel> viewModelFactory) {
    // This is a direct field write with no check, so the fragment's field has to stay visible to
    // this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
