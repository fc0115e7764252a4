/*
 * Builds a day of half-hour booking slots for a coworking space and marks which are free, occupied
 * or selected. init fills arrayHorarios with every slot once; getSchedule cuts it to the opening
 * hours with setRangeSchedule into scheduleFinal, then makeHorarios stamps each returned
 * reservation as OCUPADO and the edited one as SELIONADO before publishing to horarios.
 * getPosition and makeHorarios both read scheduleFinal, so it must be rebuilt first.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.common.util.AccountUtil
import br.com.gardania.redesabesp.model.entidade.HorarioReserva
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.model.entidade.Usuario
import br.com.gardania.redesabesp.model.local.BancoLocal
import javax.inject.Inject

class ScheduleViewModel @Inject constructor() : BaseViewModel() {

    override fun refreshItens() {}

    @Inject
    lateinit var local: BancoLocal
    @Inject
    lateinit var sp: SharedPreferences

    var sucesso = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var horarios = MutableLiveData<ArrayList<HorarioReserva>>()
    var loading = MutableLiveData<Boolean>()
    val scheduleComplete = arrayListOf<String>()
    var arrayHorarios: ArrayList<HorarioReserva> = arrayListOf()
    var scheduleFinal: ArrayList<HorarioReserva> = arrayListOf()
    /**
     * Counter used only inside makeHorarios; it must be -1 between calls.
     */
    var index = -1

    init {
        makeScheduleComplete()
    }

    fun getSchedule(idCoworking: Int, selectedDate: String, reserva: Reserva? = null) {
        service.getScheduleByDay(idCoworking, selectedDate, reserva?.id).androidSubscribe()
            .doOnSubscribe { loading.value = true }
            .doFinally { loading.value = false }
            .subscribeRede({
                it.let {

                    scheduleFinal = setRangeSchedule(it.inicio!!, it.fim!!)

                    for (res in it.reservas) {
                        makeHorarios(res.inicio!!, res.fim!!, "OCUPADO", res.nome!!)
                    }

                    // Occupied ranges are marked first, and since only LIVRE slots change, the
                    // selected range never overwrites them.
                    reserva?.let {
                        it.horarios?.let {
                            with(it[0]) {
                                if (this != null && this.inicio != null && this.fim != null) {
                                    makeHorarios(
                                        this.inicio!!,
                                        this.fim!!,
                                        "SELECIONADO",
                                        usuario.value?.nome ?: ""
                                    )
                                }
                            }
                        }
                    }

                    horarios.value = scheduleFinal
                }
            }, {
                errorMessage.value = it.message
            })
    }


    /**
     * Lazy so the injected local and sp are set before the first read.
     */
    val usuario: LiveData<Usuario> by lazy {
        local.usuarioDao().getUsuario(
            sp.getString(
                AccountUtil.getToken(),
                ""
            )!!
        )
    }

    /**
     * "00:00" sits at index 0 and 48 and the loop keeps the last match, so it maps to 48. Example:
     * 08:00 to 18:00 gives 16 and 36, and subList(16, 36) keeps 08:00 through 17:30. A time not
     * found gives an empty list.
     */
    fun setRangeSchedule(inicio: String, fim: String): ArrayList<HorarioReserva> {
        var indexInicio = -1
        var indexFim = -1

        arrayHorarios.forEachIndexed { ind, element ->
            if (element.horario == inicio) {
                indexInicio = ind
            }

            if (element.horario == fim) {
                indexFim = ind
            }
        }

        val newList = arrayListOf<HorarioReserva>()
        if (indexInicio >= 0 && indexFim >= 0) {
            // These are the same objects held in arrayHorarios, so statuses set later show there
            // too.
            for (inte in arrayHorarios.subList(indexInicio, indexFim)) {
                newList.add(inte)
            }
        }
        return newList
    }

    fun makeHorarios(inicio: String, fim: String, status: String, usuario: String) {

        // A missing time maps to the last index. Example: over 08:00–17:30, 09:00 to 10:00 gives 2
        // and 4, then 3, marking 09:00 and 09:30; an end of 18:00 is missing, gives 19 and skips
        // the decrement, so 17:30 stays included.
        var posicaoInicial: Int = getPosition(inicio)
        var posicaoFinal: Int = getPosition(fim)

        // A range ends where its last slot ends: the slot starting at fim stays free.
        if (status == "SELECIONADO" || status == "OCUPADO") {
            if (posicaoFinal > posicaoInicial) {
                if (scheduleFinal.size - 1 != posicaoFinal) {
                    posicaoFinal--
                }
            }
        }

        // Only free slots inside the range take the new status
        scheduleFinal.forEach {
            index++
            if (index >= posicaoInicial && index <= posicaoFinal) {
                if (it.status.equals("LIVRE")) {
                    it.status = status
                    it.usuarioReserva = usuario
                }
            }
        }
        index = -1
    }


    /**
     * Makes 49 labels, 00:00 to 23:30 by half hours plus a closing 00:00, each a LIVRE slot.
     */
    fun makeScheduleComplete(): ArrayList<String> {
        for (i in 0..23) {
            if (i < 10) {
                scheduleComplete.addAll(arrayListOf("0$i:00", "0$i:30"))
            } else
                scheduleComplete.addAll(arrayListOf("$i:00", "$i:30"))
        }

        scheduleComplete.add("00:00")
        for (item in scheduleComplete) {
            arrayHorarios.add(HorarioReserva(item, "LIVRE", null))
        }
        return scheduleComplete
    }

    fun getPosition(inicio: String): Int {
        var returnPosicao = -1
        for (i in 0 until scheduleFinal.size) {
            if (scheduleFinal[i].horario == inicio) {
                returnPosicao = i
                break
            }
        }

        // An empty scheduleFinal yields -1 here.
        if (returnPosicao == -1)
            returnPosicao = scheduleFinal.size - 1

        return returnPosicao
    }
}
