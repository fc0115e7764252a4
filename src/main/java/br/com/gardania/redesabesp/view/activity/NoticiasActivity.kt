/*
 * Shows a news list with likes and a link to each item's details. onCreate gets the view model,
 * attaches a NoticiasAdapter that calls back through NoticiasActivityDelegate, and observes news,
 * errors and loading state. It then starts the first fetch. Pull-to-refresh calls refreshItens,
 * and likes and detail clicks go back through the delegate methods.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.view.adapter.NoticiasAdapter
import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_noticias.*

class NoticiasActivity : BaseActivity(), NoticiasActivityDelegate {

    private var viewModel: NoticiasViewModel? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NoticiasViewModel>

    override fun getScreenLabel(): String {
        return "Notícias"
    }

    override fun curtirClick(noticiaId: String, gostei: Boolean) {
        // Passes the item id and the like flag straight to the view model.
        viewModel!!.curtirNoticia(noticiaId, gostei)
    }

    override fun abrirDetalhes(noticia: Noticia) {
        AnalyticsUtils.enviarEvento("Visualizar Detalhes Notícia", "Consulta", "Detalhes de Notícia", application)
        val intent = Intent(this, ProgramaNoticiaDetailActivity::class.java)
        // The id is converted to Int and passed as "params", with programa set to false for the
        // shared detail screen.
        intent.putExtra("params", noticia.id?.toInt())
        intent.putExtra("programa", false)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noticias)

        (application as RedeApplication).graph.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NoticiasViewModel::class.java)

        // The activity itself is the adapter's delegate.
        val adapter = NoticiasAdapter(this)
        listaNoticias.layoutManager = LinearLayoutManager(this)
        listaNoticias.adapter = adapter

        viewModel!!.noticias.observe(this, Observer { noticias ->
            adapter.noticias = noticias ?: arrayListOf()
        })

        viewModel!!.errorMessage.observe(this, Observer {
            // A null error still shows a snackbar, with empty text.
            val msg = it ?: ""
            Snackbar.make(conteudo, msg, Snackbar.LENGTH_SHORT).show()
        })

        viewModel!!.loading.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        swipeRefreshLayout.setOnRefreshListener {
            viewModel!!.refreshItens()
        }

        // The news is loaded only once here, when the activity is created, and later reloads come
        // from the swipe gesture.
        viewModel!!.getNoticias()

        AnalyticsUtils.enviarEvento("Consultar Notícias","Consulta","Notícias",application)
    }
}
