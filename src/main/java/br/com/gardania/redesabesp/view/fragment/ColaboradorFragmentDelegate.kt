/*
 * Callbacks a host implements to open the details of one Noticia or Programa, or any of three full
 * listings.
 */
package br.com.gardania.redesabesp.view.fragment

import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.model.entidade.Programa

interface ColaboradorFragmentDelegate {

    fun abrirDetalhesNoticia(noticia: Noticia)

    fun abrirTodasNoticiasRH()

    fun abrirTodasNoticias()

    fun abrirTodosProgramas()

    fun abrirDetalhesPrograma(programa: Programa)
}
