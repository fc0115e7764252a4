/*
 * Sets up a tabbed programs screen: it inflates the layout, injects dependencies from the
 * application graph, and backs the view pager with a ProgramasTabAdapter. The tab layout is linked
 * to that pager before any tab is selected, so the tabs already exist when the starting index is
 * read from the intent.
 */
package br.com.gardania.redesabesp.view.activity

import android.os.Bundle
import android.support.design.widget.TabLayout

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.view.adapter.ProgramasTabAdapter

import kotlinx.android.synthetic.main.activity_programas_tab.*

class MeusProgramasActivity : BaseActivity() {

    companion object {
        const val TAB = "tab"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_programas_tab)
        (application as RedeApplication).graph.inject(this)

        val adapter = ProgramasTabAdapter(supportFragmentManager, this)
        viewpager.adapter = adapter
        tabLayout.setupWithViewPager(viewpager)

        // With no extras, or no TAB entry, the index is 0. getTabAt returns null for an index
        // outside the tab count, so a value such as 7 selects nothing and the pager stays on its
        // first page.
        tabLayout.getTabAt(intent.extras?.getInt(TAB, 0) ?: 0)?.select()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

    }

    override fun getScreenLabel() = "Meus Programas"
}
