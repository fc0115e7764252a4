/*
 * Shows the bookable time slots of one space on one date, and sends the chosen range on to the
 * booking summary. onCreate reads the space, date and booking from the intent extras. It then
 * injects the factory, builds the view model, binds the observers and asks for the schedule. The
 * view model's horarios fill the adapter, where the user marks a range; errorMessage shows a
 * snackbar and usuario sets the adapter's user name. On advance, the first and last marked slots
 * become the meeting's start and end, and these go with the booking into the next screen's intent.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.model.entidade.Espaco
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.model.remote.consultas.ReservaReuniaoConsulta
import br.com.gardania.redesabesp.view.adapter.ScheduleAdapter
import br.com.gardania.redesabesp.viewmodel.ScheduleViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.util.Date

import javax.inject.Inject

import org.jetbrains.anko.longToast

class ScheduleActivity : BaseActivity(), ScheduleActivityDelegate {

    private lateinit var adapter: ScheduleAdapter

    private var viewModel: ScheduleViewModel? = null
    private var reserva: Reserva = Reserva()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ScheduleViewModel>

    companion object {
        const val sdf                       = "dd-MM-yyyy"
        const val RESERVA                   = "reserva"
        const val REUNIAO                   = "reuniao"
        const val HORARIO_AGENDADO          = "HORARIO_AGENDADO"
        const val DATA_SELECIONADA_TITULO   = "dataSelecionadaTitulo"
        const val DATA_SELECIONADA_RESERVA  = "dataSelecionadaReserva"
    }

    override fun onCreate(savedInstanceState: Bundle?){

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)

        // All of these extras are required: a missing bundle, date or reserva throws at these !!
        // checks and casts.
        val tituloDataSelecionada = intent.extras!![DATA_SELECIONADA_TITULO].toString()
        val dataSelecionada = intent.extras!![DATA_SELECIONADA_RESERVA] as Date
        val idEspaco = intent.extras!!.getInt("espaco_id")
        val nomeEspaco = intent.extras!!.getString("espaco_nome")
        val localEspaco = intent.extras!!.getString("espaco_local")
        val reserva = intent.extras!!["reserva"] as Reserva

        adapter = ScheduleAdapter()
        findViewById<TextView>(R.id.app_title).text = tituloDataSelecionada

        (application as RedeApplication).graph.inject(this)

        // Must follow the injection above, because viewModelFactory is lateinit and reading it
        // before then throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ScheduleViewModel::class.java)

        // The observers are attached before the schedule is requested.
        doBindings()

        // The view model gets the date with slashes turned into dashes, so 05/03/2019 becomes
        // 05-03-2019.
        viewModel?.getSchedule(idEspaco, tituloDataSelecionada.replace("/","-"), reserva)

        val tipoReserva = intent?.getSerializableExtra("TIPO_RESERVA")

        findViewById<Button>(R.id.button_avancar).setOnClickListener {
            val intent = Intent(this, ResumoReservaActivity::class.java)
            intent.putExtra("TIPO_RESERVA", tipoReserva)
            // Each press fills the booking with the chosen date and a new Espaco built from the
            // space extras.
            reserva.data = dataSelecionada
            reserva.espaco = Espaco()
            reserva.espaco?.id = idEspaco
            reserva.espaco?.local = localEspaco
            reserva.espaco?.nome  = nomeEspaco

            Thread.sleep(800)

            // firstSelected stays -1 while no slot is marked, and then only a toast is shown.
            if(adapter.firstSelected != -1){
                val inicio =  adapter.horarios[adapter.firstSelected].horario
                // The end time is the slot after the last marked one in the full schedule. With
                // scheduleComplete [08:00, 08:30, 09:00] and 08:30 marked last, fim is 09:00. The
                // last marked slot needs a successor in scheduleComplete, or this lookup throws.
                var fim = viewModel?.scheduleComplete!![viewModel?.scheduleComplete
                        ?.indexOf(adapter.horarios[adapter.lastSelected].horario)!! + 1]

                intent.putExtra("reuniao", "$inicio até $fim")
                intent.putExtra("reserva", reserva)
                val horarioAgendado = ReservaReuniaoConsulta()

                // Start and end become full timestamps with seconds, for example 05-03-2019
                // 08:00:00.
                horarioAgendado.inicio = "${tituloDataSelecionada.replace("/","-")} $inicio:00"
                horarioAgendado.fim = "${tituloDataSelecionada.replace("/","-")} $fim:00"
                horarioAgendado.id = reserva.id

                intent.putExtra(HORARIO_AGENDADO, horarioAgendado)
                startActivity(intent)
            }else{
                longToast("Necessário selecionar 1 horário")
            }

        }
    }

    private fun doBindings() {
        observeSchedule()
        observeUsuario()
    }

    private fun observeSchedule() {
        viewModel?.horarios?.observe(this, Observer { list ->
            findViewById<RecyclerView>(R.id.listaHorarops).adapter = adapter
            // Each new emission replaces the adapter's slots, and a null list throws at the !!
            // check.
            adapter.horarios = list!!
            findViewById<RecyclerView>(R.id.listaHorarops).layoutManager =  LinearLayoutManager(this)
            adapter.notifyDataSetChanged()
        })

        viewModel?.errorMessage?.observe(this, Observer {
            val snackbar = Snackbar.make(findViewById<ConstraintLayout>(R.id.root), it.orEmpty(), Snackbar.LENGTH_LONG)
            // Allows up to 8 lines of message text, so long errors are not cut off.
            snackbar.view.findViewById<TextView>(android.support.design.R.id.snackbar_text).maxLines = 8
            snackbar.view.findViewById<TextView>(android.support.design.R.id.snackbar_text).minLines = 1
            snackbar.show()
            // Makes btnConcluir clickable again once an error has been shown.
            findViewById<Button>(R.id.btnConcluir).isClickable = true
        })
    }

    private fun observeUsuario() {
        viewModel?.usuario?.observe(this, Observer {usuario ->

            var nome = ""

            // Capitalizes each word of the user's name
            usuario?.nome?.toLowerCase()?.split(' ')?.forEach {
                // The name is lowercased, split on single spaces and each piece trimmed. Repeated
                // spaces give empty pieces, which add only a space. Every word is followed by a
                // space, so MARIA SILVA becomes "Maria Silva " with a trailing space.
                val parteNome = StringBuilder(it.trim())
                if (parteNome.isNotEmpty()) parteNome.setCharAt(0, Character.toUpperCase(parteNome[0]))
                nome += "$parteNome "
            }

            adapter.userName = nome
        })

    }

    override fun getScreenLabel() = "Horários sala de reunião"

    override fun saveReserva(inicio: String, fim: String) {

    }
}
