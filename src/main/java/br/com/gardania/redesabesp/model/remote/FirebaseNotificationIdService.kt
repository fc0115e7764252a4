/*
 * Reacts to Firebase instance-ID token refreshes by passing the new token to
 * LoginViewModel.registrarDispositivo.
 */
package br.com.gardania.redesabesp.model.remote

import android.util.Log

import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.viewmodel.LoginViewModel

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

import javax.inject.Inject

class FirebaseNotificationIdService : FirebaseInstanceIdService() {
    @Inject lateinit var loginViewModel: LoginViewModel

    override fun onTokenRefresh() {
        val application = application as RedeApplication
        // Injection must run before loginViewModel is read, because reading the lateinit field
        // first throws UninitializedPropertyAccessException.
        application.graph.inject(this)

        val refreshedToken = FirebaseInstanceId.getInstance().token

        // A null token is not registered, but it is still logged below.
        if (refreshedToken != null) {
            loginViewModel.registrarDispositivo(refreshedToken)
        }

        Log.d("FirebaseToken", "TOKEN = $refreshedToken")
    }
}
