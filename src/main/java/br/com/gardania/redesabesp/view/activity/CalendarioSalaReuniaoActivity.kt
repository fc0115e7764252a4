/*
 * Shows a month calendar for one meeting space, limited to today through two months ahead, and
 * opens ScheduleActivity for the chosen day. onCreate takes an existing Reserva from the intent or
 * starts a new one for a space id, asks ReservaDataViewModel for that space and observes it. Each
 * emitted space runs loadCalendario. That step sets the date limits and the tap listener, then
 * collects blocked days: the space's indisponibilidades plus every weekday it does not open. Last,
 * it adds a decorator built on the same indisponiveis list that the listener checks.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.CodigoReservaEnum
import br.com.gardania.redesabesp.model.entidade.Espaco
import br.com.gardania.redesabesp.model.entidade.Indisponibilidade
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.view.decorator.DisableDayDecorator
import br.com.gardania.redesabesp.viewmodel.ReservaDataViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter

import kotlinx.android.synthetic.main.activity_calendario_sala_reuniao.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class CalendarioSalaReuniaoActivity : BaseActivity() {

    /**
     * Filled by graph.inject in onCreate, which must run before the ViewModelProviders call that
     * uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ReservaDataViewModel>

    private var viewModel: ReservaDataViewModel? = null

    private var espaco: Espaco? = null
    private var reserva: Reserva? = null
    private var espacoId: Int? = null
    /**
     * A new instance is assigned on each loop pass, so every stored entry is a distinct Calendar
     * rather than one shared object.
     */
    lateinit var currentCalendar: Calendar
    val sdfMesAno = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

    /**
     * Blocked days, kept both as Calendar objects and as CalendarDay values; only indisponiveis is
     * read by the listener and the decorator.
     */
    private var datasIndisponiveis = ArrayList<Calendar>()
    private var indisponiveis = ArrayList<CalendarDay>()

    override fun getScreenLabel(): String {
        return "Calendário salas de reunião"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendario_sala_reuniao)
        (application as RedeApplication).graph.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReservaDataViewModel::class.java)

        if (intent.getSerializableExtra("reserva") != null) {
            this.reserva = intent.getSerializableExtra("reserva") as Reserva
        }
        changeTitleScreen()

        // Order matters: loadReserva sets espacoId before loadEspacos requests the space, and
        // bindEspacos then reacts when it arrives.
        loadReserva()
        loadEspacos()
        bindEspacos()
    }

    private fun loadReserva() {

        if (reserva != null) {
            espacoId = reserva?.espaco?.id
            espaco = reserva?.espaco
        } else {
            espacoId = intent.extras.getInt("espaco_id")
            reserva = Reserva()
        }
    }

    private fun loadEspacos() {
        // With no id, -1 is requested instead.
        viewModel?.getEspaco(espacoId?.toLong() ?: -1)
    }

    private fun bindEspacos() {
        viewModel?.espaco?.observe(this, Observer {
            espaco = it
            // Keeps reserva.espaco current, because getDaysBetweenDates reads dias from it and the
            // listener passes its local.
            reserva?.espaco = espaco
            loadCalendario()
        })
    }

    private fun changeTitleScreen() {
        app_title.text = reserva?.espaco?.nome
    }

    private fun prepareCalendar() {
        val actual = Calendar.getInstance()

        val lastDate = Calendar.getInstance()
        // Two months ahead is both the selectable maximum and the end of the loop in
        // getDaysBetweenDates.
        lastDate.add(Calendar.MONTH, 2)

        // Definir os limites
        calendarView
            .state()
            .edit()
            .setMinimumDate(CalendarDay.from(actual))
            .setMaximumDate(CalendarDay.from(lastDate))
            .commit()

        calendarView.setHeaderTextAppearance(R.color.event_calendar)
        val listener = object : OnDateSelectedListener {

            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {

                // The listener itself rejects past days and blocked days, so a tap on them starts
                // nothing.
                if (!date.isBefore(CalendarDay.today()) && !indisponiveis.contains(date)) {
                    val data = date.date
                    val intent = Intent(this@CalendarioSalaReuniaoActivity, ScheduleActivity::class.java)
                    // CalendarDay months count from zero here, so March is 2 and becomes "3", then
                    // padded to "/03/". The day is not padded: the 5th gives "5/03/" followed by
                    // the year.
                    val mes = (date.month+1).toString()

                    when (mes.length) {
                        1 ->intent.putExtra("dataSelecionadaTitulo",date.day.toString()+"/0"+mes+"/"+date.year)
                        else -> intent.putExtra("dataSelecionadaTitulo",date.day.toString()+"/"+(date.month+1)+"/"+date.year)
                    }

                    intent.putExtra("dataSelecionadaReserva", data)
                    intent.putExtra("espaco_nome", espaco?.nome)
                    intent.putExtra("espaco_id", espacoId)
                    intent.putExtra("espaco_local", reserva?.espaco?.local)
                    intent.putExtra("TIPO_RESERVA", CodigoReservaEnum.SALA_REUNIAO)
                    intent.putExtra("reserva", reserva)
                    startActivity(intent)
                }
            }
        }

        calendarView.setOnDateChangedListener(listener)
    }

    fun disableDays() {
        // Adicionar decoração aos indisponiveis
        calendarView.addDecorator(
            DisableDayDecorator(
                indisponiveis
            )
        )

        calendarView.setTitleFormatter(DateFormatTitleFormatter(sdfMesAno))
    }

    /**
     * A null list skips the loop, but closed weekdays are still added by getDaysBetweenDates.
     */
    private fun loadIndisponibilidade(indisponibilidades: ArrayList<Indisponibilidade>?) {
        indisponibilidades?.let {
            for (indisponibilidade in it) {
                currentCalendar = Calendar.getInstance(Locale.getDefault())
                currentCalendar.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"))
                currentCalendar.setTime(indisponibilidade.data)
                currentCalendar.set(Calendar.DAY_OF_YEAR, currentCalendar.get(Calendar.DAY_OF_YEAR))

                datasIndisponiveis.add(currentCalendar)
                indisponiveis.add(CalendarDay.from(currentCalendar))
            }
        }
        getDaysBetweenDates()
    }

    private fun loadCalendario() {

        // loadIndisponibilidade must fill indisponiveis before disableDays hands that list to the
        // decorator.
        if (espaco != null) {
            prepareCalendar()
            loadIndisponibilidade(espaco?.indisponibilidades)
            disableDays()
        }

        // A reservation with horarios gets its date preselected, and the calendar scrolls to that
        // month.
        if (reserva?.horarios != null) {
            CalendarDay.from(reserva?.data)

            val calendar = Calendar.getInstance()
            calendar.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"))
            calendar.time = reserva?.data ?: null

            calendarView.setDateSelected(calendar, true)
            calendarView.currentDate = CalendarDay.from(calendar)
        }
    }

    fun getDaysBetweenDates() {

        // Scans from yesterday to two months ahead, inclusive, covering the whole selectable
        // range.
        val calStartDate = Calendar.getInstance()
        calStartDate.add(Calendar.DAY_OF_MONTH, -1)

        val calEndDate = Calendar.getInstance()
        calEndDate.add(Calendar.MONTH, 2)

        val startCal = GregorianCalendar()
        startCal.setTime(calStartDate.getTime())
        // Dias da semana em que o espaço funciona (Calendar.DAY_OF_WEEK)
        val availableDays = ArrayList<Int>()
        // Throws NullPointerException if the space, its dias or any diaDaSemana is null.
        for (i in 0 until (reserva?.espaco?.dias ?: throw NullPointerException()).size) {
            // Adding 1 turns each stored weekday into a Calendar.DAY_OF_WEEK value, for example 1
            // into 2, which is Calendar.MONDAY.
            availableDays.add(
                ((reserva?.espaco?.dias ?: throw NullPointerException())[i].diaDaSemana
                    ?: throw NullPointerException()) + 1
            )
        }
        while (!startCal.getTime().after(calEndDate.time)) {
            // Each day whose weekday is absent from availableDays gets its own Calendar copy and
            // is marked blocked.
            if (!availableDays.contains(startCal.get(Calendar.DAY_OF_WEEK))) {
                val auxInstance = Calendar.getInstance()
                auxInstance.setTime(startCal.getTime())
                datasIndisponiveis.add(auxInstance)

                indisponiveis.add(CalendarDay.from(auxInstance))
            }
            startCal.add(Calendar.DATE, 1)
        }
    }

}
