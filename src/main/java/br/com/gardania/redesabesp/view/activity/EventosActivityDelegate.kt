/*
 * Callbacks EventosActivity provides to load a file's image by id and to open an event's details.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Evento

import com.squareup.picasso.RequestCreator

interface EventosActivityDelegate {
    fun getArquivo(idArquivo: Int?) : RequestCreator?
    fun abrirDetalhes(evento: Evento)
}
