/*
 * Draws a dot under each calendar day that appears in dias, so those days stand out; days outside
 * the collection are left unchanged.
 */
package br.com.gardania.redesabesp.view.decorator

import android.graphics.Color
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

class EventDecorator (var dias: Collection<CalendarDay>) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return dias.contains(day)
    }


    override fun decorate(view: DayViewFacade?) {
        view?.let {
            // DotSpan takes the dot radius and then its color; every marked day gets this same
            // dot.
            it.addSpan(DotSpan(7f, Color.parseColor("#34B0E4")))
        }
    }

}
