/*
 * Lists notifications from NotificacoesViewModel, with swipe-to-refresh and a loading spinner.
 * Each list update also saves the number of items shown to the view model's SharedPreferences
 * under COUNT. The activity sets RESULT as its result code, so the caller receives it when this
 * screen closes.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.model.entidade.Notificacao
import br.com.gardania.redesabesp.view.adapter.NotificacoesAdapter
import br.com.gardania.redesabesp.viewmodel.NotificacoesViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import kotlinx.android.synthetic.main.activity_notificacoes.*

import javax.inject.Inject

class NotificacoesActivity : BaseActivity() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory<NotificacoesViewModel>
  private var viewModel: NotificacoesViewModel? = null

  companion object {
    /**
     * Result code handed to the caller through setResult in onCreate.
     */
    const val RESULT = 123
    /**
     * SharedPreferences key that holds the last displayed notification count.
     */
    const val COUNT = "count"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_notificacoes)

    (application as RedeApplication).graph.inject(this)

    viewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificacoesViewModel::class.java)

    val notificacoesAdapter = NotificacoesAdapter()

    listaNotificacoes.layoutManager = LinearLayoutManager(this)
    listaNotificacoes.adapter = notificacoesAdapter

    viewModel!!.notificacoes.observe(this, Observer<ArrayList<Notificacao>> { notificacoes ->
      notificacoesAdapter.notificacoes = notificacoes ?: arrayListOf()
      // The count is read from the adapter after setNotificacoes, so a null update stores 0.
      viewModel!!.sp.edit().putInt(COUNT, notificacoesAdapter.notificacoes.size).apply()
    })

    // Every error shows the same fixed message, and msg is ignored.
    viewModel!!.errorMessage.observe(this, Observer<String> { msg ->
      Snackbar.make(conteudo, "Não há notificações", Snackbar.LENGTH_SHORT).show()
    })

    viewModel!!.loading.observe(this, Observer<Boolean> { loading ->
      swipeRefreshLayout.isRefreshing = loading ?: false
    })

    swipeRefreshLayout.setOnRefreshListener {
      viewModel!!.refreshItens()
    }

    viewModel!!.getNotificacoes()

    // Called during creation, so the caller gets RESULT however the screen is later closed.
    setResult(RESULT)
  }

  override fun getScreenLabel(): String = "Notificações"

}
