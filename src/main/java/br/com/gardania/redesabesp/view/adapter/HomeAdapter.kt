/*
 * Holds the home screen's two fragment pages and a copy of the latest maintenance list.
 * setManutencao stores the list and signals a data change. During that refresh, each live page
 * that implements ManutencaoFacade receives the list through getItemPosition.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import br.com.gardania.redesabesp.model.entidade.Manutencao
import br.com.gardania.redesabesp.view.activity.HomeActivity
import br.com.gardania.redesabesp.view.fragment.ColaboradorFragment
import br.com.gardania.redesabesp.view.fragment.ServicosFragment

class HomeAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val numberOfItens : Int = 2

    private var manutencao: ArrayList<Manutencao> = arrayListOf()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            HomeActivity.COLABORADOR_TAB_POSITION -> {
                ColaboradorFragment()
            }
            HomeActivity.SERVICOS_TAB_POSITION -> {
                ServicosFragment()
            }
            else -> {
                Fragment()
            }
        }
    }

    /**
     * The pager calls this for each existing page after notifyDataSetChanged, and returning the
     * super result keeps the page in place instead of recreating it.
     */
    override fun getItemPosition(`object`: Any): Int {
        (`object` as? ManutencaoFacade)?.apply {
            updateManutencao(manutencao)
        }

        return super.getItemPosition(`object`)
    }

    override fun getCount(): Int {
        return numberOfItens
    }

    fun setManutencao(itens : List<Manutencao>) {
        manutencao = ArrayList(itens)

        notifyDataSetChanged()
    }
}
