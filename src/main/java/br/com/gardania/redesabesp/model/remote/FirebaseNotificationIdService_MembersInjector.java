/*
 * Injects a LoginViewModel into the loginViewModel field of a FirebaseNotificationIdService under
 * Dagger's MembersInjector contract. The constructor or create stores a Provider. Each
 * injectMembers call pulls one value from that Provider and passes it to the static
 * injectLoginViewModel, which does the assignment. The static method can also be called directly
 * with a value from elsewhere.
 */
package br.com.gardania.redesabesp.model.remote;

import br.com.gardania.redesabesp.viewmodel.LoginViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseNotificationIdService_MembersInjector implements MembersInjector<FirebaseNotificationIdService> {
  private final Provider<LoginViewModel> loginViewModelProvider;

  public FirebaseNotificationIdService_MembersInjector(
      Provider<LoginViewModel> loginViewModelProvider) {
    this.loginViewModelProvider = loginViewModelProvider;
  }

  public static MembersInjector<FirebaseNotificationIdService> create(
      Provider<LoginViewModel> loginViewModelProvider) {
    return new FirebaseNotificationIdService_MembersInjector(loginViewModelProvider);
  }

  @Override
  public void injectMembers(FirebaseNotificationIdService instance) {
    // get() runs on every injectMembers call, so whether two services share one LoginViewModel
    // depends on the Provider passed in.
    injectLoginViewModel(instance, loginViewModelProvider.get());
  }

  public static void injectLoginViewModel(FirebaseNotificationIdService instance,
      LoginViewModel loginViewModel) {
    // This direct field write compiles only because the field is not private, and it replaces any
    // value already there.
    instance.loginViewModel = loginViewModel;
  }
}
