/*
 * Lets a page receive the current maintenance list from its pager adapter.
 */
package br.com.gardania.redesabesp.view.adapter

import br.com.gardania.redesabesp.model.entidade.Manutencao

interface ManutencaoFacade {
    fun updateManutencao(itens : ArrayList<Manutencao>)
}
