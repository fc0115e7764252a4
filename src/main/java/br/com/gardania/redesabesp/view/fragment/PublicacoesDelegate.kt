/*
 * Declares the callbacks a host implements for item actions keyed by Long ids and for
 * CurtirComentario clicks.
 */
package br.com.gardania.redesabesp.view.fragment

import br.com.gardania.redesabesp.model.entidade.CurtirComentario

interface PublicacoesDelegate {
    fun comentar(id: Long)

    fun verComentarios(id: Long?)

    fun baixarArquivo(id: Long?)

    fun curtirClick(curtirComentario: CurtirComentario)
}
