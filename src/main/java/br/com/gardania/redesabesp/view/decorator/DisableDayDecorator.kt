/*
 * Marks each listed day as disabled on the calendar, so days in dias cannot be selected; days
 * outside the collection are left unchanged.
 */
package br.com.gardania.redesabesp.view.decorator

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class DisableDayDecorator(var dias: Collection<CalendarDay>) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?) = dias.contains(day)

    override fun decorate(view: DayViewFacade?) {
        view?.let {
            it.setDaysDisabled(true)
        }
    }

}
