/*
 * Shows a news list with pull-to-refresh, backed by a ViewModel created through an injected
 * factory. onCreateView injects and builds the ViewModel, and onViewCreated binds the adapter to
 * the news LiveData and the loading flag before starting the first load.
 */
package br.com.gardania.redesabesp.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.view.adapter.NoticiasAdapter
import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_noticias.*

class NoticiasFragment : Fragment() {

    private var viewModel: NoticiasViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NoticiasViewModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        (activity?.application as? RedeApplication)?.graph?.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NoticiasViewModel::class.java)

        return inflater.inflate(R.layout.fragment_noticias, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = NoticiasAdapter(null)

        noticias_recycler.layoutManager = LinearLayoutManager(activity)
        noticias_recycler.adapter = adapter

        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and are
        // not stacked when the view is rebuilt. The !! depends on onCreateView having set
        // viewModel first; a null list shows as empty.
        viewModel!!.noticias.observe(viewLifecycleOwner, Observer { noticias ->
            adapter.noticias = noticias ?: arrayListOf()
        })
        viewModel!!.loading.observe(viewLifecycleOwner, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        swipeRefreshLayout.setOnRefreshListener {
            // A swipe calls refreshItens, while the first load uses getNoticias.
            viewModel!!.refreshItens()
        }
        // Called after the observers are attached, so the results reach the adapter and the
        // spinner.
        viewModel!!.getNoticias()
    }
}
