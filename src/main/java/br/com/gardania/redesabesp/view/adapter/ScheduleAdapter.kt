/*
 * Shows a list of HorarioReserva time slots and lets the user pick a contiguous run of free
 * ("LIVRE") slots by tapping them, while occupied ("OCUPADO") slots only show who reserved them.
 * The range is tracked by firstSelected and lastSelected, which both the click listeners and
 * onBindViewHolder read and update. A tap may start the range, extend it at either end, or remove
 * one of its two end slots. After every tap, clearUser wipes the reserver names on non-occupied
 * slots and writes userName into the first selected slot, so only the first row of the range shows
 * the name.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.HorarioReserva

import kotlin.properties.Delegates

class ScheduleAdapter : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    // Bounds of the contiguous selected range, -1 when nothing is selected
    var firstSelected = -1
    var lastSelected = -1

    /**
     * Name written into the first slot of the selected range and shown on that row.
     */
    var userName = ""

    /**
     * Assigning a new list redraws everything; changes made inside the current list do not trigger
     * a refresh.
     */
    var horarios: ArrayList<HorarioReserva> by Delegates.observable(ArrayList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.schedule_list_item, parent, false)
        return ScheduleViewHolder(v)
    }

    override fun getItemCount(): Int {
        return horarios.size
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val horario = horarios[position]

        holder.hour.text = horario.horario

        if (horario.usuarioReserva == null) {
            holder.cell.setBackgroundResource(R.color.white)
        }

        // The listener reads horarios[position] using the position captured at bind time, not the
        // holder's current adapter position.
        holder.cell.setOnClickListener {
            when (horarios[position].status)

            {
                "OCUPADO" -> {
                    holder.cell.setBackgroundResource(R.color.horario_ocupado)
                    holder.hour.setBackgroundResource(R.color.white)
                    holder.user.text = horarios[position].usuarioReserva ?: ""
                }

                "LIVRE" -> {
                    if (canSelect(position)) {
                        when (position) {
                            // Tapping the slot just before the range makes it the new first slot,
                            // and the name moves to it. For range 3..5, a tap on 2 sets
                            // firstSelected to 2, clears slot 3's name and redraws rows 3 and 2.
                            firstSelected - 1 -> {
                                firstSelected = position
                                horarios[position + 1].usuarioReserva = ""
                                notifyItemChanged(position + 1)
                                horarios[position].usuarioReserva = userName
                                notifyItemChanged(position)
                            }
                            else -> {
                                // With nothing selected, the tapped slot becomes a one-slot range.
                                // Otherwise a tap just after the range extends it, so for range
                                // 3..5 a tap on 6 sets lastSelected to 6.
                                if (firstSelected == -1) {
                                    firstSelected = position
                                    holder.user.text = userName
                                    lastSelected = position
                                } else if (position == lastSelected + 1) {
                                    lastSelected = position
                                }
                            }
                        }
                        holder.cell.setBackgroundResource(R.color.horario_selecionado)
                        holder.hour.setBackgroundResource(R.color.white)
                        horarios[position].status = "SELECIONADO"
                        ViewUtil.invisibleView(holder.divisory)
                    }
                }

                "SELECIONADO" -> {
                    // Only an end slot can be deselected, so the selected slots stay contiguous.
                    if (canDeselect(position)) {
                        holder.hour.setBackgroundResource(R.color.white)
                        holder.cell.setBackgroundResource(R.color.white)
                        horarios[position].status = "LIVRE"
                        holder.user.text = ""
                        horario.usuarioReserva = ""
                        notifyItemChanged(position)
                        ViewUtil.showView(holder.divisory)

                        when {
                            (position == lastSelected) and (position == firstSelected) -> {
                                firstSelected = -1
                                lastSelected = -1
                            }
                            // When the first slot of a longer range is removed, the range starts
                            // one slot later and the name moves there. For range 3..5, a tap on 3
                            // gives firstSelected 4.
                            position == firstSelected -> {
                                if (position != lastSelected) {
                                    firstSelected += 1
                                    horarios[firstSelected].usuarioReserva = userName
                                    notifyItemChanged(firstSelected)
                                }
                            }
                            position == lastSelected -> {
                                lastSelected -= 1
                            }
                        }
                    }
                }
            }
            // Runs after every tap, including taps on occupied slots and taps that were refused.
            clearUser()
        }

        when (horario.status) {
            "OCUPADO" -> {
                holder.cell.setBackgroundResource(R.color.horario_ocupado)
                holder.hour.setBackgroundResource(R.color.white)
                holder.user.text = horarios[position].usuarioReserva
            }

            "SELECIONADO" -> {
                // Binding a slot already marked "SELECIONADO" also records it in the range, so a
                // list that arrives with preselected slots rebuilds firstSelected and lastSelected
                // as its rows are bound.
                if (canSelect(position)) {

                    if (firstSelected == -1) {
                        firstSelected = position
                        holder.user.text = userName
                        lastSelected = position
                    } else if (position == lastSelected + 1) {
                        lastSelected = position
                    }
                }
                holder.cell.setBackgroundResource(R.color.horario_selecionado)
                holder.hour.setBackgroundResource(R.color.white)

                // Only the first row of the range shows the user name; the other selected rows
                // stay blank.
                if (firstSelected == position) {
                    holder.user.text = userName
                } else {
                    holder.user.text = ""
                }

                ViewUtil.invisibleView(holder.divisory)
            }

            "LIVRE" -> {
                holder.cell.setBackgroundResource(R.color.white)
                ViewUtil.showView(holder.divisory)
            }
        }
    }

    inner class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! throws if schedule_list_item lacks the expected view id.
         */
        val hour = view.findViewById<TextView>(R.id.hora_txt)!!
        val user = view.findViewById<TextView>(R.id.usuario_reserva_txt)!!
        val cell = view.findViewById<RelativeLayout>(R.id.box)!!
        var divisory = view.findViewById<View>(R.id.divisoria)!!
    }

    private fun canSelect(position: Int): Boolean {
        // True when nothing is selected or when the slot touches either end of the range. With
        // range 3..5, only 2 and 6 pass.
        return position == lastSelected + 1 || position == firstSelected - 1 || firstSelected == -1
    }

    private fun canDeselect(position: Int): Boolean {
        return position == firstSelected || position == lastSelected
    }

    private fun clearUser() {

        // Occupied slots keep their reserver names; names on free and selected slots are cleared.
        horarios.filter { it.status != "OCUPADO" }
            .forEach { it.usuarioReserva = "" }

        if (firstSelected != -1) {
            putUserInFirstPosition()
        }
    }

    private fun putUserInFirstPosition() {
        horarios[firstSelected].usuarioReserva = userName

        // Also redraws the row after the first slot, when one exists, so a row that held the name
        // before the range shrank or moved is bound again.
        if (firstSelected < itemCount - 1) {
            notifyItemChanged(firstSelected + 1)
        }

        notifyItemChanged(firstSelected)
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
