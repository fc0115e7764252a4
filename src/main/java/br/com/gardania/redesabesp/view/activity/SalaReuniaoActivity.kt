/*
 * Shows the user's meeting room reservations in a list and lets them book, edit or delete them.
 * onCreate injects the view model factory, gets the view model, then wires the adapter and the
 * LiveData observers; every onResume reloads the reservations. Status, error, loading and deletion
 * results all reach the screen only through these observers. Deleting starts with a confirmation
 * dialog, and a successful delete triggers another refresh.
 */
package br.com.gardania.redesabesp.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.View

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.CodigoReservaEnum
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.view.adapter.SalaReuniaoAdapter
import br.com.gardania.redesabesp.viewmodel.SalaReuniaoViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.jakewharton.rxbinding2.view.RxView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_sala_reuniao.*

class SalaReuniaoActivity : BaseActivity(), SalaReuniaoActivityDelegate {

    // Filled by the application graph in onCreate, which must happen before the view model is
    // requested.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SalaReuniaoViewModel>

    private var viewModel: SalaReuniaoViewModel? = null
    private var adapter: SalaReuniaoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sala_reuniao)

        (application as RedeApplication).graph.inject(this)
        // The view model is scoped to this activity's lifecycle, so the injection line above must
        // come first.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SalaReuniaoViewModel::class.java)

        doBindings()
    }

    fun doBindings() {
        super.onStart()

        // The adapter is created before any observer is registered, because the observers push
        // lists into it.
        adapter()
        observerReservasStatus()
        observerErroMessage()
        observerLoading()
        observerExcluirStatus()
        observerMessageExcluir()

    }

    fun adapter() {
        adapter = SalaReuniaoAdapter(this)

        recyclerViewSalaReuniao.adapter = adapter
        recyclerViewSalaReuniao.layoutManager = LinearLayoutManager(this)
    }

    //observers
    fun observerReservasStatus() {
        viewModel!!.reservasStatus.observe(this, Observer { status ->

            var reservas = status?.reservas ?: ArrayList()
            // The empty text is hidden, not removed, when at least one reservation arrives.
            if (reservas.size > 0) {
                ViewUtil.invisibleView(salaReuniaoTextViewEmpty)
            } else {
                ViewUtil.showView(salaReuniaoTextViewEmpty)
            }

            if (reservas.size > 1) {
                // Sorts the received list in place by data, ascending.
                reservas.sortBy { it.data }
            }

            adapter?.reservas = reservas


            // A missing status shows a maximum of 0.
            salaReuniaoTextViewReservaInfo.text = getString(R.string.reserva_informacao, status?.qtdMaxReservas ?: 0)

            // A blocked status removes the reserve button from the layout; a missing one leaves it.
            salaReuniaoFabReservar.visibility = if (status?.bloqueado == true) View.GONE else View.VISIBLE

            // Runs after setReservas, so the adapter's count decides the empty text last: 0 items
            // shows it, any other count removes it.
            salaReuniaoTextViewEmpty.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
        })

        // The click subscription is kept in the activity's disposables.
        disposables.add(RxView.clicks(salaReuniaoFabReservar).subscribe {
            reservar(CodigoReservaEnum.SALA_REUNIAO.code)
        })

        salaReuniaoSwipeRefreshLayout.setOnRefreshListener {
            viewModel!!.refreshItens()
        }
    }

    fun observerErroMessage() {
        // On error the list is cleared and the empty text shown, with a default message when none
        // is given.
        viewModel!!.errorMessage.observe(this, Observer { message ->
            Snackbar.make(salaReuniaoConteudo, message ?: "Houve um problema ao consultar o servidor. Verifique sua conexão.", Snackbar.LENGTH_SHORT).show()

            ViewUtil.showView(salaReuniaoTextViewEmpty)
            adapter?.reservas = ArrayList()
        })
    }

    fun observerLoading() {
        viewModel!!.loading.observe(this, Observer { loading ->
            salaReuniaoSwipeRefreshLayout.isRefreshing = loading ?: false
        })
    }

    fun observerExcluirStatus() {
        // Only a true status reloads the list; false changes nothing on screen.
        viewModel?.statusExcluir?.observe(this, Observer { status ->
            if (status!!) {
                viewModel?.refreshItens()
            }
        })
    }

    fun observerMessageExcluir() {
        viewModel?.messageExcluir?.observe(this, Observer { s ->
            ViewUtil.toastLong(s ?: "Reserva excluída com sucesso", this)
        })
    }

    override fun getScreenLabel(): String {
        return "Reserva de sala"
    }

    // Logs an analytics event, then hands the delete to the view model; the outcome comes back
    // through statusExcluir and messageExcluir.
    override fun excluirReserva(reserva: Reserva) {
        AnalyticsUtils.enviarEvento("Excluir reserva Sala Reunião", "Exclusão", "Sala de Reunião", this.application)
        viewModel!!.excluirReserva(reserva)
    }

    override fun editarReserva(reserva: Reserva) {
        AnalyticsUtils.enviarEvento("Alterar reserva Sala Reunião", "Atualização", "Sala de Reunião", this.application)
        // The calendar screen gets the reservation under the "reserva" extra to edit it.
        val intent = Intent(this, CalendarioSalaReuniaoActivity::class.java)
        intent.putExtra("reserva", reserva)
        startActivity(intent)
    }

    override fun callDialog(reserva: Reserva) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.deseja_excluir_reserva_sala))
        // Only the positive button leads to excluirReserva; the negative one just closes the
        // dialog.
        builder.setPositiveButton(R.string.sim, {
            _: DialogInterface, _: Int -> excluirReserva(reserva)
        })
        builder.setNegativeButton(R.string.nao, {
            dialog: DialogInterface, _: Int -> dialog.dismiss()
        })
        val dialog = builder.create()
        dialog.show()
    }

    private fun reservar(codigoReserva: Int) {
        val intent = Intent(this, EspacosListActivity::class.java)
        intent.putExtra("codigoReserva", codigoReserva)
        // If the spaces list is already in the back stack, the activities above it are finished
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onResume() {
        // Reloads on every resume, so returning from booking or editing shows fresh data.
        viewModel!!.getReservas()
        super.onResume()
    }
}
