/*
 * Sets the viewModel field of an AudioTextCommentFragment. Unlike the other fragment injectors
 * here, it hands over the view model itself, an AudioTextCommentViewModel, rather than a factory
 * for one. injectMembers fetches that object from the stored provider and passes it to the static
 * injectViewModel.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.AudioTextCommentViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTextCommentFragment_MembersInjector implements MembersInjector<AudioTextCommentFragment> {
  private final Provider<AudioTextCommentViewModel> viewModelProvider;

  public AudioTextCommentFragment_MembersInjector(
      Provider<AudioTextCommentViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AudioTextCommentFragment> create(
      Provider<AudioTextCommentViewModel> viewModelProvider) {
    return new AudioTextCommentFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AudioTextCommentFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      AudioTextCommentFragment instance, AudioTextCommentViewModel viewModel) {
    // Because the assignment is static, a caller that already has a view model can set it without
    // building an injector.
    instance.viewModel = viewModel;
  }
}
