/*
 * Drives a single-program screen: it loads one program by id, validates and submits the user's
 * answers to that program, and downloads its regulation file. getPrograma stores programaId, which
 * both salvar and refreshItens reuse, so it has to run first. respostas is filled from outside
 * with form delegates. salvar checks them through isRespostasValidas, merges each delegate's
 * gerarResposta output into one ProgramaResposta and posts it. Results go out through LiveData
 * fields: programa, errorMessage, sucessoMessage and finishDownload, along with the loading and
 * sendingSubscription progress flags.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.util.Log

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.factory.RespostaDelegate
import br.com.gardania.redesabesp.common.util.FileUtils
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.model.remote.consultas.ProgramaResposta

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.json.JSONObject

class ProgramaViewModel @Inject constructor() : BaseViewModel() {

    var programa: MutableLiveData<Programa?> = MutableLiveData()

    /**
     * Remembered by getPrograma and read by salvar and refreshItens; null until the first load.
     */
    var programaId: Long? = null

    @Inject
    lateinit var fileUtils: FileUtils

    var errorMessage = MutableLiveData<String>()

    var sucessoMessage = MutableLiveData<String>()

    var finishDownload = MutableLiveData<Boolean>()

    /**
     * Set by the caller. When it is null, validation yields "" and salvar sends an empty answer
     * list.
     */
    var respostas : Array<RespostaDelegate>? = null

    var loading = MutableLiveData<Boolean>()

    var sendingSubscription = MutableLiveData<Boolean>()

    /**
     * The Long id is narrowed to Int for the service call, while the full Long is kept in
     * programaId.
     */
    fun getPrograma(programaId: Long) {

        this.programaId = programaId

        disposables.add(
                service.programa(programaId.toInt())
                        .androidSubscribe()

                        .doOnSubscribe { loading.value = true }
                        .doFinally { loading.value = false }

                        .subscribe(
                                { response ->
                                    programa.value = response.body()
                                },
                                {
                                    errorMessage.value = it.localizedMessage
                                }
                        )
        )
    }

    /**
     * Returns "" when every field is valid, otherwise one "\n"-prefixed message per field whose
     * validar returns an error. For example, two failing fields with messages A and B give
     * "\nA\nB".
     */
    fun isRespostasValidas(): String {
        return respostas?.fold("") {
            acc, programaField ->
            programaField.validar()?.let { acc + "\n" + it.message } ?: acc
        } ?: ""
    }

    fun salvar(){

        // A non-empty result is shown through errorMessage and stops the save before anything is
        // sent.
        isRespostasValidas().let { invalidos ->
            if(!invalidos.isEmpty()) {
                errorMessage.value = invalidos
                return
            }
        }

        ProgramaResposta(programaId).apply {
            resposta = ArrayList()
            status = 1L

            resposta = ArrayList()

            // Answers are appended in the order of the respostas array, each form possibly adding
            // several entries.
            respostas?.forEach { form ->
                resposta!!.addAll(form.gerarResposta())
            }

        }.let {
            // Progress for the submission is tracked in sendingSubscription, kept separate from
            // loading, which belongs to getPrograma.
            disposables.add(
                    service.cadastrarPrograma(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                            .doOnSubscribe { sendingSubscription.value = true }
                            .doFinally {sendingSubscription.value = false }

                        .subscribe(
                                { response ->

                                    if (response.isSuccessful) {
                                        // A successful response publishes the server's mensagem,
                                        // which is null if the body is empty.
                                        sucessoMessage.value = response.body()?.mensagem
                                    } else {

                                        // For a non-2xx response, the error body is parsed as JSON
                                        // and its error_description field becomes the error text.
                                        with(JSONObject(response.errorBody()?.string())) {
                                            errorMessage.value = get("error_description").toString()

                                        }
                                    }

                                },
                                {
                                    errorMessage.value = it.localizedMessage
                                }
                        )
            )
        }
    }

    /**
     * Writes the response body to "regulamento.pdf" through fileUtils, and finishDownload carries
     * writeFile's Boolean result. A request failure sets it to false and logs the throwable.
     */
    fun downloadRegulamento(programa_id: Long) {

        disposables.add(
                service.downloadRegulamentoPrograma(programa_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe (
                                { response ->
                                    finishDownload.value = fileUtils.writeFile(response.body()!!, "regulamento.pdf")
                                },
                                {
                                    finishDownload.value = false

                                    Log.d("downloadRegulamento::", it.toString())
                                }
                        )
        )
    }

    /**
     * Reloads the program last requested through getPrograma.
     */
    override fun refreshItens() {
        this.getPrograma(programaId!!)
    }
}
