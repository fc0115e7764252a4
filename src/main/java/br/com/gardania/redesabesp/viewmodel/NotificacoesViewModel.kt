/*
 * Fetches the notification list from the service, sorts it so the item with the greatest data
 * comes first, and publishes it through the notificacoes LiveData for a screen to observe. Each
 * request raises loading when it is subscribed and clears it when it finishes, and a failure's
 * localized message goes to errorMessage. The subscription is added to the inherited disposables,
 * and refreshItens simply reruns the same load.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.Notificacao

import javax.inject.Inject

class NotificacoesViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var sp: SharedPreferences

    var notificacoes: MutableLiveData<ArrayList<Notificacao>> = MutableLiveData()

    var loading = MutableLiveData<Boolean>()

    var errorMessage = MutableLiveData<String>()

    /**
     * loading is set from doOnSubscribe and cleared in doFinally, so it goes false after success
     * and after error alike.
     */
    fun getNotificacoes() {

        disposables.add(
                service.notificacoes()
                        .androidSubscribe()

                        .doOnSubscribe {loading.value = true}
                        .doFinally {loading.value = false}

                        .subscribe(
                                { response ->

                                    response.body()
                                            ?.sortedByDescending { notificacao ->
                                                notificacao.data
                                            }
                                            ?.let { notificacoes->

                                                if(!notificacoes.isEmpty()) {

                                                    // Only a non-null, non-empty result replaces the
                                                    // value: if the server returns [], observers keep
                                                    // the list they already had.
                                                    this@NotificacoesViewModel.notificacoes.value = ArrayList(notificacoes)
                                                }
                                            }
                                },
                                { error ->
                                    errorMessage.value = error.localizedMessage
                                }
                        )
        )
    }

    override fun refreshItens() {
        this.getNotificacoes()
    }
}
