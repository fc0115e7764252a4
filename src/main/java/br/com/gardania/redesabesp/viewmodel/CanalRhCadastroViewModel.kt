/*
 * Gathers the subject, department, message and optional attachment that the screen sets on this
 * view model into one query and submits it. The fields must be set before cadastrar runs. Their
 * defaults are empty strings and a null attachment, and these are sent unchanged.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.model.entidade.Arquivo
import br.com.gardania.redesabesp.model.remote.consultas.CanalRhCadastroConsulta
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CanalRhCadastroViewModel @Inject constructor() : BaseViewModel() {

    var sucesso: MutableLiveData<String> = MutableLiveData()
    var errorMsg: MutableLiveData<String> = MutableLiveData()

    var anexo: Arquivo? = null
    var assunto: String = ""
    var mensagem: String = ""
    var departamento: String = ""

    fun cadastrar() {
        val consulta = CanalRhCadastroConsulta()
        consulta.titulo = assunto
        consulta.departamento = departamento
        consulta.descritivo = mensagem
        consulta.arquivo = anexo

        disposables.add(
            service.cadastrarMensagemRh(consulta)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sucesso.value = "Cadastrado"
                }, {
                    errorMsg.value = it.localizedMessage
                })
        )
    }


    override fun refreshItens() {

    }
}
