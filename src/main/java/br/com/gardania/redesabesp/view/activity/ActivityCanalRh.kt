/*
 * Shows the user's HR channel messages in a list and lets them open one or register a new request.
 * On creation it injects the ViewModel factory, gets a CanalRhViewModel and observes its live
 * data: message lists fill the adapter, errors or empty lists show a placeholder text, and the
 * loading flag drives the swipe-refresh spinner. Tapping an item goes through the ViewModel, and
 * navigation to the detail screen happens in the selected-message observer. The register button
 * opens a form for a result, and the list reloads only when that form reports completion.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.MensagemRH
import br.com.gardania.redesabesp.view.adapter.CanalRhAdapter
import br.com.gardania.redesabesp.viewmodel.CanalRhViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_canal_rh.*

class ActivityCanalRh : BaseActivity(), ActivityCanalRhDelegate {

    companion object {
        /**
         * Result code the registration screen must return for the list to reload; onActivityResult
         * compares it together with REQUEST_CADASTRO.
         */
        val CADASTRO_COMPLETO = 9897
    }

    private var viewModel: CanalRhViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<CanalRhViewModel>

    private val REQUEST_CADASTRO = 8976

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_canal_rh)

        (application as RedeApplication).graph.inject(this)
        // The inject call on the line before must run first, because the lateinit factory throws
        // if it is read before being set.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CanalRhViewModel::class.java)


        val adapter = CanalRhAdapter(this)
        val context = this
        listaCanalRh.layoutManager = (LinearLayoutManager(context))
        listaCanalRh.adapter = adapter
        listaCanalRh.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // A null list becomes an empty one, so a null emission also shows the empty placeholder;
        // rows show the list again and drop the placeholders added after it.
        viewModel!!.mensagens.observe(this, Observer { list ->
            adapter.mensagens = list ?: ArrayList()
            if (adapter.mensagens.isEmpty())
                notifyIsEmpty()
            else { conteudo.removeViews(1, conteudo.childCount - 1); listaCanalRh.visibility = View.VISIBLE }
        })

        // Any error hides the list and shows the placeholder, whatever the error's content.
        viewModel!!.errorMessage.observe(this, Observer {
            notifyIsEmpty()
        })

        viewModel!!.loading.observe(this, Observer {
            // A null loading value stops the spinner.
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        viewModel!!.mensagemSelecionada.observe(this, Observer {
            // Null selections are ignored, so a cleared selection opens no screen.
            it ?: return@Observer

            startActivity(Intent(this, ActivityVisualizarCanalRh::class.java).apply {
                // Only the message's protocolo is passed, under the key "mensagem".
                putExtra("mensagem", it.protocolo)
            })
        })

        adicionar_chamado.setOnClickListener {
            startActivityForResult(Intent(this, ActivityCanalRhCadastro::class.java), REQUEST_CADASTRO)
        }

        swipeRefreshLayout.setOnRefreshListener {
            viewModel!!.refreshItens()
        }

        viewModel!!.getMensagens()

        AnalyticsUtils.enviarEvento("Visualizar Canal RH", "Consulta", "Canal RH", application)
    }

    // Adds a centered text view to conteudo, in place of any added before, and hides the list.
    private fun notifyIsEmpty() {
        conteudo.removeViews(1, conteudo.childCount - 1)
        val textView = TextView(this)
        textView.text = getString(R.string.sem_chamados)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.gravity = Gravity.CENTER
        conteudo.addView(textView)
        listaCanalRh.visibility = View.GONE
    }

    // Called by the adapter through the delegate; this method does not open the detail screen
    // itself.
    override fun mensagemClick(mensagem: MensagemRH) {
        viewModel!!.lerMensagem(mensagem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both codes must match, so a cancelled form or any other result code leaves the list as
        // it is.
        if (requestCode == REQUEST_CADASTRO && resultCode == CADASTRO_COMPLETO) {
            viewModel!!.refreshItens()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getScreenLabel(): String =
        "CanalRh"
}
