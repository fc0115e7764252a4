/*
 * Shows a list of programs fed by ProgramasViewModel. In onCreate the view model's programs, error
 * and loading LiveData are observed, and they drive the adapter, a Snackbar and the swipe-refresh
 * spinner. The activity is also the adapter's delegate: it passes likes to the view model and
 * opens the detail or enrollment screens. The list reloads on swipe, on every resume, and when the
 * enrollment screen returns the expected result code.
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
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.adapter.ProgramasAdapter
import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_programas_list.*

class ProgramasListActivity() : BaseActivity(), ProgramasListActivityDelegate {

    override fun getScreenLabel(): String {
        return "Programas"
    }

    // Filled by the application graph's inject call in onCreate. That call must run before the
    // factory is read, because reading an uninitialized lateinit throws.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProgramasViewModel>
    // Stays null until onCreate. Later methods dereference it with !!, so they rely on onCreate
    // having run first.
    private var viewModel: ProgramasViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_programas_list)

        (application as RedeApplication).graph.inject(this)

        // Passes this activity, which implements the delegate interface, so item actions come back
        // through the methods below.
        val adapter = ProgramasAdapter(this)

        listaProgramas.layoutManager = LinearLayoutManager(this)
        listaProgramas.adapter = adapter

        // ViewModelProviders scopes the instance to this activity, so the same view model and its
        // LiveData survive configuration changes.
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramasViewModel::class.java)
        this.viewModel!!.programas.observe(this, Observer {
            // A null list is replaced with an empty one, so the adapter is cleared instead of
            // being handed null.
            adapter.programas = it ?: ArrayList<Programa>()
        })

        this.viewModel!!.errorMessage.observe(this, Observer {
            Snackbar.make(conteudo, it ?: "", Snackbar.LENGTH_SHORT).show();
        })

        // A null value is treated as not loading, which hides the spinner.
        this.viewModel!!.loading.observe(this, Observer { swipeRefreshLayout.isRefreshing = it ?: false })

        swipeRefreshLayout.setOnRefreshListener {
            this.viewModel!!.refreshItens()
        }
    }

    override fun onResume() {
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen reloads the list.
        this.viewModel!!.getProgramas()
        super.onResume()
    }


    override fun curtirClick(programaId: String, gostei: Boolean) {
        this.viewModel!!.curtirPrograma(programaId, gostei)
    }

    override fun abrirDetalhes(programa: Programa) {

        AnalyticsUtils.enviarEvento("Visualizar Detalhes Programa", "Consulta", "Detalhes de Programa", application)

        val intent = Intent(this, ProgramaNoticiaDetailActivity::class.java)
        // The boolean programa extra tells the detail screen that the id refers to a program.
        intent.putExtra("params", programa.id)
        intent.putExtra("programa", true)
        startActivity(intent)
    }

    override fun inscrever(programa: Programa) {
        val intent = Intent(this, ProgramaActivity::class.java)

        // The Int id is widened to Long. A null id throws here.
        intent.putExtra("programa_id", programa.id!!.toLong())
        intent.putExtra("titulo_programa", programa.titulo)

        startActivityForResult(intent, 1);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code CADASTRO_COMPLETO triggers a reload. The request code is not checked.
        if (resultCode == ProgramaNoticiaDetailActivity.CADASTRO_COMPLETO) {
            this.viewModel!!.getProgramas()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
