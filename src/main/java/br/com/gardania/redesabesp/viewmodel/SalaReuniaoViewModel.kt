/*
 * Loads meeting-room reservations and deletes single ones through the injected service, publishing
 * results and errors to LiveData the screen observes. Each request is added to disposables, and
 * refreshItens simply reruns the load.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.model.entidade.ReservasStatus
import br.com.gardania.redesabesp.model.remote.consultas.ReservaDelete
import javax.inject.Inject

class SalaReuniaoViewModel @Inject constructor() : BaseViewModel() {


    override fun refreshItens() {
        getReservas()
    }

    val reservasStatus = MutableLiveData<ReservasStatus>()
    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var loadingExclusao = MutableLiveData<Boolean>()
    var statusExcluir = MutableLiveData<Boolean>()
    var messageExcluir = MutableLiveData<String>()

    /**
     * loading stays true from subscription until the request ends either way; a failure only sets
     * errorMessage and leaves reservasStatus at its last value.
     */
    fun getReservas() {
        disposables.add(
            service.reservasReuniao().androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede(
                    { reservasStatus.value = it },
                    { errorMessage.value = it.message })
        )
    }

    fun excluirReserva(reserva: Reserva) {
        disposables.add(
            service.excluirReservaSalaReuniao(reserva.id!!, ReservaDelete("")).androidSubscribe()
                .doOnSubscribe {
                    // statusExcluir goes false at start and true once the request ends, on success
                    // or error, so true means finished, not succeeded.
                    statusExcluir.value = false
                }
                .doFinally {
                    statusExcluir.value = true
                }
                .subscribeRede(
                    { messageExcluir.value = it?.mensagem },
                    { errorMessage.value = it.message })
        )
    }

}
