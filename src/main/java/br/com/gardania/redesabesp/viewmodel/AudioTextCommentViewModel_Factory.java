/*
 * Builds AudioTextCommentViewModel instances for Dagger. get delegates to provideInstance. That
 * method calls the no-argument constructor and then sets the service field that BaseViewModel
 * declares, using BaseViewModel_MembersInjector.injectService. create wraps a RedeService provider
 * in a new factory.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioTextCommentViewModel_Factory implements Factory<AudioTextCommentViewModel> {
  private final Provider<RedeService> serviceProvider;

  public AudioTextCommentViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AudioTextCommentViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static AudioTextCommentViewModel provideInstance(
      Provider<RedeService> serviceProvider) {
    // The object is constructed before service is assigned, so the constructor runs without the
    // injected RedeService.
    AudioTextCommentViewModel instance = new AudioTextCommentViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static AudioTextCommentViewModel_Factory create(
      Provider<RedeService> serviceProvider) {
    return new AudioTextCommentViewModel_Factory(serviceProvider);
  }

  /**
   * This only constructs the object; no service is set here, so a separate injection has to
   * follow.
   */
  public static AudioTextCommentViewModel newAudioTextCommentViewModel() {
    return new AudioTextCommentViewModel();
  }
}
