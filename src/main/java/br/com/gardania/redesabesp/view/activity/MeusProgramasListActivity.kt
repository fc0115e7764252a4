/*
 * Lists the current user's programs from a MeusProgramasViewModel whose LiveData streams feed the
 * screen. The program list fills the adapter, error text becomes a Snackbar, and the loading flag
 * drives the swipe-refresh spinner. Reloads happen on every onResume, on a pull to refresh, and
 * when a child screen returns result CADASTRO_COMPLETO. The adapter gets this activity as its
 * ProgramasListActivityDelegate, so taps on like, details and enrol come back here as the three
 * override methods.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.adapter.ProgramasAdapter
import br.com.gardania.redesabesp.viewmodel.MeusProgramasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_programas_list.*

class MeusProgramasListActivity : BaseActivity(), ProgramasListActivityDelegate {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MeusProgramasViewModel>

    // Assigned only in onCreate. Every later use dereferences it with !!, so those methods rely on
    // onCreate having run first.
    private var viewModel: MeusProgramasViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_programas_list)
        (application as RedeApplication).graph.inject(this)

        val adapter = ProgramasAdapter(this)
        listaProgramas.layoutManager = LinearLayoutManager(this)
        listaProgramas.adapter = adapter

        val divider = DividerItemDecoration(listaProgramas.context, LinearLayoutManager.VERTICAL)
        listaProgramas.addItemDecoration(divider)

        // ViewModelProviders scopes the view model to this activity, so it is reused across
        // configuration changes and not rebuilt.
        viewModel = ViewModelProviders.of(this, viewModelFactory). get(MeusProgramasViewModel::class.java)


        viewModel!!.programasByUser.observe(this, Observer {
            // A null value becomes an empty list, which clears the adapter rather than keeping
            // stale rows.
            adapter.programas = it ?: ArrayList()
        })

        viewModel!!.errorMessage.observe(this, Observer {
            // A null message still shows a Snackbar, with empty text.
            Snackbar.make(conteudo, it ?: "", Snackbar.LENGTH_SHORT).show()
        })

        viewModel!!.loading.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        swipeRefreshLayout.setOnRefreshListener {
            viewModel!!.refreshItens()
        }
    }

    override fun onResume() {
        // The load runs on every resume, so the list is fetched again after returning from details
        // or any other screen.
        viewModel!!.fetchProgramasByUser()
        super.onResume()
    }

    override fun curtirClick(programaId: String, gostei: Boolean) {
        AnalyticsUtils.enviarEvento("Curtir Programa", "Atualização", "Programas", application)
        viewModel!!.curtirPrograma(programaId, gostei)
    }

    override fun abrirDetalhes(programa: Programa) {
        AnalyticsUtils.enviarEvento("Visualizar Detalhes Programa", "Consulta", "Detalhes de Programa", application)
        var intent = Intent(this, ProgramaNoticiaDetailActivity::class.java)
        // putExtra takes the Int? as a Serializable, so a null id is stored as a null extra.
        intent.putExtra("params", programa.id)
        intent.putExtra("programa", true)
        startActivity(intent)
    }

    override fun inscrever(programa: Programa) {
        val intent = Intent(this, ProgramaActivity::class.java)
        // The id must be non-null here. It is widened, so the extra is a Long.
        intent.putExtra("programa_id", programa.id!!.toLong())
        intent.putExtra("titulo_programa", programa.titulo)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // CADASTRO_COMPLETO: result code that asks for the list to be reloaded
        if (resultCode == ProgramaNoticiaDetailActivity.CADASTRO_COMPLETO) {
            // The request code is not checked, so this result reloads the list whichever launch
            // produced it.
            viewModel!!.fetchProgramasByUser()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getScreenLabel() = "Meus Programas"
}
