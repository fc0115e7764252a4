/*
 * Turns the programs response into an adapter row: the list is added under PROGRAMAS only when the
 * body is present, non-empty and checkManutencao for PROGRAMAS is false.
 */
package br.com.gardania.redesabesp.view.fragment

import br.com.gardania.redesabesp.common.enumeration.ColaboradorEnum
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.adapter.ColaboradorAdapter
import br.com.gardania.redesabesp.viewmodel.ColaboradorViewModel

import io.reactivex.functions.Consumer

import kotlin.Pair

import retrofit2.Response

internal class ColaboradorProgramasConsumer(val viewModel: ColaboradorViewModel, private val adapter: ColaboradorAdapter) : Consumer<Response<List<Programa>>> {

    override fun accept(t: Response<List<Programa>>) {
        // Evaluated before the body checks, so it runs even for a null or empty body.
        val checkManutencao = viewModel.checkManutencao(ColaboradorEnum.PROGRAMAS)
        if (t.body() == null)
            return
        if (!t.body()!!.isEmpty() && !checkManutencao)
            adapter.addItem(Pair(ColaboradorEnum.PROGRAMAS, t.body()!!))
    }
}
