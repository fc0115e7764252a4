/*
 * Builds a dialog for choosing a month and a year. It uses two inflated layouts: a content view
 * with two NumberPickers and a custom title that shows the current choice. The constructor
 * inflates both views once. build() then fixes the starting month (0-based) and year, falling back
 * to today's date, and wires each picker to update the title as it turns. It also creates the
 * dialog. show() fails unless build() ran first. The getters read the pickers' values, giving the
 * month 1-based.
 */
package br.com.gardania.redesabesp.view.component

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import br.com.gardania.redesabesp.R
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar

class MesAnoPicker(activity: Activity) {

    /**
     * These bounds set the year picker's range and decide which requested years count as valid.
     */
    private  val MIN_YEAR = 1970
    private  val MAX_YEAR = 2099

    /**
     * Names come from the default locale. Index 0 is the first month, matching the month picker's
     * values.
     */
    private val SHORT_MONTHS_NAMES = capitalizeList(DateFormatSymbols().shortMonths)
    private val MONTHS_NAMES = capitalizeList(DateFormatSymbols().months)

    private var activity: Activity? = activity

    private var contentView: View? = null
    private var titleView: View? = null
    private var build = false

    private var builder: AlertDialog.Builder? = null
    private var pickerDialog: AlertDialog? = null
    private var monthNumberPicker: NumberPicker? = null
    private var yearNumberPicker: NumberPicker? = null

    /**
     * The picker holds 0..11, so adding one gives 1..12. Before build it returns 1.
     */
    fun getSelectedMonth(): Int {
        return (monthNumberPicker?.value ?: 0) + 1
    }

    fun getSelectedMonthName(): String{
        return SHORT_MONTHS_NAMES[monthNumberPicker?.value ?: -1]
    }

    fun getSelectedYear(): Int {
        // Before build the picker is null and this returns -1.
        return yearNumberPicker?.value ?: -1
    }

    /**
     * Filled by build from Calendar, where the month is 0-based.
     */
    private var currentMonth = 0
    private var currentYear = 0

    init {
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)

        // Both views are inflated once per instance. Calling build again reuses them and replaces
        // their listeners.
        contentView = (inflater as LayoutInflater).inflate(R.layout.mes_ano_picker_view, null)

        titleView = inflater?.inflate(R.layout.view_dialog_title, null, false)
    }



    fun capitalizeList(array: Array<String>): Array<String> {
        val list = ArrayList<String>()

        array.asSequence().forEach { list.add(it.capitalize())  }

        // The capitalized names are written back into the given array
        return list.toArray(array)

    }

    fun build(positiveButtonListener: DialogInterface.OnClickListener,
              negativeButtonListener: DialogInterface.OnClickListener) {
        // Passing -1 for both asks build to open on the current month and year.
        build(-1, -1, positiveButtonListener, negativeButtonListener)
    }

    fun build(selectedMonth: Int, selectedYear: Int,
              positiveButtonListener: DialogInterface.OnClickListener,
              negativeButtonListener: DialogInterface.OnClickListener) {
        // The arguments are copied into vars so they can be swapped for defaults below.
        var selectedMonth = selectedMonth
        var selectedYear = selectedYear

        val calendar = Calendar.getInstance()
        currentMonth = calendar.get(Calendar.MONTH)
        currentYear = calendar.get(Calendar.YEAR)

        val monthTextView = titleView?.findViewById(R.id.month_name) as TextView?
        val yearTextView = titleView?.findViewById(R.id.year_name) as TextView?

        val yearPicker = contentView?.findViewById(R.id.yearNumberPicker) as NumberPicker?
        val monthPicker = contentView?.findViewById(R.id.monthNumberPicker) as NumberPicker?

        monthPicker?.setOnValueChangedListener { numberPicker, i, i1 -> monthTextView?.text = MONTHS_NAMES[i1].capitalize()}
        // The lambda's third argument is the new value. For months it indexes MONTHS_NAMES.
        yearPicker?.setOnValueChangedListener { numberPicker, i, i1 -> yearTextView?.text = i1.toString() }

        // A month outside -1..11 falls back to the current month, so 12 opens on today's month. A
        // value of -1 is handled further down.
        if (selectedMonth > 11 || selectedMonth < -1) {
            selectedMonth = currentMonth
            monthTextView?.text = MONTHS_NAMES[currentMonth].capitalize()

        }
        // -1 is below MIN_YEAR, so the two-argument build also lands here and uses the current
        // year.
        if (selectedYear < MIN_YEAR || selectedYear > MAX_YEAR) {
            selectedYear = currentYear
            yearTextView?.text = currentYear.toString()

        }
        // For example, build(-1, 2020, …) opens on the current month of 2020.
        if (selectedMonth == -1) {
            selectedMonth = currentMonth
            monthTextView?.text = MONTHS_NAMES[currentMonth].capitalize()
        }
        if (selectedYear == -1) {
            selectedYear = currentYear
            yearTextView?.text = currentYear.toString()
        }
        // The title shows the date the picker opens on.
        monthTextView?.text = MONTHS_NAMES[selectedMonth].capitalize()
        yearTextView?.text = selectedYear.toString()

        builder = AlertDialog.Builder(activity)

        builder?.setView(contentView)
        builder?.setCustomTitle(titleView)
        // The pickers were found above as well. These are the same views, now typed as non-null.
        monthNumberPicker = contentView?.findViewById(R.id.monthNumberPicker) as NumberPicker
        // The 12 names fill the 0..11 range exactly.
        monthNumberPicker?.displayedValues = MONTHS_NAMES
        monthNumberPicker?.minValue = 0
        monthNumberPicker?.maxValue = 11
        yearNumberPicker = contentView?.findViewById(R.id.yearNumberPicker) as NumberPicker
        yearNumberPicker?.minValue = MIN_YEAR
        yearNumberPicker?.maxValue = MAX_YEAR
        // The value is set only after the range, because a NumberPicker keeps its value inside its
        // current range.
        monthNumberPicker?.value = selectedMonth
        yearNumberPicker?.value = selectedYear
        // This stops the pickers' inner text fields from taking focus and opening the keyboard.
        monthNumberPicker?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        yearNumberPicker?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        builder?.setTitle(activity?.getString(R.string.selecione))
        builder?.setPositiveButton(activity?.getString(R.string.ok), positiveButtonListener)
        // The negative button's action is left entirely to the caller's listener.
        builder?.setNegativeButton(activity?.getString(R.string.calendar), negativeButtonListener)
        build = true
        pickerDialog = builder?.create()
    }

    fun show() {
        // Calling show() before build() throws here.
        if (build != true) {
            throw IllegalStateException("Construir picker antes de usar")
        }
        pickerDialog?.show()
    }
}
