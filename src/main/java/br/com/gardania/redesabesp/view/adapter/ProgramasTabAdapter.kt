/*
 * Supplies a two-page tab pager. Page 0 lists the available programs and page 1 the user's own
 * programs, with titles taken from string resources. Because `getCount` returns 2, the pager asks
 * only for positions 0 and 1.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.view.fragment.MeusProgramasFragment
import br.com.gardania.redesabesp.view.fragment.ProgramasListFragment

class ProgramasTabAdapter(fm: FragmentManager, private var mContext: Context) : FragmentPagerAdapter(fm) {

    /**
     * `FragmentPagerAdapter` calls this only when no fragment for the position is already held by
     * the `FragmentManager`. A new instance is created just for a page's first creation.
     */
    override fun getItem(position: Int): Fragment? {
        return when (position) {
            0 -> {
                ProgramasListFragment.newInstance()
            }
            1 -> {
                MeusProgramasFragment.newInstance()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Positions outside 0 and 1 get an empty title, matching the null fragment from `getItem`.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> mContext.getString(R.string.disponiveis)
            1 -> mContext.getString(R.string.meus_programas)
            else -> ""
        }
    }

    override fun getCount() = 2
}
