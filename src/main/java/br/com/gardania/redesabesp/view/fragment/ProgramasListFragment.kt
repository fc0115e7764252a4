/*
 * Shows a list of Programa items in a RecyclerView, fed by a ProgramasViewModel built from an
 * injected factory. The fragment is the adapter's delegate, so row actions arrive in curtirClick,
 * abrirDetalhes and inscrever, which either forward to the view model or start activities. Three
 * LiveData streams drive the screen: the program list goes to the adapter, error messages go to a
 * Snackbar, and loading drives the swipe-refresh spinner. Programs are fetched again on every
 * onResume, and also when a started activity returns CADASTRO_COMPLETO. Injection has to happen
 * before viewModelFactory is first read.
 */
package br.com.gardania.redesabesp.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.activity.ProgramaActivity
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity
import br.com.gardania.redesabesp.view.activity.ProgramasListActivityDelegate
import br.com.gardania.redesabesp.view.adapter.ProgramasAdapter
import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

class ProgramasListFragment : Fragment(), ProgramasListActivityDelegate {

    /**
     * This is lateinit and is only set by the inject call in onCreateView. If the activity is null
     * or its application is not a RedeApplication, injection is skipped and the first read of this
     * field throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProgramasViewModel>

    /**
     * This is assigned in onCreateView, and every later member dereferences it with !!. Those
     * members therefore rely on onCreateView having already run.
     */
    private var viewModel: ProgramasViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.run {
            (application as? RedeApplication)?.graph?.inject(this@ProgramasListFragment)
        }

        // The ViewModel is scoped to this fragment, so repeated lookups and configuration changes
        // return the same instance.
        viewModel = ViewModelProviders.of(this@ProgramasListFragment, viewModelFactory).get(ProgramasViewModel::class.java)

        return inflater.inflate(R.layout.activity_programas_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ProgramasAdapter(this@ProgramasListFragment)

        view.findViewById<RecyclerView>(R.id.listaProgramas).layoutManager = LinearLayoutManager(activity)

        view.findViewById<RecyclerView>(R.id.listaProgramas).adapter = adapter

        view.findViewById<RecyclerView>(R.id.listaProgramas).addItemDecoration(DividerItemDecoration(view.findViewById<RecyclerView>(R.id.listaProgramas).context, LinearLayoutManager.VERTICAL))

        // This returns the instance already stored for this fragment in onCreateView, not a new
        // one.
        viewModel = ViewModelProviders.of(this@ProgramasListFragment, viewModelFactory)[ProgramasViewModel::class.java]

        // A null list is replaced with an empty one, so the adapter clears instead of keeping
        // stale rows.
        viewModel!!.programas.observe(this@ProgramasListFragment, Observer { programas ->
            adapter.programas = programas ?: arrayListOf()
        })

        // A null error still shows a Snackbar, with empty text.
        viewModel!!.errorMessage.observe(this@ProgramasListFragment, Observer { error ->
            Snackbar.make(view.findViewById<RelativeLayout>(R.id.conteudo), error ?: "", android.support.design.widget.Snackbar.LENGTH_SHORT).show()
        })

        // A null loading value counts as false, which hides the spinner.
        viewModel!!.loading.observe(this@ProgramasListFragment, Observer { loading ->
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = loading ?: false
        })

        // Pull-to-refresh only asks the view model to reload. The spinner is turned off solely
        // through the loading observer.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel!!.refreshItens()
        }
    }

    companion object {
        fun newInstance(): ProgramasListFragment {
            return ProgramasListFragment()
        }
    }

    override fun curtirClick(programaId: String, gostei: Boolean) {
        viewModel!!.curtirPrograma(programaId, gostei)
    }

    /**
     * This does nothing when the fragment is detached. Otherwise it logs an analytics event and
     * opens the detail screen, passing the program id under "params" and a true "programa" flag.
     */
    override fun abrirDetalhes(programa: Programa) {
        activity?.let {
            it.run {
                AnalyticsUtils.enviarEvento("Visualizar Detalhes Programa", "Consulta", "Detalhes de Programa", application)

                val intent: Intent = Intent(it, ProgramaNoticiaDetailActivity::class.java)
                intent.putExtra("params", it.run {
                    programa.id
                })

                intent.putExtra("programa", true)
                startActivity(intent)
            }
        }
    }

    override fun inscrever(programa: Programa) {
        val intent: Intent = Intent(activity, ProgramaActivity::class.java)

        // A null id throws here before any navigation happens.
        intent.putExtra("programa_id", programa.id!!.toLong())
        intent.putExtra("titulo_programa", programa.titulo)

        startActivityForResult(intent, 1)
    }

    /**
     * Only the result code is checked, so any request that returns CADASTRO_COMPLETO triggers a
     * reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload the programs when the enrollment screen returns this result code
        if (resultCode == ProgramaNoticiaDetailActivity.CADASTRO_COMPLETO) {
            viewModel!!.getProgramas()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        // This runs on every resume, including when returning from the detail screen, so the list
        // is refetched each time.
        viewModel!!.getProgramas()

        super.onResume()
    }

    /**
     * The analytics event fires each time the fragment becomes visible, but only while it is
     * attached to an activity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        activity?.let {
            it.run {
                if (isVisibleToUser) {
                    AnalyticsUtils.enviarEvento("Consultar Programas", "Consulta", "Programas", application)
                }
            }
        }
    }
}
