/*
 * Contract for question input views: validation, answer building, and access to the view.
 */
package br.com.gardania.redesabesp.common.factory

import android.view.View

import br.com.gardania.redesabesp.model.remote.consultas.BaseUsuarioResposta

interface RespostaDelegate {
    fun validar(): Error?
    fun gerarResposta(): List<BaseUsuarioResposta>
    fun getView(): View
}
