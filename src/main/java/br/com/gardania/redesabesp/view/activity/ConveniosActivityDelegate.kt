/*
 * Callbacks for navigating to, checking in at or rating a given Convenio.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Convenio

interface ConveniosActivityDelegate {
    fun navegar(convenio: Convenio)
    fun fazerCheckin(convenio: Convenio)
    fun avaliar(convenio: Convenio, nota: Int)
}
