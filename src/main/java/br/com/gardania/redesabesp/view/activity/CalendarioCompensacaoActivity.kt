/*
 * Shows a calendar of compensation days. On creation it injects the factory, gets the view model,
 * observes its date list and error message, then requests the current year's dates. Each emitted
 * list is appended to datasCompensacao, and its dataFolga days are added to eventos and drawn as
 * decorated days. Selecting a day shows it as dd/MM/yyyy, plus either the matching entry's
 * compensation window or a fixed no-period text. Scrolling to December requests the following
 * year.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.Snackbar

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.model.remote.consultas.CompensacaoResposta
import br.com.gardania.redesabesp.view.decorator.EventDecorator
import br.com.gardania.redesabesp.viewmodel.CalendarioCompensacaoViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_calendario_compensacao.*

class CalendarioCompensacaoActivity : BaseActivity() {

    // Shared by the selected-day label and the compensation start and end dates in the detail
    // message.
    private val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    // Holds the entries of every year loaded so far, because each emission is appended rather than
    // replacing the list; obterCompensacao searches it.
    private lateinit var datasCompensacao: ArrayList<CompensacaoResposta>

    private var viewModel: CalendarioCompensacaoViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<CalendarioCompensacaoViewModel>

    // Days that get a decoration; the selection listener uses membership here to decide whether a
    // detail lookup is worth doing.
    var eventos = arrayListOf<CalendarDay>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendario_compensacao)
        (application as RedeApplication).graph.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CalendarioCompensacaoViewModel::class.java)
        datasCompensacao = ArrayList()

        // t is asserted non-null, so a null emission would throw here.
        viewModel!!.datas.observe(this, object : android.arch.lifecycle.Observer<List<CompensacaoResposta>> {
            override fun onChanged(t: List<CompensacaoResposta>?) {

                datasCompensacao.addAll(t!!.toList())
                if (!datasCompensacao.isEmpty()) {
                    for (item in datasCompensacao) {
                        eventos.add(CalendarDay.from(item.dataFolga))
                        adicionarEventos()
                    }
                }
            }
        });

        calendarView.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                // Calendar.set takes a zero-based month, the same convention as date.month, so the
                // fields copy across directly, e.g. year 2024, month 0, day 5 formats as
                // 05/01/2024.
                val c = Calendar.getInstance()
                c.set(date.year, date.month, date.day)
                val data = sdf.format(c.time)

                textViewData.text = data
                // Relies on CalendarDay equality, so only the same year, month and day match, not
                // the time of day.
                if (eventos.contains(date)) {
                    obterCompensacao(date)
                } else {
                    textViewDetalhe.text = getString(R.string.sem_periodo_compensacao)

                }
            }
        })
        calendarView.setHeaderTextAppearance(R.color.event_calendar)
        calendarView.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView?, date: CalendarDay?) {
                // Months are zero-based: reaching December loads the next year's dates
                if (date!!.month == 11) {
                    obterDatas((date.year + 1).toString())
                }
            }
        })

        // The current year is loaded up front, and the next one too when the screen opens on
        // December; later years arrive through the December check in the month listener.
        obterDatas(Calendar.getInstance().get(Calendar.YEAR).toString())
        if (Calendar.getInstance().get(Calendar.MONTH) == 11) obterDatas((Calendar.getInstance().get(Calendar.YEAR) + 1).toString())



        // The emitted text is not shown; every error produces the same fixed Snackbar message.
        viewModel!!.errorMsg.observe(this, android.arch.lifecycle.Observer<String> { t ->
            Snackbar.make(constraintLayoutCalendarioCompensacao, "Não há datas de compensação", Snackbar.LENGTH_SHORT).show()
        })
    }

    // Linear scan that stops at the first entry whose dataFolga falls on the selected day, so
    // duplicates beyond the first are never shown.
    private fun obterCompensacao(date: CalendarDay) {
        for (item in datasCompensacao) {
            if (CalendarDay.from(item.dataFolga) == date) {
                val msg = "Feriado ${item.descricao}. \n Compensar entre ${sdf.format(item.dataInicio)} e ${sdf.format(item.dataFim)}."

                textViewDetalhe.text = msg
                break;
            }
        }
    }

    private fun obterDatas(ano: String) {
        viewModel?.getDatasCompensacao(ano)
    }

    // Decorates with the whole eventos list and sets the month title format to sdfMesAno.
    fun adicionarEventos() {
        calendarView.addDecorator(EventDecorator(eventos))
        calendarView.setTitleFormatter(DateFormatTitleFormatter(sdfMesAno));
    }

    // Initialised with the instance, before onCreate runs, so it is ready whenever
    // adicionarEventos is called.
    val sdfMesAno: SimpleDateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())


    override fun getScreenLabel(): String {
        return "Calendario Compensação"

    }
}
