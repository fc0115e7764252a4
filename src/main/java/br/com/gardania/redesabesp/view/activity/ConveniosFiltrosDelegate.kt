/*
 * Callback that lets a filter view narrow convenios to one CategoriaConvenio.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.CategoriaConvenio

interface ConveniosFiltrosDelegate {
    fun filtrarConvenios(categoriaConvenio: CategoriaConvenio)
}
