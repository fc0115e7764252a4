/*
 * Shows a user's reservations as a list of swipeable rows, each giving the space name, location,
 * day, month and booked turnos. Assigning a new list to reservas refreshes the whole list.
 * onBindViewHolder fills one row from a Reserva and wires its delete and edit buttons to the
 * activity delegate, which receives that Reserva. With a null delegate the buttons still respond
 * but pass nothing on.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.view.activity.MinhasReservasListActivityDelegate
import br.com.gardania.redesabesp.view.component.SwipeRevealLayout
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.properties.Delegates

class MinhasReservasAdapter(
        val delegates: MinhasReservasListActivityDelegate?) : RecyclerView.Adapter<MinhasReservasAdapter.MinhasReservasViewHolder>() {
    /**
     * Only assigning a new list notifies the adapter; adding to or removing from the current list
     * in place does not refresh the rows.
     */
    var reservas: ArrayList<Reserva>  by Delegates.observable(ArrayList(), {prop, old, new -> notifyDataSetChanged()})

    override fun getItemCount(): Int {
        return reservas.size
    }

    override fun onBindViewHolder(holder: MinhasReservasViewHolder, position: Int) {
        // Day and month are formatted in the America/Sao_Paulo zone, so the shown date does not
        // shift with the device zone; a date on the 5th renders "05", and the month abbreviation
        // is upper-cased.
        val parseFormatDia = SimpleDateFormat("dd")
        parseFormatDia.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
        val parseFormatMes = SimpleDateFormat("MMM")
        parseFormatMes.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")

        val reserva = this.reservas[position]

        holder.espaco?.text = reserva.espaco?.nome
        holder.local?.text = reserva.espaco?.local
        holder.dia?.text = parseFormatDia.format(reserva.data)
        holder.mes?.text = parseFormatMes.format(reserva.data).toUpperCase()

        var turnos = ""
        // Each turno is lower-cased, capitalized and followed by ", ": turnos printing "ONE" and
        // "TWO" give "One, Two, ", and the trailing separator is then dropped; a null or empty
        // horarios leaves the text empty.
        reserva.horarios?.forEach { t -> turnos += t.turno.toString().toLowerCase().capitalize() + ", "}

        holder.turno?.text = turnos.removeSuffix(", ")

        // Hands the Reserva to the delegate's dialog, then closes the row's SwipeRevealLayout.
        holder.btnExcluir?.setOnClickListener {
            delegates?.callDialog(reserva)
            holder.root?.close(false)
        }

        holder.btnEditar?.setOnClickListener {
            val parseDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            parseDateFormat.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
            delegates?.editarReserva(reserva)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MinhasReservasViewHolder {
        val inflater = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.activity_minhas_reservas_list_item, parent, false)

        return MinhasReservasViewHolder(inflater)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * A view is null when its id is absent from the inflated layout, and every use goes through a
     * safe call, so a missing view is skipped rather than throwing.
     */
    inner class MinhasReservasViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val espaco: TextView? = view.findViewById(R.id.textViewEspaco)
        val local: TextView? = view.findViewById(R.id.textViewLocal)
        val dia: TextView? = view.findViewById(R.id.textViewDia)
        val mes: TextView? = view.findViewById(R.id.textViewMes)
        val turno: TextView? = view.findViewById(R.id.textViewTurno)
        var btnExcluir: ImageButton? = view.findViewById(R.id.btnExcluir)
        var btnEditar: ImageButton? = view.findViewById(R.id.btnEditar)
        var root: SwipeRevealLayout? = view.findViewById(R.id.root)
    }
}
