/*
 * Injects a RedeService into an AudioTextCommentViewModel that already exists. The only field it
 * sets is the service field the type gets from BaseViewModel. For that reason, injectMembers
 * reuses BaseViewModel_MembersInjector.injectService instead of assigning anything itself.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTextCommentViewModel_MembersInjector implements MembersInjector<AudioTextCommentViewModel> {
  private final Provider<RedeService> serviceProvider;

  public AudioTextCommentViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AudioTextCommentViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new AudioTextCommentViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AudioTextCommentViewModel instance) {
    // This gives the same result as provideInstance in the factory, but for instances built
    // elsewhere.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
