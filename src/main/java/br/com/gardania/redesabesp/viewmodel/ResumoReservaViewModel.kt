/*
 * Sends space bookings, booking edits and meeting-room bookings to the shared service, and
 * downloads a term document to a file. Each request runs on the io scheduler and delivers its
 * result on the main thread as LiveData. Space-booking calls toggle status while meeting-room
 * calls toggle loading. All four booking calls post the reply's mensagem to sucessoMessage and
 * failures to errorMessage.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.util.Log

import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.common.util.FileUtils
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.model.remote.consultas.EspacoConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ReservaConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ReservaReuniaoConsulta

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Response

class ResumoReservaViewModel  @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var fileUtils : FileUtils


    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var sucessoMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Set to writeFile's result after the download, or to false if the request fails.
     */
    var finishDownload: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Busy flag for the space-booking calls, kept apart from loading, which the meeting-room calls
     * use.
     */
    var status: MutableLiveData<Boolean> = MutableLiveData()

    fun fazerReserva(reserva: Reserva) {

        // Copies only the fields the endpoint needs; unlike editarReserva, no id is set here.
        val consulta = ReservaConsulta()
        consulta.data = reserva.data
        // Only the space id is sent, nested in an EspacoConsulta; a Reserva without espaco sends a
        // null id.
        consulta.espaco = EspacoConsulta().apply {
            id = reserva.espaco?.id
        }
        consulta.horarios = reserva.horarios
        consulta.emailResponsavel = reserva.emailResponsavel

        disposables.add( service.reserva(consulta)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { status.value = true }
                .doFinally { status.value = false }
                .subscribeRede(
                {
                    // If the result is null, the posted message is null.
                    sucessoMessage.value = it?.mensagem
                },
                {
                    errorMessage.value = it.message
                }
        ))

    }

    /**
     * Builds the same payload as fazerReserva plus the reservation id, and sends it to the edit
     * endpoint.
     */
    fun editarReserva(reserva: Reserva) {

        val consulta = ReservaConsulta()
        consulta.id = reserva.id
        consulta.data = reserva.data
        consulta.espaco = EspacoConsulta().apply {
            id = reserva.espaco?.id
        }
        consulta.horarios = reserva.horarios
        consulta.emailResponsavel = reserva.emailResponsavel

        disposables.add( service.editarReserva(consulta)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { status.value = true }
                .doFinally { status.value = false }
                .subscribeRede(
                {
                    sucessoMessage.value = it?.mensagem
                },
                {
                    errorMessage.value = it.message
                }
        ))

    }

    override fun refreshItens() {
    }

    /**
     * Uses plain subscribe rather than subscribeRede and toggles no busy flag; the only outcome is
     * the Boolean that writeFile returns for the body and the name termo_reserva.pdf.
     */
    fun downloadTermo() {

        disposables.add(service.downloadTermoCoworking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {response: Response<ResponseBody> ->

                            finishDownload.value = fileUtils.writeFile(response.body()!!, "termo_reserva.pdf")
                        },
                        {error ->
                            finishDownload.value = false
                            // The error is only logged at debug level; observers see just
                            // finishDownload set to false.
                            Log.d("downloadRegulamento::", error.toString())
                        }
                )
        )

    }

    /**
     * Passes the caller's ReservaReuniaoConsulta unchanged with the coworking id as a separate
     * argument, and toggles loading instead of status.
     */
    fun fazerReservaReuniao(horario: ReservaReuniaoConsulta, idCoworking: Int) {

        disposables.add( service.fazerReservaReuniao(idCoworking, horario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede(
                {
                    sucessoMessage.value = it?.mensagem
                },
                {
                    errorMessage.value = it.message
                }
        ))

    }

    /**
     * Mirrors fazerReservaReuniao but calls the edit endpoint.
     */
    fun editarReservaReuniao(horario: ReservaReuniaoConsulta, idCoworking: Int) {

        disposables.add( service.editarReservaReuniao(idCoworking, horario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede(
                {
                    sucessoMessage.value = it?.mensagem
                },
                {
                    errorMessage.value = it.message
                }
        ))

    }

}
