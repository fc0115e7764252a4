/*
 * Shows a swipe-to-refresh list of news items from NoticiasRHViewModel, whose noticiasRH,
 * errorMessage and loading LiveData feed the adapter, a Snackbar and the refresh spinner.
 * Injection has to happen before the view model is fetched, because the factory comes from an
 * injected field. The adapter calls back into this activity through NoticiasActivityDelegate to
 * like an item or open its details, and both paths log an analytics event first.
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
import br.com.gardania.redesabesp.viewmodel.NoticiasRHViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import kotlinx.android.synthetic.main.activity_noticias_rh.*

import javax.inject.Inject

class NoticiasRHActivity : BaseActivity(), NoticiasActivityDelegate {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory<NoticiasRHViewModel>
  private var viewModel: NoticiasRHViewModel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_noticias_rh)

    (application as RedeApplication).graph.inject(this)

    // The provider scopes the view model to this activity, so a configuration change reuses the
    // same instance and its LiveData.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(NoticiasRHViewModel::class.java)

    // The adapter takes this activity as its delegate for curtirClick and abrirDetalhes.
    val noticiasAdapter = NoticiasAdapter(this)

    listaNoticiasRH.layoutManager = LinearLayoutManager(this)
    listaNoticiasRH.adapter = noticiasAdapter

    // A null list becomes an empty one, so the adapter is cleared instead of keeping stale items.
    viewModel!!.noticiasRH.observe(this, Observer<ArrayList<Noticia>> { listaNoticias ->
      noticiasAdapter.noticias = listaNoticias ?: arrayListOf()
    })

    viewModel!!.errorMessage.observe(this, Observer<String> { msg ->
      Snackbar.make(conteudo, msg ?: "", Snackbar.LENGTH_SHORT).show()
    })

    viewModel!!.loading.observe(this, Observer<Boolean> { loading ->
      swipeRefreshLayout.isRefreshing = loading ?: false
    })

    swipeRefreshLayout.setOnRefreshListener {
      viewModel!!.refreshItens()
    }

    // Runs the first load; later reloads come from the swipe gesture through refreshItens.
    viewModel!!.getNoticiasRH()

    AnalyticsUtils.enviarEvento("Consulta Isso é com Você", "Consulta", "Isso é com você", application)
  }

  override fun curtirClick(noticiaId: String, gostei: Boolean) {
    AnalyticsUtils.enviarEvento("Curtir Notícia", "Atualização", "Notícias", application)
    viewModel!!.curtirNoticia(noticiaId, gostei)
  }

  override fun abrirDetalhes(noticia: Noticia) {
    AnalyticsUtils.enviarEvento("Visualizar Detalhes Notícia", "Consulta", "Detalhes de Notícia", application)
    val intent = Intent(this, ProgramaNoticiaDetailActivity::class.java)
    // toInt throws NumberFormatException when the id is not a numeric string.
    intent.putExtra("params", noticia.id?.toInt())
    intent.putExtra("programa", false)
    startActivity(intent)
  }

  override fun getScreenLabel(): String = "Notícias"
}
