/*
 * Loads the RH messages with unread ones first, and marks one as read on the server before
 * selecting it. lerMensagem works on the list already held in mensagens, so it relies on
 * getMensagens having filled it. Both calls share the loading and errorMessage LiveData.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.MensagemRH
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CanalRhViewModel @Inject constructor() : BaseViewModel() {

    val mensagens: MutableLiveData<ArrayList<MensagemRH>> = MutableLiveData()
    val mensagemSelecionada: MutableLiveData<MensagemRH> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()


    fun getMensagens() {

        disposables.add(
            service.canalRhMensagens(true)
                .androidSubscribe()
                .doOnSubscribe {
                    loading.value = true
                }
                .doFinally {
                    loading.value = false
                }
                .subscribe({ list ->
                    val arrayList = ArrayList(
                        list.body()?.sortedBy {
                            // Sorting on the Boolean lido puts false before true, so unread
                            // messages lead. The sort is stable, so server order is kept inside
                            // each group.
                            it.lido
                        }
                    )

                    mensagens.value = arrayList
                }, {
                    errorMessage.value = it.localizedMessage
                })
        )
    }


    fun lerMensagem(mensagemRH: MensagemRH) {
        disposables.add(
            service.lerMensagemRh(mensagemRH.protocolo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loading.value = true
                }
                .doFinally {
                    loading.value = false
                }
                .subscribe({
                    val mensagensRh = mensagens.value
                    mensagensRh?.let { msgs ->
                        msgs.find { msg -> msg.protocolo == mensagemRH.protocolo }?.lido = true
                    }
                    val arrayList = ArrayList(mensagensRh?.sortedBy {
                        it.lido
                    })
                    mensagens.value = arrayList
                    // The selection is the object passed in, and it is set only after the server
                    // call succeeds.
                    mensagemSelecionada.value = mensagemRH
                }, {
                    errorMessage.value = it.localizedMessage
                })
        )
    }

    /**
     * A refresh reloads the whole list from the server.
     */
    override fun refreshItens() {
        getMensagens()
    }

}
