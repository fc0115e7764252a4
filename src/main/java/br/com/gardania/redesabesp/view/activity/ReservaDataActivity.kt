/*
 * Lets the user pick a day and one or more shifts for reserving a space, then sends the
 * reservation on to ResumoReservaActivity. onCreate reads either an existing Reserva or a space id
 * from the intent, asks the view model for the space, and on each delivery rebuilds the calendar:
 * a date range, days blocked by the space's indisponibilidades and by weekdays it is closed, all
 * drawn through DisableDayDecorator. Tapping a date resets the three shift buttons and shows only
 * those the space offers that weekday. Each button flips a boolean flag, habilitarBotaoAvancar
 * derives buttonAvancar from the flags, and the buttonAvancar click rebuilds reserva's horarios
 * from them.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.TurnoEnum
import br.com.gardania.redesabesp.model.entidade.Espaco
import br.com.gardania.redesabesp.model.entidade.Indisponibilidade
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.model.entidade.Turno
import br.com.gardania.redesabesp.view.decorator.DisableDayDecorator
import br.com.gardania.redesabesp.viewmodel.ReservaDataViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.jakewharton.rxbinding2.view.RxView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_reserva_data.*

class ReservaDataActivity : BaseActivity() {

    // Filled by the application graph in onCreate; ViewModelProviders reads it right after, so
    // injection has to come first.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ReservaDataViewModel>

    private var viewModel: ReservaDataViewModel? = null

    // Reassigned to a fresh Calendar for each unavailability in loadIndisponibilidade; being
    // lateinit, reading it before any unavailability is loaded throws.
    lateinit var currentCalendar: Calendar

    // Comes from the RESERVA extra when editing, otherwise starts as an empty Reserva; its espaco,
    // horarios and data are all rewritten on this screen before it is passed on.
    private var reserva: Reserva? = null
    private var espaco: Espaco? = null
    private var espacoId: Int? = null

    // Selection flags for the three shift buttons; habilitarBotaoAvancar and the buttonAvancar
    // click read only these, so any code that recolors a button must update its flag too.
    private var btnTurnoMatutino = false
    private var btnTurnoVespertino = false
    private var btnTurnoNoturno = false
    private var ID_ACTIVITY = 3
    // Set together with diaASerSelecionado only when a Reserva extra exists, which is why the
    // observer checks initialization before reading either.
    lateinit var turnosSelecionados: ArrayList<Turno>
    lateinit var diaASerSelecionado: Reserva
    // Stays null until the user taps a date; resumoReserva then falls back to the date already in
    // reserva.
    private var dataSelecionada: Date? = null

    // Both lists only grow; indisponiveis is what the decorator and the date listener consult, and
    // a repeated loadCalendario appends the same days again, which contains checks tolerate.
    private var datasIndisponiveis: ArrayList<Calendar> = ArrayList()
    private var indisponiveis: ArrayList<CalendarDay> = ArrayList()
    // Calendar title pattern: full month name then four-digit year, in the device locale.
    val sdfMesAno = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reserva_data)

        (application as RedeApplication).graph.inject(this)
        // Must follow the inject call, since viewModelFactory is lateinit until then.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReservaDataViewModel::class.java)
        // Only this editing path initializes diaASerSelecionado and turnosSelecionados; a Reserva
        // whose getHorarios is null throws here.
        if (intent.getSerializableExtra(RESERVA) != null) {
            reserva = intent.getSerializableExtra(RESERVA) as Reserva
            diaASerSelecionado = intent.getSerializableExtra(RESERVA) as Reserva
            turnosSelecionados = diaASerSelecionado.horarios ?: throw NullPointerException()
        }
        if (reserva != null) {
            espacoId = reserva?.espaco?.id
            espaco = if (reserva != null) reserva!!.espaco else null
        } else {
            // A new reservation takes its space from ESPACO_ID; getInt yields 0 when the key is
            // absent.
            espacoId = intent.extras.getInt(ESPACO_ID)
            reserva = Reserva()
        }
        // Triggers the space load; a null espacoId is sent as -1.
        viewModel?.getEspaco(espacoId?.toLong() ?: -1)

        // Each emission replaces espaco, copies it into reserva (getDaysBetweenDates reads it from
        // there), rebuilds the calendar, and for an edit preselects the stored day and shifts.
        viewModel?.espaco?.observe(this, Observer { itemResponseModel ->
            espaco = itemResponseModel
            reserva?.espaco = espaco
            loadCalendario()
            // Only an existing reservation brings a day to preselect
            if (::diaASerSelecionado.isInitialized) {
                diaASerSelecionado.data?.let {
                    val day = CalendarDay.from(diaASerSelecionado.data)

                    val cal = Calendar.getInstance()
                    // The stored instant is placed in a calendar in the America/Sao_Paulo zone, so
                    // the highlighted day and the page shown follow that zone's year, month and
                    // day.
                    cal.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
                    cal.time = diaASerSelecionado.data

                    findViewById<MaterialCalendarView>(R.id.calendarView2).setDateSelected(cal, true)
                    findViewById<MaterialCalendarView>(R.id.calendarView2).currentDate = CalendarDay.from(cal)
                    val day1 = CalendarDay.from(diaASerSelecionado.data)
                    val calendar = day1.calendar
                    // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 matches the 0-based
                    // diaDaSemana; a Wednesday gives 4 - 1 = 3.
                    val diaSemana = calendar.get(Calendar.DAY_OF_WEEK) - 1

                    // Only the first entry for that weekday is used; with none, no shift button
                    // becomes visible.
                    val horarioFuncionamento = espaco?.dias?.firstOrNull { it.diaDaSemana == diaSemana }
                    horarioFuncionamento?.let {
                        it.horarios?.forEach {
                            when {

                                it.turno == TurnoEnum.MATUTINO -> {
                                    buttonMatutino.visibility = View.VISIBLE
                                }
                                it.turno == TurnoEnum.VESPERTINO -> {
                                    buttonVespertino.visibility = View.VISIBLE
                                }
                                it.turno == TurnoEnum.NOTURNO -> {
                                    buttonNoturno.visibility = View.VISIBLE
                                }
                                else -> {
                                    buttonMatutino.visibility = View.GONE
                                    buttonVespertino.visibility = View.GONE
                                    buttonNoturno.visibility = View.GONE
                                }
                            }
                            Log.i("TESTE", it.turno.toString() + "")

                        }
                    }
                    // loadHorarios right after sets it again from the restored flags.
                    buttonAvancar.isEnabled = false

                    loadHorarios(turnosSelecionados)
                }
            }

        })

        // Clicks arrive as an Rx stream whose subscription is kept in the activity's
        // disposables.
        disposables.add(RxView.clicks(buttonAvancar).subscribe {
            if (reserva != null) {
                // Starting from an empty list means repeated taps never stack duplicate shifts;
                // the result mirrors only the current flags.
                reserva!!.horarios = ArrayList()
            }

            linearLayoutTurnos.childCount

            // Only Button children of linearLayoutTurnos matched by id count, and shifts are added
            // in layout order.
            for (i in 0 until linearLayoutTurnos.childCount) {
                val v = linearLayoutTurnos.getChildAt(i)

                if (v is Button) {
                    when (v.id) {
                        R.id.buttonMatutino -> {
                            val turno = Turno()
                            if (btnTurnoMatutino) {
                                turno.turno = TurnoEnum.MATUTINO
                                reserva?.horarios?.add(turno)
                            }
                        }
                        R.id.buttonVespertino -> {
                            val turno = Turno()
                            if (btnTurnoVespertino) {
                                turno.turno = TurnoEnum.VESPERTINO
                                reserva?.horarios?.add(turno)
                            }
                        }
                        R.id.buttonNoturno -> {
                            val turno = Turno()
                            if (btnTurnoNoturno) {
                                turno.turno = TurnoEnum.NOTURNO
                                reserva?.horarios?.add(turno)
                            }
                        }

                    }
                }
            }
            resumoReserva()
        })


        // Turning off greys the button and disables buttonAvancar, turning on does the reverse,
        // but habilitarBotaoAvancar then recomputes from all three flags; e.g. with the afternoon
        // shift still selected, turning the morning off leaves buttonAvancar enabled.
        buttonMatutino.setOnClickListener({ _ ->
            btnTurnoMatutino = if (btnTurnoMatutino) {
                buttonMatutino.setBackgroundResource(R.drawable.rounded_background_disabled)
                buttonMatutino.setTextColor(Color.rgb(77, 77, 77))

                buttonAvancar.isEnabled = false
                false
            } else {
                buttonMatutino.setBackgroundResource(R.drawable.rounded_button_enable)
                buttonMatutino.setTextColor(Color.rgb(255, 255, 255))

                buttonAvancar.isEnabled = true
                true
            }
            habilitarBotaoAvancar()
        })

        buttonVespertino.setOnClickListener({ _ ->

            btnTurnoVespertino = if (btnTurnoVespertino) {
                buttonVespertino.setBackgroundResource(R.drawable.rounded_background_disabled)
                buttonVespertino.setTextColor(Color.rgb(77, 77, 77))

                buttonAvancar.isEnabled = false
                false
            } else {
                buttonVespertino.setBackgroundResource(R.drawable.rounded_button_enable)
                buttonVespertino.setTextColor(Color.rgb(255, 255, 255))

                buttonAvancar.isEnabled = true
                true
            }
            habilitarBotaoAvancar()

        })

        // Unlike the other two, this handler leaves buttonAvancar to the final recompute alone.
        buttonNoturno.setOnClickListener({ _ ->
            btnTurnoNoturno = if (btnTurnoNoturno) {
                buttonNoturno.setBackgroundResource(R.drawable.rounded_background_disabled)
                buttonNoturno.setTextColor(Color.rgb(77, 77, 77))
                false
            } else {
                buttonNoturno.setBackgroundResource(R.drawable.rounded_button_enable)
                buttonNoturno.setTextColor(Color.rgb(255, 255, 255))

                true
            }
            habilitarBotaoAvancar()
        })

    }

    // Shows each shift button whose shift is absent from turnos; contains relies on Turno's
    // equality for these freshly built objects, and a null list throws.
    private fun verificarTurnos(turnos: ArrayList<Turno>?) {
        val matutino = Turno()
        matutino.turno = TurnoEnum.MATUTINO
        val vespertino = Turno()
        vespertino.turno = TurnoEnum.VESPERTINO
        val noturno = Turno()
        noturno.turno = TurnoEnum.NOTURNO

        if (turnos == null) {
            throw NullPointerException()
        } else if (!turnos.contains(matutino)) {
            buttonMatutino.visibility = View.VISIBLE
        }

        if (!turnos.contains(vespertino)) {
            buttonVespertino.visibility = View.VISIBLE
        }

        if (!turnos.contains(noturno)) {
            buttonNoturno.visibility = View.VISIBLE
        }

    }

    // Does nothing until espaco is known; order matters: createCalendar sets range and listener,
    // loadIndisponibilidade fills the blocked lists, then disableDays hands them to the decorator.
    private fun loadCalendario() {
        if (espaco != null) {
            createCalendar()
            loadIndisponibilidade(espaco?.indisponibilidades)
            disableDays()
        }
    }

    // Marks each stored shift as visible, enabled and selected by setting its flag; any other
    // turno value greys the text of all three buttons. buttonAvancar is recomputed only for a
    // non-null list.
    private fun loadHorarios(turnosSelecionados: ArrayList<Turno>?) {
        turnosSelecionados?.let {
            it.forEach {
                when {
                    it.turno == TurnoEnum.MATUTINO -> {
                        buttonMatutino.isEnabled = true
                        buttonMatutino.visibility = View.VISIBLE
                        buttonMatutino.setBackgroundResource(R.drawable.rounded_button_enable)
                        buttonMatutino.setTextColor(Color.rgb(255, 255, 255))
                        btnTurnoMatutino = true
                    }
                    it.turno == TurnoEnum.VESPERTINO -> {
                        buttonVespertino.isEnabled = true
                        buttonVespertino.visibility = View.VISIBLE
                        buttonVespertino.setBackgroundResource(R.drawable.rounded_button_enable)
                        buttonVespertino.setTextColor(Color.rgb(255, 255, 255))
                        btnTurnoVespertino = true
                    }

                    it.turno == TurnoEnum.NOTURNO -> {
                        buttonNoturno.isEnabled = true
                        buttonNoturno.visibility = View.VISIBLE
                        buttonNoturno.setBackgroundResource(R.drawable.rounded_button_enable)
                        buttonNoturno.setTextColor(Color.rgb(255, 255, 255))
                        btnTurnoNoturno = true
                    }
                    else ->{
                        buttonMatutino.setTextColor(Color.rgb(77, 77, 77))
                        buttonVespertino.setTextColor(Color.rgb(77, 77, 77))
                        buttonNoturno.setTextColor(Color.rgb(77, 77, 77))

                    }
                }
            }
        }
        if (turnosSelecionados != null) {
            habilitarBotaoAvancar()
        }
    }

    // Sets the range from yesterday to two months from now; e.g. opened on the 10th, the range
    // ends on the 10th two months later. getDaysBetweenDates later raises the minimum to now.
    private fun createCalendar() {
        val initDate = Calendar.getInstance()
        initDate.add(Calendar.DATE, -1)


        val finalDate = Calendar.getInstance()
        finalDate.add(Calendar.MONTH, +2)

        buttonAvancar.isEnabled = false

        calendarView2.state().edit()
                .setMinimumDate(CalendarDay.from(initDate))
                .setMaximumDate(CalendarDay.from(finalDate))
                .commit()
        calendarView2.setHeaderTextAppearance(R.color.event_calendar)

        val corPadrao = Color.rgb(77, 77, 77)

        // Every tap first hides, greys and deselects all shift buttons, so choices for the
        // previous day never carry over to the new one.
        calendarView2.setOnDateChangedListener { _, date, _ ->
            dataSelecionada = date.date
            buttonAvancar.isEnabled = false

            buttonMatutino.visibility = View.GONE
            buttonVespertino.visibility = View.GONE
            buttonNoturno.visibility = View.GONE

            buttonMatutino.setTextColor(corPadrao)
            buttonVespertino.setTextColor(corPadrao)
            buttonNoturno.setTextColor(corPadrao)

            btnTurnoMatutino = false
            btnTurnoVespertino = false
            btnTurnoNoturno = false

            buttonMatutino.setBackgroundResource(R.drawable.rounded_background_disabled)
            buttonVespertino.setBackgroundResource(R.drawable.rounded_background_disabled)
            buttonNoturno.setBackgroundResource(R.drawable.rounded_background_disabled)

            // Today is allowed since isBefore is strict; past or blocked days leave every shift
            // button hidden.
            if (!date.isBefore(CalendarDay.today()) && !indisponiveis.contains(date)) {

                val day = date
                val calendar = day.calendar
                val diaSemana = calendar.get(Calendar.DAY_OF_WEEK) - 1

                // Same lookup as in the observer: first entry whose diaDaSemana equals DAY_OF_WEEK
                // minus 1.
                val horarioFuncionamento = espaco?.dias?.firstOrNull { it.diaDaSemana == diaSemana }
                horarioFuncionamento?.let {
                    it.horarios?.forEach {
                        when {

                            it.turno == TurnoEnum.MATUTINO -> {
                                buttonMatutino.visibility = View.VISIBLE
                            }
                            it.turno == TurnoEnum.VESPERTINO -> {
                                buttonVespertino.visibility = View.VISIBLE
                            }
                            it.turno == TurnoEnum.NOTURNO -> {
                                buttonNoturno.visibility = View.VISIBLE
                            }
                            else -> {
                                buttonMatutino.visibility = View.GONE
                                buttonVespertino.visibility = View.GONE
                                buttonNoturno.visibility = View.GONE
                            }
                        }
                        Log.i("TESTE", it.turno.toString() + "")

                    }
                }
                buttonAvancar.isEnabled = false
            }

        }
    }

    // Restores selection styling and flags for stored shifts without touching visibility; a null
    // list throws through !!, and values outside the three cases are ignored.
    private fun activeButtons(turnosSelecionados: ArrayList<Turno>?) {

        turnosSelecionados!!.let {
            it.forEach {
                when (it.turno) {
                    TurnoEnum.MATUTINO -> {
                        buttonMatutino.setBackgroundResource(R.drawable.rounded_button_enable)
                        buttonMatutino.setTextColor(Color.rgb(255, 255, 255))
                        buttonVespertino.isEnabled = true
                        btnTurnoMatutino = true
                        buttonAvancar.isEnabled = true
                    }
                    TurnoEnum.VESPERTINO -> {
                        buttonVespertino.setBackgroundResource(R.drawable.rounded_button_enable)
                        buttonVespertino.setTextColor(Color.rgb(255, 255, 255))
                        buttonVespertino.isEnabled = true
                        btnTurnoVespertino = true
                        buttonAvancar.isEnabled = true
                    }

                    TurnoEnum.NOTURNO -> {
                        buttonNoturno.setBackgroundResource(R.drawable.rounded_button_enable)
                        buttonNoturno.setTextColor(Color.rgb(255, 255, 255))
                        buttonNoturno.isEnabled = true
                        btnTurnoNoturno = true
                        buttonAvancar.isEnabled = true
                    }
                    else -> {}
                }
            }
        }
    }

    // Sole rule for buttonAvancar: enabled exactly when at least one shift flag is set.
    private fun habilitarBotaoAvancar() {
        buttonAvancar.isEnabled = btnTurnoMatutino || btnTurnoVespertino || btnTurnoNoturno
    }

    // A tapped date becomes reserva.data; otherwise the date already in reserva is kept, as for an
    // edit left on its day. Setting and reading back a Calendar's time yields the same instant
    // whatever its zone, so reserva.data ends up equal to the chosen date.
    private fun resumoReserva() {
        val intent = Intent(this, ResumoReservaActivity::class.java)

        if (dataSelecionada != null) {
            reserva?.data = dataSelecionada
            val cal = Calendar.getInstance()
            cal.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
            cal.time = dataSelecionada
            reserva?.data = cal.time
        }else{
            val calOld = Calendar.getInstance()
            calOld.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
            // reserva.data must be non-null here, since Calendar.setTime rejects null.
            calOld.time = reserva?.data
            reserva?.data = Date()
            reserva?.data = calOld.time
        }

        // Sent under the same RESERVA key that onCreate reads.
        intent.putExtra(RESERVA, reserva)
        startActivity(intent)
    }



    // Each unavailability date is turned into a Calendar in the default locale and a CalendarDay
    // for the decorator; resetting DAY_OF_YEAR to its own value leaves the date unchanged. A null
    // list skips straight to the weekday pass.
    private fun loadIndisponibilidade(indisponibilidades: ArrayList<Indisponibilidade>?) {
        indisponibilidades?.forEach {
            currentCalendar = Calendar.getInstance(Locale.getDefault())
            currentCalendar.time = it.data
            currentCalendar.set(Calendar.DAY_OF_YEAR, currentCalendar.get(Calendar.DAY_OF_YEAR))
            datasIndisponiveis.add(currentCalendar)
            indisponiveis.add(CalendarDay.from(currentCalendar))
        }
        getDaysBetweenDates()
    }

    // Marks as unavailable every day of the next two months on which the space is not open
    fun getDaysBetweenDates() {
        val start = GregorianCalendar()
        val end = Calendar.getInstance()
        end.add(Calendar.DATE, 0)
        val initDate = end
        val finalDate = Calendar.getInstance()
        finalDate.add(Calendar.MONTH, +2)

        // Raises the minimum selectable date to now, replacing createCalendar's yesterday.
        calendarView2.state().edit().setMinimumDate(Calendar.getInstance()).commit()
        start.time = initDate.time

        val diasDeAtendimento = ArrayList<Int>()

        // diaDaSemana starts at 0, Calendar.DAY_OF_WEEK starts at 1
        for (i in 0 until (reserva?.espaco?.dias?.size ?: throw NullPointerException())) {
            diasDeAtendimento.add((reserva?.espaco?.dias?.get(i)?.diaDaSemana ?: throw NullPointerException()) + 1)
        }

        // Walks one day at a time from now to two months ahead, inclusive; date is the same object
        // as start, so each blocked day is copied into a new Calendar before start moves on.
        while (!start.time.after(finalDate.time)) {
            val date = start
            if (!diasDeAtendimento.contains(date.get(Calendar.DAY_OF_WEEK)) ) {

                val indisponivel = Calendar.getInstance()
                indisponivel.time = start.time
                datasIndisponiveis.add(indisponivel)
                indisponiveis.add(CalendarDay.from(indisponivel))
            }
            start.add(Calendar.DATE, 1)
        }
    }

    // Must run after loadIndisponibilidade so the decorator gets the complete indisponiveis list;
    // also applies the month-year title format.
    fun disableDays() {

        calendarView2.addDecorator(DisableDayDecorator(indisponiveis))
        calendarView2.setTitleFormatter(DateFormatTitleFormatter(sdfMesAno))

    }

    override fun getScreenLabel(): String {
        return "Reserva de sala"
    }

    companion object {

        /**
         * Intent extra keys; RESERVA and ESPACO_ID are read in onCreate, and RESERVA is also
         * written by resumoReserva.
         */
        const val RESERVA = "reserva"
        const val ESPACO_ID = "espaco_id"
        const val ESPACO_NOME = "espaco_nome"
        const val ESPACO_LOCAL = "espaco_local"
    }

}
