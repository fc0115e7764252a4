/*
 * Backs a form where the view writes mes, ano and tipo, bindValidations turns them into the valid
 * flag, getTipos fills the tipo choices, and downloadFolhaPagamento sends the current selection
 * and saves the returned body through FileUtils. loading wraps each request, and errors end up in
 * errorMessage, or for a failed download as finishDownload false.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.util.Log
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.common.util.FileUtils
import br.com.gardania.redesabesp.model.entidade.TipoFolha
import br.com.gardania.redesabesp.model.remote.consultas.HoleriteConsulta
import javax.inject.Inject
import org.json.JSONObject

class HoleriteViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var fileUtils: FileUtils

    var finishDownload = MutableLiveData<Boolean>()
    val tiposFolha = MutableLiveData<ArrayList<TipoFolha>>()
    var errorMessage = MutableLiveData<String>()

    var valid = MutableLiveData<Boolean>()
    var loading = MutableLiveData<Boolean>()
    var mes = MutableLiveData<String>()
    var ano = MutableLiveData<String>()
    var tipo = MutableLiveData<TipoFolha>()

    override fun refreshItens() {

    }

    /**
     * Each source recomputes the whole rule from the other two current values, so the order of
     * edits does not matter; the mediator only runs while owner is active, and until then valid is
     * not updated. With mes and ano filled but tipo still null, the safe call yields null, null ==
     * false is false, and valid stays false; the Selecione match ignores case.
     */
    fun bindValidations(owner: LifecycleOwner) {

        // Valid only when mes and ano are filled in and a real tipo (not "Selecione") is chosen
        val mediatr = MediatorLiveData<Boolean>().apply {
            addSource(mes) { value = !it.isNullOrEmpty() && !ano.value.isNullOrEmpty() && tipo.value?.descricaoFolha?.equals("Selecione", true) == false }
            addSource(ano) { value = !it.isNullOrEmpty() && !mes.value.isNullOrEmpty() && tipo.value?.descricaoFolha?.equals("Selecione", true) == false }
            addSource(tipo) {
                value = it?.descricaoFolha?.equals("Selecione", true) == false
                        && !ano.value.isNullOrEmpty() && !mes.value.isNullOrEmpty()
            }
        }

        mediatr.observe(owner, Observer {
            Log.d("teste", it.toString())
            valid.value = it ?: false
        })

    }

    /**
     * Copies the result into a new ArrayList, so a null result publishes an empty list instead of
     * leaving tiposFolha unset.
     */
    fun getTipos() {
        disposables.add(service.getTipoHolerite().androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede({ tipos ->
                    val array = ArrayList<TipoFolha>().apply { tipos?.forEach { add(it) } }
                    tiposFolha.value = array
                }, {
                    errorMessage.value = it.localizedMessage
                }))
    }

    /**
     * Reads mes, ano and tipo at call time, so the selection has to be set before this runs.
     */
    fun downloadFolhaPagamento() {
        val consulta = HoleriteConsulta().apply {
            mes = this@HoleriteViewModel.mes.value
            ano = this@HoleriteViewModel.ano.value
            tipo = this@HoleriteViewModel.tipo.value?.codigoFolha
        }

        disposables.add(service.downloadFolhaPagamento(consulta).androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    if (it.isSuccessful) {
                        // The file name comes from the current selection: mes 3, ano 10 and
                        // codigoFolha 2 give folha_3_10_2.pdf.
                        finishDownload.value = fileUtils.writeFile(it.body()!!, "folha_${mes.value}_${ano.value}_${tipo.value?.codigoFolha}.pdf")
                    } else {
                        // A failed response is expected to carry a JSON body whose
                        // error_description field becomes errorMessage.
                        val jObjError = JSONObject(it.errorBody()?.string())
                        errorMessage.value = jObjError.get("error_description").toString()
                    }
                }, {
                    // A thrown error only sets finishDownload to false and leaves errorMessage
                    // unchanged.
                    finishDownload.value = false
                }))

    }

}
