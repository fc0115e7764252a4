/*
 * Callbacks the programs list activity implements so list items can like, open details or enroll.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Programa

interface ProgramasListActivityDelegate {

    abstract fun curtirClick(programaId: String, gostei: Boolean)

    abstract fun abrirDetalhes(programa: Programa)

    abstract fun inscrever(programa: Programa)

}
