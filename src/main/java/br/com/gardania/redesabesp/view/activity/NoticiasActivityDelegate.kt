/*
 * Callbacks from the news list items back to the activity.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Noticia

interface NoticiasActivityDelegate {
    fun curtirClick(noticiaId: String, gostei: Boolean)
    fun abrirDetalhes(noticia: Noticia)
}
