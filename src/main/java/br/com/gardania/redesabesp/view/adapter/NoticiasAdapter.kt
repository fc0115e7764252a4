/*
 * Lists news items, each with an optional Base64 image, a title, body text and a like/dislike pair
 * tinted by the item's current vote. Since getItemViewType returns the position,
 * onCreateViewHolder runs once per position, and its click listeners index noticias with viewType.
 * A vote click stores the new code in the Noticia and rebinds that row so onBindViewHolder
 * recolours it. It then reports the item id and choice to the delegate, and opening details also
 * goes through the delegate.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.enumeration.CurtirEnum
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.view.activity.NoticiasActivityDelegate
import kotlin.properties.Delegates

class NoticiasAdapter(val delegates: NoticiasActivityDelegate?) : RecyclerView.Adapter<NoticiasAdapter.NoticiasViewHolder>() {
    /**
     * Only assigning a new list calls notifyDataSetChanged; in-place changes to the list need
     * their own notify call.
     */
    var noticias : ArrayList<Noticia> by Delegates.observable(ArrayList(), { prop, old, new -> notifyDataSetChanged()})

    override fun getItemCount(): Int {
        return noticias.size
    }

    override fun onBindViewHolder(holder: NoticiasViewHolder, position: Int) {
        val noticia = noticias[position]

        // Items without image content hide the ImageView; otherwise it shows again (a row may be
        // reused) and the Base64 text is decoded with the DEFAULT flags to bytes and then to a bitmap.
        if (noticia.imagem?.conteudo == null)
            holder.imagem?.visibility = View.GONE
        else {
            holder.imagem?.visibility = View.VISIBLE
            val imageAsBytes = Base64.decode(noticia.imagem?.conteudo, Base64.DEFAULT)
            holder.imagem?.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size))
        }

        holder.titulo?.text = noticia.titulo
        holder.conteudo?.text = noticia.conteudo
        // There are three tint states: liked colours the like icon and label azul, disliked
        // colours the dislike pair red, and any other code leaves both pairs light_gray. Each
        // branch sets all four views, so no colour from an earlier bind remains.
        if (noticia.gostei == CurtirEnum.GOSTEI.code) {
            holder.iconGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.azul))
            holder.iconNaoGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.txtGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.azul)))
            holder.txtNaoGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
        } else if (noticia.gostei == CurtirEnum.NAO_GOSTEI.code) {
            holder.iconGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.iconNaoGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.red))
            holder.txtGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
            holder.txtNaoGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.red)))
        } else {
            holder.iconGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.iconNaoGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.txtGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
            holder.txtNaoGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticiasViewHolder {
        val inflater = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.activity_noticias_item, parent, false)

        // Listeners are attached once per created holder and read noticias[viewType] at click
        // time, so they see the item's current state.
        inflater.findViewById<LinearLayout>(R.id.view_conteudo).setOnClickListener {
            delegates?.abrirDetalhes(noticias[viewType])
        }

        // Acts only when a delegate exists. The vote code is stored before notifyItemChanged so
        // the rebind reads it, and then curtirClick gets the id with true. A null id throws at the
        // !! after the row has already been recoloured.
        inflater.findViewById<LinearLayout>(R.id.gostei).setOnClickListener {
            if(delegates != null) {
                noticias[viewType].gostei = CurtirEnum.GOSTEI.code
                notifyItemChanged(viewType)
                delegates.curtirClick(noticias[viewType].id!!, true)
            }

        }

        // Mirrors the like handler, storing the dislike code and reporting false.
        inflater.findViewById<LinearLayout>(R.id.nao_gostei).setOnClickListener {
            if(delegates != null) {
                noticias[viewType].gostei = CurtirEnum.NAO_GOSTEI.code
                notifyItemChanged(viewType)
                delegates.curtirClick(noticias[viewType].id!!, false)
            }
        }

        return NoticiasViewHolder(inflater)
    }

    // Each position is its own view type, so viewType serves as the item index in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class NoticiasViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val titulo: TextView? = view.findViewById(R.id.titulo)
        val conteudo: TextView? =  view.findViewById(R.id.conteudo)
        val imagem: ImageView? = view.findViewById(R.id.imagem)
        val btnGostei: LinearLayout? = view.findViewById(R.id.gostei)
        val btnNaoGostei: LinearLayout? = view.findViewById(R.id.nao_gostei)
        val iconGostei: ImageView? = view.findViewById(R.id.img_gostei)
        val iconNaoGostei: ImageView? = view.findViewById(R.id.img_nao_gostei)
        val txtGostei: TextView? = view.findViewById(R.id.tv_gostei)
        val txtNaoGostei: TextView? = view.findViewById(R.id.tv_nao_gostei)
    }
}
