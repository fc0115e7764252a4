/*
 * Shows the signed-in user's programs in a pull-to-refresh list and routes row actions from the
 * adapter back to the ViewModel or to other screens. onCreateView injects the factory and obtains
 * the ViewModel, then onViewCreated wires the list and observes three LiveData streams: the
 * program list, error messages and the loading flag. Loading starts at once and again on each
 * swipe. The fragment also acts as the adapter's delegate, so likes, detail views and enrollments
 * arrive through its override methods.
 */
package br.com.gardania.redesabesp.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.activity.ActivityInscricoesPrograma
import br.com.gardania.redesabesp.view.activity.ProgramaActivity
import br.com.gardania.redesabesp.view.activity.ProgramasListActivityDelegate
import br.com.gardania.redesabesp.view.adapter.MeusProgramasAdapter
import br.com.gardania.redesabesp.viewmodel.MeusProgramasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_programas_list.*

class MeusProgramasFragment : Fragment(), ProgramasListActivityDelegate {

    // Assigned in onCreateView and scoped to this fragment by ViewModelProviders, so the same
    // instance and its data survive configuration changes.
    private var viewModel: MeusProgramasViewModel? = null

    // Filled by inject in onCreateView; if the application is not a RedeApplication the safe calls
    // skip injection and the first read of this lateinit field throws.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MeusProgramasViewModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        (activity?.application as? RedeApplication)?.graph?.inject(this)
        // Must run after inject, because the factory is read here.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MeusProgramasViewModel::class.java)

        return inflater.inflate(R.layout.activity_programas_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing the fragment as delegate sends row actions back to curtirClick, abrirDetalhes
        // and inscrever.
        val adapter = MeusProgramasAdapter(this)

        listaProgramas.layoutManager = LinearLayoutManager(activity)
        listaProgramas.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(listaProgramas.context, LinearLayoutManager.VERTICAL)
        listaProgramas.addItemDecoration(dividerItemDecoration)

        // Observed with the fragment as owner; a null list is shown as empty instead of keeping
        // the previous rows.
        viewModel?.programasByUser?.observe(this, Observer {
            adapter.programas = it ?: ArrayList()
        })

        viewModel?.errorMessage?.observe(this, Observer {
            // A null message still shows a snackbar, with empty text.
            Snackbar.make(conteudo, it ?: "", Snackbar.LENGTH_SHORT).show()
        })

        viewModel?.loading?.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        // The first load runs when the view is built; the swipe listener below repeats the same
        // call.
        viewModel?.refreshItens()

        swipeRefreshLayout.setOnRefreshListener {
            viewModel?.refreshItens()
        }
    }

    override fun curtirClick(programaId: String, gostei: Boolean) {
        viewModel?.curtirPrograma(programaId, gostei)
    }

    override fun abrirDetalhes(programa: Programa) {
        val activity = activity ?: return

        AnalyticsUtils.enviarEvento(
            "Visualizar Detalhes Programa", "Consulta", "Detalhes de Programa", activity.application
        )

        val intent = Intent(activity, ActivityInscricoesPrograma::class.java)

        // The details screen reads the id as a string under "id_programa"; inscrever uses a
        // different key and type.
        intent.putExtra("id_programa", programa.id)
        intent.putExtra("titulo_programa", programa.titulo)

        startActivity(intent)
    }

    override fun inscrever(programa: Programa) {
        val intent = Intent(activity, ProgramaActivity::class.java)

        // The id is sent as a number under "programa_id": a non-numeric id makes toLong throw, and
        // a null id gives a null extra.
        intent.putExtra("programa_id", programa.id?.toLong())
        intent.putExtra("titulo_programa", programa.titulo)

        // Request code 1 identifies this launch when a result comes back.
        startActivityForResult(intent, 1)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The pager may set the hint before the fragment is attached: the fragment keeps it all the same.
        super.setUserVisibleHint(isVisibleToUser)
        // The event is logged only when the page turns visible while attached; a hint set earlier
        // is kept but not logged.
        val activity = activity ?: return

        if (isVisibleToUser) {
            AnalyticsUtils.enviarEvento(
                "Visualizar meus Programas", "Consulta", "Programas", activity.application
            )
        }
    }

    companion object {

        fun newInstance() = MeusProgramasFragment()
    }
}
