/*
 * Lists the user's coworking reservations and lets them add, edit or delete one. onCreate connects
 * a MinhasReservasAdapter, a single ExcluirReservaDialogFragment and the view model's LiveData
 * streams to the views, and the adapter and dialog call back through
 * MinhasReservasListActivityDelegate. A deletion runs from the dialog to excluirReserva and then
 * to the view model, and its statusExcluir and messageExcluir results reload the list and close
 * the dialog. The list is fetched on every onResume, which relies on onCreate having created the
 * view model.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.CodigoReservaEnum
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.view.adapter.MinhasReservasAdapter
import br.com.gardania.redesabesp.view.fragment.ExcluirReservaDialogFragment
import br.com.gardania.redesabesp.viewmodel.MinhasReservasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.jakewharton.rxbinding2.view.RxView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_minhas_reservas.*

class MinhasReservasListActivity : BaseActivity(), MinhasReservasListActivityDelegate {

    private var viewModel: MinhasReservasViewModel? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MinhasReservasViewModel>

    // One dialog instance is reused for every deletion, so callDialog must set its reserva before
    // each show.
    private var fragmentExclusao = ExcluirReservaDialogFragment()

    override fun getScreenLabel(): String {
        return "Minhas Reservas"
    }

    override fun callDialog(reserva: Reserva) {
        fragmentExclusao.reserva = reserva
        fragmentExclusao.show(supportFragmentManager,"tag")
    }

    // Only starts the deletion. The result comes back through the statusExcluir and messageExcluir
    // observers.
    override fun excluirReserva(reserva: Reserva) {
        AnalyticsUtils.enviarEvento("Excluir reserva Coworking", "Exclusão", "Coworking", application)
        viewModel!!.excluirReserva(reserva)
    }

    override fun editarReserva(reserva: Reserva) {
        AnalyticsUtils.enviarEvento("Alterar reserva Coworking", "Atualização", "Coworking", application)
        // The chosen reservation goes to the edit screen under the "reserva" extra.
        val intent = Intent(this, ReservaDataActivity::class.java)
        intent.putExtra("reserva", reserva)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_minhas_reservas)

        (application as RedeApplication).graph.inject(this)

        // Typed as the delegate so the adapter and dialog see only the callback interface.
        val self : MinhasReservasListActivityDelegate = this

        val adapter = MinhasReservasAdapter(self)
        recyclerViewCoworking.layoutManager = LinearLayoutManager(this)
        recyclerViewCoworking.adapter = adapter

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MinhasReservasViewModel::class.java)

        // This must come after the view model is created, since the dialog uses it directly.
        fragmentExclusao.viewModel = viewModel!!
        fragmentExclusao.delegate = self

        viewModel!!.reservasStatus.observe(this, Observer { reservasStatus ->
            var reservas = reservasStatus?.reservas ?: arrayListOf()
            if (reservas.isNotEmpty()) {
                ViewUtil.invisibleView(textViewEmpty)
            } else {
                ViewUtil.showView(textViewEmpty)
            }

            if(reservas.size > 1) {
                // Sorts the received list in place, ascending by data, so the adapter gets it
                // already ordered.
                reservas.sortBy { it.data }
            }
            adapter.reservas = reservas

            // Falls back to 0 when the status or its limit is null.
            textViewReservaInfo.text = getString(R.string.reserva_informacao, reservasStatus?.qtdMaxReservas ?: 0)
            fabReservar.visibility = if (reservasStatus?.bloqueado!!) View.GONE else View.VISIBLE

            // The final visibility of the empty-state text is set from the adapter's item count.
            textViewEmpty.visibility =  if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        })

        viewModel!!.errorMessage.observe(this, Observer {
            // A null message is replaced by a generic connection warning, and the list is then
            // cleared.
            val msg = it ?: "Houve um problema ao consultar o servidor. Verifique sua conexão."
            Snackbar.make(conteudo, msg, Snackbar.LENGTH_SHORT).show()
            ViewUtil.showView(textViewEmpty)
            adapter.reservas = arrayListOf()
        })

        viewModel!!.loading.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        viewModel?.statusExcluir?.observe(this, Observer {
            // A true result reloads the reservations so the deleted one disappears.
            if (it!!) {
                viewModel?.refreshItens()
            }
        })

        // The click subscription is kept in the activity's disposables collection.
        disposables.add(RxView.clicks(fabReservar).subscribe {
            reservar(CodigoReservaEnum.COWORKING.code)
        })

        swipeRefreshLayout.setOnRefreshListener {
            viewModel!!.refreshItens()
        }

        viewModel?.messageExcluir?.observe(this, Observer { msg->
            ViewUtil.toastLong(msg?: "Reserva excluída com sucesso",this)
            fragmentExclusao.dismiss()
        })
    }

    private fun reservar(codigoReserva: Int) {
        val newReserva = Intent(this, EspacosListActivity::class.java)
        newReserva.putExtra("codigoReserva", codigoReserva)
        // CLEAR_TOP brings an existing EspacosListActivity forward and removes the activities
        // above it in the task.
        newReserva.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(newReserva)
    }

    override fun onResume() {
        // Reloads on every resume, so changes made on the edit or new-reservation screens show up
        // on return.
        viewModel!!.getReservas()
        super.onResume()
    }
}
