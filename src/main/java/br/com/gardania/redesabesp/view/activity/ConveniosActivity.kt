/*
 * Lists the partners (convênios) near the device. onCreate wires the partner list and the category
 * chips, observes the view model and asks for the search radius, the categories and, once the
 * location permission is granted, the partners around the device's last known location. The
 * nearby list keeps only partners within the radius (in metres); a text search lists every match
 * instead, and clearing the search box restores the nearby list. The chosen category narrows
 * whichever list is shown. Tapping a partner traces the route to it off the main thread and shows
 * the number of route points; check-in opens ConveniosCheckinActivity and rating opens a
 * five-star dialog.
 */
package br.com.gardania.redesabesp.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Avaliacao
import br.com.gardania.redesabesp.model.entidade.CategoriaConvenio
import br.com.gardania.redesabesp.model.entidade.Convenio
import br.com.gardania.redesabesp.view.adapter.ConveniosAdapter
import br.com.gardania.redesabesp.view.adapter.ConveniosCategoriasAdapter
import br.com.gardania.redesabesp.view.component.CustomRatingBar
import br.com.gardania.redesabesp.viewmodel.ConveniosViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_convenios.*

class ConveniosActivity : BaseActivity(), ConveniosActivityDelegate, ConveniosFiltrosDelegate {

    // Filled by graph.inject in onCreate, which must run before ViewModelProviders reads it;
    // touching it earlier throws because it is lateinit.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ConveniosViewModel>
    // Set once in onCreate and used with !! everywhere after, so no method here may run before
    // that assignment.
    private var viewModel: ConveniosViewModel? = null

    // Its list is swapped by exibirConvenios on every refilter; lateinit, so it is built in
    // onCreate before any observer can fire.
    private lateinit var adapter: ConveniosAdapter
    private lateinit var categoriasAdapter: ConveniosCategoriasAdapter

    // Device position taken by carregarConvenios and not refreshed afterwards; while null the
    // radius filter is skipped and routes are refused.
    private var localizacao: Location? = null
    // Name of the chosen category; null while "Todos" is chosen.
    private var categoriaSelecionada: String? = null
    // Text of the last search sent; empty while the nearby list is shown.
    private var textoPesquisado = ""

    override fun getScreenLabel(): String {
        return "Convênios"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convenios)

        (application as RedeApplication).graph.inject(this)

        // Scoped to this activity, so the same view model and its LiveData survive a configuration
        // change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ConveniosViewModel::class.java)

        adapter = ConveniosAdapter(ArrayList(), this)
        listaConvenios.layoutManager = LinearLayoutManager(this)
        listaConvenios.adapter = adapter

        categoriasAdapter = ConveniosCategoriasAdapter(this, this)
        listaCategorias.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listaCategorias.adapter = categoriasAdapter

        // The partner list and the radius both feed exibirConvenios because the radius filter
        // needs the two; a list that arrives before the radius is first shown unfiltered by
        // distance and then narrowed.
        viewModel!!.filtrados.observe(this, Observer { exibirConvenios() })
        viewModel!!.raio.observe(this, Observer { exibirConvenios() })

        viewModel!!.categorias.observe(this, Observer { categorias ->
            val nomes = arrayListOf(getString(R.string.convenios_todos))
            categorias?.forEach { categoria -> categoria.nome?.let { nomes.add(it) } }
            categoriasAdapter.categorias = nomes
        })

        // Both loading flags drive the same spinner, so any change re-reads both values in
        // exibirLoading.
        viewModel!!.loading.observe(this, Observer { exibirLoading() })
        viewModel!!.loadingAvaliacao.observe(this, Observer { exibirLoading() })

        viewModel!!.errorMessage.observe(this, Observer {
            // A null message still shows a Snackbar, with empty text.
            Snackbar.make(conteudo, it ?: "", Snackbar.LENGTH_SHORT).show()
        })

        // A saved rating changes the partner's icon and average, so the list is fetched again.
        viewModel!!.sucessoMessage.observe(this, Observer {
            Snackbar.make(conteudo, it ?: "", Snackbar.LENGTH_SHORT).show()
            // Reloads in the mode currently shown: the last search if one is active, otherwise the
            // nearby list, which is skipped while no location is known.
            if (textoPesquisado.isNotEmpty()) viewModel!!.getConveniosFitrados(textoPesquisado)
            else localizacao?.let { viewModel!!.getConvenios(it.latitude, it.longitude) }
        })

        pesquisarConvenio.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Stored before the request so that, when results arrive, exibirConvenios sees
                // search mode and skips the radius filter; submitting an empty box stores empty
                // text and so keeps the radius filter on.
                textoPesquisado = pesquisarConvenio.text.toString()
                AnalyticsUtils.enviarEvento("Pesquisar Convênios", "Consulta", "Convênios", application)
                viewModel!!.getConveniosFitrados(textoPesquisado)
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                true
            } else false
        }

        pesquisarConvenio.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Acts only when the box becomes empty after a search was sent, so typing or
                // deleting without submitting sends nothing and a second empty edit does not
                // repeat the request.
                if (s.isNullOrEmpty() && textoPesquisado.isNotEmpty()) {
                    textoPesquisado = ""
                    // Sends an empty query; because textoPesquisado is now empty, its result is
                    // filtered by radius like the nearby list.
                    viewModel!!.getConveniosFitrados(textoPesquisado)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Radius and categories do not depend on the location permission, so they are requested
        // before it is checked.
        viewModel!!.getRaio()
        viewModel!!.getCategorias()

        // While the permission is missing, loading waits for onRequestPermissionsResult; otherwise
        // the partners load at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCALIZACAO)
        } else {
            carregarConvenios()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCALIZACAO) {
            // An empty grantResults, as after an interrupted request, is handled like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                carregarConvenios()
            } else {
                Snackbar.make(conteudo, R.string.convenios_sem_localizacao, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    // Only called once ACCESS_FINE_LOCATION is granted.
    @SuppressLint("MissingPermission")
    private fun carregarConvenios() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS fix first, network fix as fallback; if both are null, localizacao stays null and the
        // no-location message is shown below.
        localizacao = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

        // Copied to a local val because localizacao is a mutable property and cannot be smart-cast
        // to non-null.
        val local = localizacao
        if (local == null) {
            Snackbar.make(conteudo, R.string.convenios_sem_localizacao, Snackbar.LENGTH_LONG).show()
        } else {
            viewModel!!.getConvenios(local.latitude, local.longitude)
        }
    }

    private fun exibirConvenios() {
        var lista: List<Convenio> = viewModel!!.filtrados.value ?: ArrayList()

        val raio = viewModel!!.raio.value
        val local = localizacao
        // The radius filter applies only in nearby mode and only when both radius and location are
        // known; e.g. with raio 5000 a partner 3200 m away stays and one 7100 m away is dropped.
        if (textoPesquisado.isEmpty() && raio != null && local != null) {
            lista = lista.filter { distancia(local, it) <= raio }
        }

        // Exact match on the category name; once a category is chosen, partners with no category
        // are dropped.
        categoriaSelecionada?.let { categoria -> lista = lista.filter { it.categoria?.nome == categoria } }

        // The adapter gets its own copy of the list, then is told the whole data set changed.
        adapter.convenios = ArrayList(lista)
        adapter.notifyDataSetChanged()
    }

    // Distance in metres between the device and the partner.
    private fun distancia(local: Location, convenio: Convenio): Float {
        // distanceBetween writes into this array; index 0 holds the distance, the only value used
        // here.
        val resultado = FloatArray(1)
        Location.distanceBetween(local.latitude, local.longitude, convenio.latitude, convenio.longitude, resultado)
        return resultado[0]
    }

    private fun exibirLoading() {
        val carregando = viewModel!!.loading.value == true || viewModel!!.loadingAvaliacao.value == true
        loading.visibility = if (carregando) View.VISIBLE else View.GONE
    }

    // Called by the categories adapter each time it binds the chosen chip, so only a change of
    // category filters the list again.
    override fun filtrarConvenios(categoriaConvenio: CategoriaConvenio) {
        val categoria = if (categoriaConvenio.nome == getString(R.string.convenios_todos)) null else categoriaConvenio.nome
        if (categoria == categoriaSelecionada) return

        categoriaSelecionada = categoria
        AnalyticsUtils.enviarEvento("Filtrar Convênios por categoria", "Consulta", "Convênios", application)
        exibirConvenios()
    }

    // buildPolyline makes a blocking HTTP call, so it runs on the io scheduler.
    override fun navegar(convenio: Convenio) {
        // Local copy for a smart cast; without a known location no route is attempted.
        val local = localizacao
        if (local == null) {
            Snackbar.make(conteudo, R.string.convenios_sem_localizacao, Snackbar.LENGTH_LONG).show()
            return
        }

        AnalyticsUtils.enviarEvento("Traçar Rota", "Consulta", "Convênios", application)

        val origem = LatLng(local.latitude, local.longitude)
        val destino = LatLng(convenio.latitude, convenio.longitude)
        val cor = ContextCompat.getColor(this, R.color.azul)
        val chave = getString(R.string.google_maps_key)

        // The Single is kept in disposables; its result comes back on the main thread because it
        // updates textViewRota.
        disposables.add(
                Single.fromCallable { viewModel!!.buildPolyline(origem, destino, chave, cor) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ rota ->
                            textViewRota.text = getString(R.string.convenios_rota, convenio.nome, rota.second.points.size)
                            textViewRota.visibility = View.VISIBLE
                        }, {
                            // Any failure, including an exception thrown inside buildPolyline,
                            // ends here instead of crashing.
                            Snackbar.make(conteudo, R.string.convenios_erro_rota, Snackbar.LENGTH_SHORT).show()
                        })
        )
    }

    override fun fazerCheckin(convenio: Convenio) {
        val intent = Intent(this, ConveniosCheckinActivity::class.java)
        // The partner travels under the key "convenio"; putExtra needs it to be Serializable or
        // Parcelable for this to compile.
        intent.putExtra("convenio", convenio)
        startActivity(intent)
    }

    // The dialog starts at the user's current score; OK is enabled only for a score above zero.
    override fun avaliar(convenio: Convenio, nota: Int) {
        val ratingBar = CustomRatingBar(this, null)
        // Set before onScoreChanged is assigned, so this starting value triggers no callback.
        ratingBar.score = nota.toFloat()

        val dialog = AlertDialog.Builder(this)
                .setTitle(convenio.nome)
                .setView(ratingBar)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel!!.avaliarLocal(Avaliacao(convenio.id, ratingBar.score.toInt()))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        // Shown first because AlertDialog creates its buttons only then; getButton before show
        // would return null.
        dialog.show()

        val botaoOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        botaoOk.isEnabled = ratingBar.score > 0
        // Assigned after show, so every later touch re-evaluates OK; a touch always gives 1 to 5,
        // which enables it.
        ratingBar.onScoreChanged = object : CustomRatingBar.IRatingBarCallbacks {
            override fun scoreChanged(score: Float) {
                botaoOk.isEnabled = score > 0
            }
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out the location request.
         */
        private const val REQUEST_LOCALIZACAO = 1
    }
}
