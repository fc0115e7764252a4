/*
 * Loads a single RH message by protocol number and publishes it through mensagem, or publishes the
 * error's text through errorMessage, for the view to observe.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.MensagemRH
import javax.inject.Inject

class VisualizarCanalRhViewModel @Inject constructor() : BaseViewModel() {

    val mensagem = MutableLiveData<MensagemRH>()

    val errorMessage = MutableLiveData<String>()

    /**
     * Does nothing; the message is loaded only through getMensagem.
     */
    override fun refreshItens() {}

    fun getMensagem(protocolo: Long) {
        // Each call adds its subscription to disposables. A response with no body leaves mensagem
        // unchanged and sets no error.
        disposables.add(
                service.carregarMensagemRh(protocolo).androidSubscribe()
                        .subscribe({
                            response ->
                            if (response.body() != null) {
                                mensagem.value = response.body()
                            }
                        }, { error ->
                            errorMessage.value = error.localizedMessage
                        })
        )
    }
}
