/*
 * Shows a scrolling list of a programs section and a services section, built by ServicosAdapter
 * from data in ServicosViewModel. onCreateView injects the factory and gets the view model, then
 * onViewCreated creates the adapter and wires three sources into it. A programs stream inserts its
 * item at index 0, the services item goes in at index 1, and a maintenance LiveData re-runs that
 * insertion when it changes. Pulling to refresh asks the view model and HomeActivity to reload.
 * The navigation callbacks start the matching screen, and most of them log an analytics event
 * first.
 */
package br.com.gardania.redesabesp.view.fragment

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.CodigoReservaEnum
import br.com.gardania.redesabesp.common.enumeration.ServicosEnum
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.enumeration.TipoServicosEnum
import br.com.gardania.redesabesp.model.entidade.Manutencao
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.activity.HomeActivity
import br.com.gardania.redesabesp.view.activity.MeusProgramasActivity
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity
import br.com.gardania.redesabesp.view.adapter.ManutencaoFacade
import br.com.gardania.redesabesp.view.adapter.ServicosAdapter
import br.com.gardania.redesabesp.viewmodel.ServicosViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

class ServicosFragment : Fragment(), ServicosFragmentDelegate, ManutencaoFacade {


    /**
     * Set in onCreateView; every use goes through ?. so a call made before that point does
     * nothing.
     */
    private var viewModel: ServicosViewModel? = null


    /**
     * Filled by the application graph in onCreateView, which must happen before
     * ViewModelProviders.of reads it or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ServicosViewModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as? RedeApplication)?.graph?.inject(this)

        // Scoped to this fragment, so the same instance and its disposables come back when the
        // view is recreated.
        viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ServicosViewModel::class.java)
        return inflater.inflate(R.layout.fragment_servicos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ServicosAdapter(this)
        view.findViewById<RecyclerView>(R.id.servicos_recycler).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.servicos_recycler).adapter = adapter
        // Programs arrive asynchronously; services and the maintenance observer are set up at
        // once.
        configureProgramas(adapter)
        configureServicos(adapter)
        configureManutencao()

        // The spinner is turned off by doAfterNext in configureProgramas once the programs stream
        // emits again.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel?.refreshItens()
            (activity as? HomeActivity)?.refreshManutencao()
        }

        // Moves the refresh spinner's end position down by the padding_top_home_servicos
        // dimension.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setProgressViewOffset(false, 0, resources.getDimension(R.dimen.padding_top_home_servicos).toInt())


    }


    private fun configureProgramas(adapter: ServicosAdapter) {
        viewModel?.let { vm ->
            vm.disposables.add(vm.programas
                .doAfterNext { view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false }
                .subscribe({
                    // A response with no body adds nothing but still stops the spinner through
                    // doAfterNext.
                    val programas = it.body() ?: return@subscribe
                    val manutencao = vm.checkManutencao()
                    // When the list is empty or maintenance is on, the programs section is not
                    // shown.
                    if (programas.isEmpty() || manutencao) return@subscribe

                    // Index 0 keeps programs above the services item, which is inserted at index
                    // 1.
                    adapter.addItem(Pair(ServicosEnum.PROGRAMAS, programas), 0)
                }, {
                    // Errors from the stream are shown as a short Snackbar over the list.
                    showError(it.localizedMessage)

                }))
        }
    }

    /**
     * Runs once from onViewCreated and again on each maintenance change.
     */
    private fun configureServicos(adapter: ServicosAdapter) {

        adapter.addItem(Pair(ServicosEnum.SERVICOS, viewModel?.getServicos() ?: {}), 1)
    }

    private fun configureManutencao() {
        // Tied to the view's lifecycle, so the observer stops with the view, like the
        // subscriptions cleared in onDestroyView.
        viewModel?.funcionalidadesManutencao?.observe(viewLifecycleOwner, Observer {
            val adapter = view!!.findViewById<RecyclerView>(R.id.servicos_recycler).adapter as? ServicosAdapter
            adapter?.let {
                // Under maintenance, any programs entry is removed from the adapter's items before
                // services are added again.
                if (viewModel?.checkManutencao() == true) it.items.removeAll { item -> item.first == ServicosEnum.PROGRAMAS }
                configureServicos(it)
            }
        })
    }

    // The subscriptions write to this view: they end with it, and onViewCreated makes them again.
    override fun onDestroyView() {
        viewModel?.disposables?.clear()
        super.onDestroyView()
    }

    private fun showError(message: String) {
        // view!! means this may only run while the fragment has a view.
        Snackbar.make(view!!.findViewById<RecyclerView>(R.id.servicos_recycler), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Manutenção
     */

    override fun updateManutencao(itens: ArrayList<Manutencao>) {
        // Setting this value fires the observer registered in configureManutencao, which rebuilds
        // the services entry.
        viewModel?.funcionalidadesManutencao?.value = itens
    }

    override fun abrirTodosProgramas() {
        // A detached fragment has no activity, so the call is dropped before logging or
        // navigating.
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Consultar Programas", "Consulta", "Programas", activity.application)

        val intent = Intent(activity, MeusProgramasActivity::class.java)
        intent.putExtra("tab", 0)
        startActivity(intent)
    }

    override fun abrirDetalhesPrograma(programa: Programa) {
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Visualizar Detalhes Programa", "Consulta", "Detalhes de Programa", activity.application)

        val intent = Intent(activity, ProgramaNoticiaDetailActivity::class.java)
        // The detail screen gets the program id under "params", and the "programa" flag set to
        // true.
        intent.putExtra("params", programa.id)
        intent.putExtra("programa", true)
        startActivity(intent)
    }

    override fun abrirCanalRh() {
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Visualizar Canal RH", "Consulta", "Canal RH", activity.application)
        startActivity(Intent(activity, TipoServicosEnum.CANAL_RH.classe))
    }

    override fun abrirHolerite() {
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Visualizar Holerite", "Consulta", "Holerite", activity.application)

        startActivity(Intent(activity, TipoServicosEnum.HOLERITE.classe))
    }

    override fun abrirCoworking() {
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Visualizar reservas Coworking", "Consulta", "Coworking", activity.application)

        val intent = Intent(activity, TipoServicosEnum.COWORKING.classe)
        // The reservation type goes in the intent under TIPO_RESERVA, and the meeting-room action
        // sends SALA_REUNIAO the same way.
        intent.putExtra("TIPO_RESERVA", CodigoReservaEnum.COWORKING)
        startActivity(intent)
    }

    override fun abrirSalaReuniao() {
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Visualizar reservas Sala Reunião", "Consulta", "Sala de Reunião", activity.application)

        val intent = Intent(activity, TipoServicosEnum.SALA_REUNIAO.classe)
        intent.putExtra("TIPO_RESERVA", CodigoReservaEnum.SALA_REUNIAO)
        startActivity(intent)
    }

    override fun abrirCompensacao() {
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Visualizar Calendário", "Consulta", "Calendário de compensação", activity.application)

        startActivity(Intent(activity, TipoServicosEnum.COMPENSACAO.classe))

    }

    override fun abrirConvenios() {
        val activity = activity ?: return
        AnalyticsUtils.enviarEvento("Visualizar Convênios", "Consulta", "Convênios", activity.application)
        startActivity(Intent(activity, TipoServicosEnum.CONVENIOS.classe))
    }

    override fun abrirEventos() {
        // Unlike the other actions, this logs no analytics event and does not return early when
        // activity is null.
        startActivity(Intent(activity, TipoServicosEnum.EVENTOS.classe))
    }
}
