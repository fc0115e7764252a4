/*
 * Navigation actions that ServicosFragment implements, one per destination: all programs, a single
 * program's detail, and each service screen.
 */
package br.com.gardania.redesabesp.view.fragment

import br.com.gardania.redesabesp.model.entidade.Programa

open interface ServicosFragmentDelegate{

    fun abrirTodosProgramas()

    fun abrirDetalhesPrograma(programa: Programa)

    fun abrirCanalRh()

    fun abrirHolerite()

    fun abrirCoworking()

    fun abrirSalaReuniao()

    fun abrirCompensacao()

    fun abrirConvenios()

    fun abrirEventos()



}
