/*
 * Builds a scrolling home list of sections (banners, the user's programs, HR news and news) in one
 * RecyclerView, fed by RxJava streams from ColaboradorViewModel. onCreateView injects dependencies
 * and gets the view model, and onViewCreated attaches the adapter and subscribes each stream.
 * Every disposable goes into the view model's shared composite, and onDestroyView clears it. The
 * banner and news handlers stop the refresh spinner, skip null bodies, and add a section only when
 * it is non-empty and checkManutencao returns false. A LiveData of maintenance items removes
 * sections already shown, and adapter callbacks log an analytics event before opening the matching
 * screen.
 */
package br.com.gardania.redesabesp.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.ColaboradorEnum
import br.com.gardania.redesabesp.common.enumeration.SituacaoEnum
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Banner
import br.com.gardania.redesabesp.model.entidade.Manutencao
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.activity.HomeActivity
import br.com.gardania.redesabesp.view.activity.MeusProgramasActivity
import br.com.gardania.redesabesp.view.activity.NoticiasActivity
import br.com.gardania.redesabesp.view.activity.NoticiasRHActivity
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity
import br.com.gardania.redesabesp.view.adapter.ColaboradorAdapter
import br.com.gardania.redesabesp.view.adapter.ManutencaoFacade
import br.com.gardania.redesabesp.viewmodel.ColaboradorViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.util.Date

import javax.inject.Inject

/**
 * Passed to ColaboradorAdapter as its delegate for navigation callbacks, and serves as the
 * ManutencaoFacade through which maintenance lists reach the view model.
 */
class ColaboradorFragment : Fragment(), ColaboradorFragmentDelegate, ManutencaoFacade {

    /**
     * Filled by the application graph in onCreateView and must be set before the
     * ViewModelProviders call reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ColaboradorViewModel>

    /**
     * Null until onCreateView runs; while it is null, every configure method and callback that
     * uses it does nothing. Scoping it to this fragment keeps it alive across view recreation.
     */
    private var viewModel: ColaboradorViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as? RedeApplication)?.graph?.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ColaboradorViewModel::class.java)
        return inflater.inflate(R.layout.fragment_colaborador, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single adapter instance is shared by all four configure methods, so each stream adds
        // its own section to the same list.
        val adapter = ColaboradorAdapter(this)
        this.view!!.findViewById<RecyclerView>(R.id.colaborador_recycler).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.colaborador_recycler).adapter = adapter

        configureBanner(adapter)
        configureProgramas(adapter)
        configureNoticiasRH(adapter)
        configureNoticias(adapter)
        // Runs after the adapter is attached, because its observer looks the adapter up from the
        // RecyclerView and casts it.
        configureManutencao()

        // A pull reloads both the view model's items and the activity's maintenance list. The
        // spinner stops on the next emission of any stream through doAfterNext.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel?.refreshItens()
            (activity as? HomeActivity)?.refreshManutencao()
        }

        // Keeps the spinner's resting position below the top padding; the float dimension is
        // truncated to whole pixels.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setProgressViewOffset(false, 0, resources.getDimension(R.dimen.padding_top_home_colaborador).toInt())
    }

    private fun configureBanner(adapter: ColaboradorAdapter) {
        viewModel?.let { viewModel ->
            val bannersDisposable = viewModel.banners
                ?.doAfterNext {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
                ?.subscribe(
                    {
                        // A response without a body adds no banner section.
                        if (it.body() == null) return@subscribe

                        val bannersAtivos = arrayListOf<Banner>()

                        // Keeps only non-inactive banners whose display period includes now
                        it.body()?.forEach { banner ->
                            val data = Date().time
                            val dataInicial = viewModel.convertDateToMillis(banner.dataInicial ?: "")
                            val dataFinal = viewModel.convertDateToMillis(banner.dataFinal ?: "")
                            // A null situacao throws here; RxJava routes an exception thrown in
                            // onNext to the error consumer, which shows the snackbar.
                            val status = banner.situacao!!

                            // The start is inclusive and the end exclusive. For a start of 1000,
                            // an end of 2000 and now at 1500, the banner is kept; at exactly 2000
                            // it is dropped.
                            if (!status.nome
                                    .equals(SituacaoEnum.INATIVA.status)
                                && dataInicial <= data && dataFinal > data) {
                                bannersAtivos.add(banner)
                            }
                        }

                        // Despite the name, a true result suppresses the section, matching the
                        // news handlers below.
                        val exibeBannerRedesabesp
                                : Boolean = viewModel.checkManutencao(ColaboradorEnum.BANNER)
                        if (bannersAtivos.isNotEmpty() && !exibeBannerRedesabesp) {
                            adapter.addItem(Pair(ColaboradorEnum.BANNER, bannersAtivos))
                        }
                    },
                    {
                        showError()
                    })
            // Registered so onDestroyView can end the subscription together with the view it
            // writes to.
            bannersDisposable?.let { viewModel.disposables.add(it) }
        }
    }

    /**
     * Filtering and insertion of program items are left to ColaboradorProgramasConsumer, which
     * gets the same view model and adapter.
     */
    private fun configureProgramas(adapter: ColaboradorAdapter) {
        viewModel?.let { viewModel ->
            val programasDisposable = viewModel.programasByUser
                ?.doAfterNext {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
                ?.subscribe(
                    ColaboradorProgramasConsumer(viewModel, adapter),
                    { showError() })
            programasDisposable?.let { viewModel.disposables.add(it) }
        }
    }

    private fun configureNoticiasRH(adapter: ColaboradorAdapter) {
        viewModel?.let { viewModel ->
            viewModel.disposables.add(
                viewModel.noticiasRH
                    .doAfterNext {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    }
                    .subscribe({
                        // Evaluated before the null-body check, so it runs even when nothing will
                        // be added.
                        val exibeNoticiasRH: Boolean = viewModel.checkManutencao(ColaboradorEnum.NOTICIAS_RH)
                        if (it.body() == null) return@subscribe

                        if (it.body()!!.isNotEmpty() && !exibeNoticiasRH) {
                            adapter.addItem(Pair(ColaboradorEnum.NOTICIAS_RH, it.body()!!))
                        }
                    },
                        { showError() })
            )
        }
    }

    private fun configureNoticias(adapter: ColaboradorAdapter) {
        viewModel?.let { viewModel ->
            viewModel.disposables.add(
                viewModel.noticias
                    .doAfterNext {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    }
                    .subscribe({
                        // A true result keeps the news section out even when the body has items.
                        val exibirNoticias: Boolean = viewModel.checkManutencao(ColaboradorEnum.NOTICIAS)
                        if (it.body() == null) return@subscribe

                        if (it.body()!!.isNotEmpty() && !exibirNoticias) {
                            adapter.addItem(Pair(ColaboradorEnum.NOTICIAS, it.body()!!))
                        }
                    },
                        { showError() })
            )
        }
    }

    private fun configureManutencao() {
        viewModel?.let { viewModel ->
            viewModel.funcionalidadesManutencao?.observe(viewLifecycleOwner, Observer<ArrayList<Manutencao>> {
                val manutencaoColaborador = it
                val adapter = view!!.findViewById<RecyclerView>(R.id.colaborador_recycler).adapter as? ColaboradorAdapter

                // Each maintenance entry's feature id is mapped by convertEnums to a section type;
                // ids that map to null remove nothing.
                manutencaoColaborador?.forEach { it ->
                    this@ColaboradorFragment.viewModel?.convertEnums(it.funcionalidade?.id)?.let { funcionalidade ->
                        adapter?.removeItem(funcionalidade)
                    }
                }
            })
        }
    }

    // The subscriptions write to this view: they end with it, and onViewCreated makes them again.
    override fun onDestroyView() {
        // clear() rather than dispose() leaves the composite usable, so the next onViewCreated can
        // add new subscriptions to it.
        viewModel?.disposables?.clear()
        super.onDestroyView()
    }

    private fun showError() {
        Snackbar.make(
            view!!.findViewById<RecyclerView>(R.id.colaborador_recycler),
            "Houve um problema ao consultar o servidor. Verifique sua conexão.",
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Setting value on the LiveData triggers the observer registered in configureManutencao, which
     * removes the listed sections.
     */
    override fun updateManutencao(itens: ArrayList<Manutencao>) {
        viewModel?.funcionalidadesManutencao?.value = itens
    }

    override fun abrirTodosProgramas() {
        activity?.let {
            // Nothing happens when the fragment is detached, because both the event and the
            // navigation need the activity.
            AnalyticsUtils.enviarEvento("Consultar Programas", "Consulta", "Programas", it.application)
            startActivity(
                Intent(it, MeusProgramasActivity::class.java).putExtra("tab", 1)
            )
        }
    }

    override fun abrirTodasNoticias() {
        activity?.let {
            AnalyticsUtils.enviarEvento("Consultar Notícias", "Consulta", "Notícias", it.application)
            startActivity(Intent(it, NoticiasActivity::class.java))
        }
    }

    override fun abrirTodasNoticiasRH() {
        activity?.let {
            AnalyticsUtils.enviarEvento("Visualizar Notícias RH", "Consulta", "Notícias", it.application)
            startActivity(Intent(it, NoticiasRHActivity::class.java))
        }
    }

    override fun abrirDetalhesPrograma(programa: Programa) {
        activity?.let {
            AnalyticsUtils.enviarEvento("Visualizar Detalhes Programa", "Consulta", "Detalhes de Programa", it.application)

            // Programs and news share one detail screen; the boolean "programa" extra tells it
            // which kind the "params" id refers to.
            startActivity(
                Intent(it, ProgramaNoticiaDetailActivity::class.java)
                    .putExtra("params", programa.id)
                    .putExtra("programa", true)
            )
        }
    }

    override fun abrirDetalhesNoticia(noticia: Noticia) {
        activity?.let {
            AnalyticsUtils.enviarEvento("Visualizar Detalhes Notícia", "Consulta", "Detalhes de Notícia", it.application)

            startActivity(
                Intent(it, ProgramaNoticiaDetailActivity::class.java)
                    .putExtra("params", noticia.id?.toInt())
                    .putExtra("programa", false)
            )
        }
    }
}
