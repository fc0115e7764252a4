/*
 * Callbacks the programs list activity implements so list items can like, open details or enroll.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Programa

interface ProgramasListActivityDelegate {

    fun curtirClick(programaId: String, gostei: Boolean)

    fun abrirDetalhes(programa: Programa)

    fun inscrever(programa: Programa)

}
