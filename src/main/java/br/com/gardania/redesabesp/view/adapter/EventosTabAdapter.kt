/*
 * Supplies a two-tab pager for one event: position 0 builds the publications list and position 1
 * the publishing screen, both given the same nullable event id, and tab titles are read from
 * string resources.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.view.fragment.PublicacoesListFragment
import br.com.gardania.redesabesp.view.fragment.PublicarFragment

class EventosTabAdapter(fm: FragmentManager, context: Context, idEvento: Long?) : FragmentPagerAdapter(fm) {

    private var mContext: Context = context
    private var idEvento = idEvento



    // This determines the fragment for each tab
    override fun getItem(position: Int): Fragment? {
        // Positions other than 0 and 1 give null, and getCount keeps the pager from ever asking
        // for them.
        return when(position) {
            0 -> PublicacoesListFragment.newInstance(idEvento)
            1 -> PublicarFragment.newInstance(idEvento)
            else -> null
        }
    }

    // This determines the title for each tab
    override fun getPageTitle(position: Int): CharSequence {
        // Generate title based on item position
        return when (position) {
            0 -> mContext.getString(R.string.publicacoes)
            1 -> mContext.getString(R.string.publicar)
            else -> ""
        }
    }

    // Return the tab count
    override fun getCount(): Int {
        // Must match the number of branches handled in getItem and getPageTitle.
        return 2
    }
}
