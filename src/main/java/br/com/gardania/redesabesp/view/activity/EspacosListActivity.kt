/*
 * Lists the spaces that can be reserved and opens a booking screen for the one tapped, with the
 * reservation kind read from the launching intent deciding both which list is loaded and which
 * screen opens. onCreate wires the adapter, which calls back through the delegate, and subscribes
 * to the view model's spaces, error and loading streams. The list itself is requested in onResume
 * and on pull-to-refresh, through getEspacos.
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
import br.com.gardania.redesabesp.common.enumeration.CodigoReservaEnum
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.Espaco
import br.com.gardania.redesabesp.view.adapter.EspacosAdapter
import br.com.gardania.redesabesp.viewmodel.EspacosViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_espacos_list.*

class EspacosListActivity : BaseActivity(), EspacosActivityDelegate {

    private var viewModel: EspacosViewModel? = null
    @Inject lateinit var viewModelFactory: ViewModelFactory<EspacosViewModel>
    // Holds the code passed as the codigoReserva extra; only the coworking and meeting-room codes
    // lead anywhere, and any other value loads nothing and opens nothing.
    private var tipoReserva: Int = 0


    override fun getScreenLabel(): String {
        return "Espa\u00e7os - Reserva"
    }

    // Coworking spaces go to the date screen with id and name, while meeting rooms go to their own
    // calendar and also get the space's local.
    override fun abrirCalendario(espaco: Espaco) {
        if (tipoReserva == CodigoReservaEnum.COWORKING.code) {
            val intent = Intent(this, ReservaDataActivity::class.java)
            intent.putExtra("espaco_id", espaco.id)
            intent.putExtra("espaco_nome", espaco.nome)
            startActivity(intent)
        } else if (tipoReserva == CodigoReservaEnum.SALA_REUNIAO.code) {
            val intent = Intent(this, CalendarioSalaReuniaoActivity::class.java)
            intent.putExtra("espaco_nome", espaco.nome)
            intent.putExtra("espaco_id", espaco.id)
            intent.putExtra("espaco_local", espaco.local)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_espacos_list)
        (application as RedeApplication).graph.inject(this)
        val adapter = EspacosAdapter(this)

        // The launching intent must carry an Int under codigoReserva, because the cast has no
        // fallback.
        tipoReserva = intent.extras["codigoReserva"] as Int

        listaEspacos.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL)
        listaEspacos.addItemDecoration(divider)
        listaEspacos.adapter = adapter

        viewModel = ViewModelProviders.of(
                this, viewModelFactory).get(EspacosViewModel::class.java)

        viewModel?.espacos?.observe(this, Observer<ArrayList<Espaco>> {
            adapter.espacos = it ?: ArrayList()
            // Elvis binds tighter than ==, so a null list counts as size 0 and shows the empty
            // message.
            if (adapter.espacos?.size ?: 0 == 0) {
                ViewUtil.showView(empty_msg)
            } else {
                ViewUtil.goneView(empty_msg)
            }
        })

        viewModel?.errorMessage?.observe(this, Observer {
            // On error the list is emptied and the empty message shown, so stale spaces are not
            // left beside the Snackbar.
            adapter.espacos = ArrayList()
            ViewUtil.showView(empty_msg)
            Snackbar.make(conteudo, it ?: "", Snackbar.LENGTH_SHORT).show()
        })

        viewModel?.loading?.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        swipeRefreshLayout.setOnRefreshListener {
            getEspacos()
        }
    }

    fun getEspacos() {
        if (tipoReserva == CodigoReservaEnum.COWORKING.code) {
            viewModel?.getEspacos()
        } else if (tipoReserva == CodigoReservaEnum.SALA_REUNIAO.code) {
            viewModel?.getEspacosReuniao()
        }
    }

    // Reloading here rather than once in onCreate refreshes the list every time the screen comes
    // back to the front, such as after a booking screen closes.
    override fun onResume() {
        getEspacos()
        super.onResume()
    }
}
