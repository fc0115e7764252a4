/*
 * Handles sign-in and push-device registration for a screen, exposing results through LiveData.
 * login sends the credentials to the remote service. On success, insertUser stores the user in the
 * local database, publishes it in usuario, registers the saved push token and syncs a single
 * cached mood row keyed by uuid 1. A push token that arrives before any user is loaded is kept in
 * SharedPreferences under "firebase_token" and picked up after login. status is true while a
 * remote call runs, and failures go to error as user-facing text.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences

import br.com.gardania.redesabesp.common.enumeration.HumorEnum
import br.com.gardania.redesabesp.model.entidade.Humor
import br.com.gardania.redesabesp.model.entidade.Usuario
import br.com.gardania.redesabesp.model.local.BancoLocal
import br.com.gardania.redesabesp.model.remote.consultas.LoginConsulta
import br.com.gardania.redesabesp.model.remote.consultas.RegistroConsulta

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException

import javax.inject.Inject

class LoginViewModel @Inject constructor(): BaseViewModel() {

    @Inject
    lateinit var localDb: BancoLocal

    @Inject
    lateinit var sharedPref: SharedPreferences

    /**
     * Stays null until insertUser finishes. registrarDispositivo checks it to choose between
     * calling the server and storing the token in preferences.
     */
    var usuario = MutableLiveData<Usuario>()
    var status = MutableLiveData<Boolean>()
    var error = MutableLiveData<String>()
    var success = MutableLiveData<Boolean>()

    /**
     * Lazy so that localDb is already injected on first access. Only insertUser reads its value,
     * to choose between inserting and updating the mood row.
     */
    private val humorEntity: LiveData<Humor> by lazy { localDb.humorDao().getHumor() }

    override fun refreshItens() {

    }

    fun login(usuario: String, senha: String) {
        // On success, any push token already stored in preferences is copied onto the user before
        // it is saved, so the local row carries it.
        disposables.add(
                service.login(LoginConsulta(usuario, senha))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { status.value = true }
                    .doFinally { status.value = false }
                    .subscribe({ user -> sharedPref.getString("firebase_token",null)?.let { user.firebaseToken = it }; insertUser(user) }, {
                        // Compares the exact class, so subclasses of UnknownHostException fall to
                        // the else branch. Every other failure, including rejected credentials, is
                        // reported as an invalid login.
                        if (it.javaClass == UnknownHostException::class.java)
                            error.value = "Houve um problema ao consultar o servidor. Verifique sua conexão."
                        else error.value = "Login inválido"
                    })
        )
    }


    /**
     * With no token, nothing happens. With a token but no loaded user, the token is only saved to
     * preferences; for example, a token delivered before login is stored, and insertUser later
     * reads it back and passes it here again.
     */
    fun registrarDispositivo(token: String?) {
        if (usuario.value != null && token != null) {
            disposables.add(
                    service.registrarDispositivo(RegistroConsulta(token, "ANDROID"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { status.value = true }
                        .doFinally { status.value = false }
                        .subscribe({
                            // The token is set on the user only after the server has accepted the
                            // registration.
                            usuario.value?.apply {
                                firebaseToken = token
                            }
                        }, {
                            error.value = "Um erro ocorreu :( ${it.localizedMessage}"
                        })
            )
        }else token?.let { sharedPref.edit().putString("firebase_token", it).apply() }
    }

    /**
     * Fire-and-forget local write on the io scheduler; the empty handlers drop both the result and
     * any error.
     */
    private fun insertHumor(humor: Humor) {
        disposables.add(
                Single.fromCallable { localDb.humorDao().insertHumor(humor) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {})
        )
    }

    private fun deleteHumor(humor: Humor) {
        disposables.add(Single.fromCallable { localDb.humorDao().deleteHumor(humor) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    private fun updateHumor(humor: Humor) {
        disposables.add(Single.fromCallable { localDb.humorDao().updateHumor(humor) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    /**
     * The local insert runs before usuario is published, so observers only see a user that has
     * already been saved.
     */
    private fun insertUser(user: Usuario) {
        disposables.add(
                Single.fromCallable { localDb.usuarioDao().insertUsuario(user) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Re-reads the preference, which replaces whatever login copied; the
                        // result is null when no token was ever stored.
                        user.firebaseToken = sharedPref.getString("firebase_token",null)
                        usuario.value = user; registrarDispositivo(user.firebaseToken);

                        // The server sends mood as text that is parsed to an int for
                        // HumorEnum.valor, for example "2" becomes valor(2). When mood is absent,
                        // the cached row with uuid 1 is deleted instead.
                        user.humor?.let { h ->
                            val he = HumorEnum.valor(h.toInt())
                            // No loaded row means a new one is inserted with the fixed uuid 1,
                            // keeping at most one cached mood.
                            if(humorEntity.value == null){
                                insertHumor(Humor().apply {
                                    uuid = 1; humor = he; token = user.token
                                })
                            }else{
                                humorEntity.value!!.apply {
                                    humor = he
                                    token = user.token
                                    updateHumor(this)
                                }
                            }
                        } ?: deleteHumor(Humor().apply { uuid = 1 })
                    }, {})
        )
    }

    /**
     * success is set only for a successful HTTP response. A non-successful response puts its
     * status message in error, and a transport failure puts the exception's localized message
     * there.
     */
    fun checkToken(){
        disposables.add(service.checkToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccessful) success.value = true else error.value = it.message()
            }, {
                error.value = it.localizedMessage
            })
        )
    }

}
