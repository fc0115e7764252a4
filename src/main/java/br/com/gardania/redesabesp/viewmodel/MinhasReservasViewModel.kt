/*
 * Loads the user's reservations and deletes one, publishing results through LiveData. getReservas,
 * which refreshItens also calls, toggles loading around its request and stores the result in
 * reservasStatus, while excluirReserva reports through statusExcluir and messageExcluir. Both
 * requests write failures to the shared errorMessage field, so that field alone does not show
 * which call failed.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.model.entidade.ReservasStatus
import br.com.gardania.redesabesp.model.remote.consultas.ReservaDelete
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MinhasReservasViewModel @Inject constructor() : BaseViewModel() {

    val reservasStatus = MutableLiveData<ReservasStatus>()
    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var loadingExclusao = MutableLiveData<Boolean>()
    var statusExcluir = MutableLiveData<Boolean>()
    var messageExcluir = MutableLiveData<String>()

    override fun refreshItens() = getReservas()

    /**
     * loading turns true on subscription and false in doFinally, which runs after success, error
     * or disposal, so the flag is cleared on every outcome.
     */
    fun getReservas() {
        disposables.add(service.reservas()
            .androidSubscribe()
            .doOnSubscribe { loading.value = true }
            .doFinally { loading.value = false }
            .subscribeRede(
                onNext = {
                    reservasStatus.value = it
                },
                onError = { errorMessage.value = it.message }
            )
        )
    }

    fun excluirReserva(reserva: Reserva) {

        // Both !! operators throw before any request is made if emailResponsavel or id is null.
        val reservaDelete = ReservaDelete(reserva.emailResponsavel!!)

        disposables.add(service.excluirReserva(reserva.id!!, reservaDelete)
            .doOnSubscribe { }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeRede(
                onNext = {
                    statusExcluir.value = false
                    messageExcluir.value = it?.mensagem
                    statusExcluir.value = true
                },
                onError = { errorMessage.value = it.message })
        )
    }
}
