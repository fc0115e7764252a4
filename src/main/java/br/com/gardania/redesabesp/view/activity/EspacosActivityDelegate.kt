/*
 * Callback asking the host to open a calendar for the given Espaco.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Espaco

interface EspacosActivityDelegate {
    fun abrirCalendario(espaco: Espaco)
}
