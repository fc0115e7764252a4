/*
 * Shows a paged list of events that grows as the user scrolls, and opens a publications screen for
 * a tapped event. Pages are numbered from 1: doBindings subscribes to the view model and asks for
 * page 1. Each response is appended to the adapter's list and records the total page count, and
 * the scroll listener asks for the next page until that count is reached. Pull-to-refresh clears
 * the list and resets the page to 1 before asking the view model to refresh.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.common.util.InfiniteScrollListener
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.Evento
import br.com.gardania.redesabesp.view.adapter.EventosAdapter
import br.com.gardania.redesabesp.viewmodel.EventosViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.squareup.picasso.RequestCreator

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_eventos.*
import org.jetbrains.anko.toast

class EventosActivity : BaseActivity(), EventosActivityDelegate {

    /**
     * Keys for the extras put on the intent in abrirDetalhes.
     */
    companion object {
        const val EVENTO_NOME = "eventoNome"
        const val EVENTO_ID = "eventoId"
        const val EVENTO_BANNER_ID = "eventoBannerId"
    }

    private var viewModel: EventosViewModel? = null
    @Inject lateinit var viewModelFactory: ViewModelFactory<EventosViewModel>
    lateinit var adapter: EventosAdapter
    private var eventos = ArrayList<Evento>()
    /**
     * Last page requested; it starts at 1 and only moves forward until a refresh resets it.
     */
    private var offset = 1
    /**
     * Page count from the latest response, or 1 when absent; with 3 pages, scrolling requests page
     * 2, then page 3, then nothing more.
     */
    private var totalPaginas = 1

    override fun getScreenLabel(): String {
        return "Eventos"
    }

    override fun getArquivo(idArquivo: Int?): RequestCreator? {
        return viewModel?.getArquivo(idArquivo)
    }

    override fun abrirDetalhes(evento: Evento) {
        val intent = Intent(this, PublicacoesEventoActivity::class.java)
        // Besides the extras, the banner content is stored under foto in the default shared
        // preferences before the screen starts.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString("foto", evento.banner?.conteudo).apply()

        intent.putExtra(EVENTO_NOME, evento.titulo)
        intent.putExtra(EVENTO_ID, evento.id?.toLong())
        intent.putExtra(EVENTO_BANNER_ID, evento.banner?.id)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eventos)
        (application as RedeApplication).graph.inject(this)

        viewModel = ViewModelProviders.of(
                this, viewModelFactory).get(EventosViewModel::class.java)

        // Observers are registered before the adapter exists. This holds because LiveData only
        // delivers values once the activity is started, which is after onCreate has set adapter.
        doBindings()

        adapter = EventosAdapter(this)
        listaEventos.layoutManager = LinearLayoutManager(this)
        listaEventos.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener {
            adapter.eventos = ArrayList()
            offset = 1
            viewModel?.refreshItens()
        }

        AnalyticsUtils.enviarEvento(
                "Visualizar todos Eventos",
                "Consulta",
                "Eventos",
                application
        )
    }

    private fun doBindings() {
        viewModel?.eventosResponse?.observe(this, Observer { response ->
            val eventos = response?.elementos ?: ArrayList()
            createRecyclerView(eventos)
            totalPaginas = response?.paginas ?: 1
            // When the response or its element list is null the comparison is false, so the empty
            // message is hidden.
            if (response?.elementos?.size == 0) {
                findViewById<TextView>(R.id.empty_msg).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.empty_msg).visibility = View.GONE
            }
        })

        viewModel!!.loading.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })
        viewModel?.errorMessage?.observe(this, Observer {
            createRecyclerView(ArrayList())
            toast(it ?: "Tente novamente mais tarde.")
        })
        viewModel?.getEventos(offset)
    }

    private fun createRecyclerView(eventos: ArrayList<Evento>) {
        val eventosAntigos = adapter.eventos
        // The new page is added to the adapter's current list and then reassigned, so earlier
        // pages stay on screen.
        eventosAntigos.addAll(eventos)
        adapter.eventos = eventosAntigos

        if (eventos.size == 0) {
            ViewUtil.showView(empty_msg)
        }
        // One listener at a time: each page's listener replaces the last one.
        listaEventos.clearOnScrollListeners()
        listaEventos.addOnScrollListener(object : InfiniteScrollListener() {
            override fun onLoadMore() {
                if (offset + 1 <= totalPaginas) {
                    offset++
                    viewModel?.getEventos(offset)
                }
            }
        })
    }
}
