/*
 * Shows a list of programs with an optional Base64 image, title, description and a like/dislike
 * state, and forwards taps to a delegate. Since `getItemViewType` returns the position,
 * `onCreateViewHolder` receives that position as `viewType`. It wires each row's click listeners
 * once for that index. A like or dislike tap first changes the item's `gostei` field and rebinds
 * the row, then tells the delegate. Replacing `programas` redraws the whole list.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.enumeration.CurtirEnum
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.activity.ProgramasListActivityDelegate

import java.util.ArrayList
import kotlin.properties.Delegates

/**
 * When `delegates` is null, every tap handler in this adapter does nothing, including the like and
 * dislike buttons.
 */
class ProgramasAdapter(val delegates: ProgramasListActivityDelegate?) : RecyclerView.Adapter<ProgramasAdapter.ProgramasViewHolder>() {

    /**
     * Only assigning a new list triggers `notifyDataSetChanged`. In-place edits to the list do
     * not.
     */
    var programas: ArrayList<Programa> by Delegates.observable(arrayListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = programas.size

    override fun onBindViewHolder(holder: ProgramasViewHolder, position: Int) {
        val programa = programas[position]

        // A program without image content has its image view hidden instead of showing an empty
        // space.
        if (programa.imagem?.conteudo == null){
            holder.imagem?.visibility = View.GONE
        }else{
            holder.imagem?.visibility = View.VISIBLE
            // `Base64.decode` throws `IllegalArgumentException` on malformed input. If the bytes
            // are not a decodable image, `decodeByteArray` returns null, and the image view is
            // then cleared.
            val imageByteArray = Base64.decode(programa.imagem?.conteudo, Base64.DEFAULT)
            val imageBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
            holder.imagem?.setImageBitmap(imageBitmap)
        }

        holder.titulo?.text = programa.titulo

        holder.conteudo?.text = programa.descricao

        // Every row gets the same footer state: the "inscrito" label is hidden, and the subscribe
        // button and footer bar are shown, whatever the program's data.
        holder.inscrito?.visibility = View.GONE
        holder.inscrevaBtn?.visibility = View.VISIBLE
        holder.rodape?.visibility = View.VISIBLE


        // `gostei` is matched against the `CurtirEnum` codes. A like colors the like icon and text
        // blue and the dislike ones gray. A dislike colors the dislike ones red and the like ones
        // gray. Any other value, null included, leaves all four gray. Every branch sets all four
        // views, so nothing from an earlier bind carries over.
        if (programa.gostei == CurtirEnum.GOSTEI.code){
            holder.iconGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.azul))
            holder.iconNaoGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.txtGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.azul)))
            holder.txtNaoGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
        } else if (programa.gostei == CurtirEnum.NAO_GOSTEI.code){
            holder.iconGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.iconNaoGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.red))
            holder.txtGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
            holder.txtNaoGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.red)))
        }else {
            holder.iconGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.iconNaoGostei?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.txtGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
            holder.txtNaoGostei?.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
        }
    }

    // getItemViewType returns the position, so viewType is used as the item index here
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramasViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_programas_list_item, parent, false)


        // The listeners capture `viewType` as a fixed index but read `programas` at click time.
        // They therefore act on whatever item sits at that index in the current list.
        view.findViewById<LinearLayout>(R.id.view_conteudo).setOnClickListener { delegates?.abrirDetalhes(programas[viewType]) }

        view.findViewById<Button>(R.id.inscrevaBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                delegates?.inscrever(programas[viewType])
            }

        })

        view.findViewById<LinearLayout>(R.id.gostei).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (delegates != null) {
                    // The local state is set and the row redrawn before the delegate call, so the
                    // colors change at once. `curtirClick` gets the id as text plus true for a
                    // like.
                    programas[viewType].gostei = CurtirEnum.GOSTEI.code
                    notifyItemChanged(viewType)
                    delegates.curtirClick(programas[viewType].id.toString(), true)
                }
            }
        })

        view.findViewById<LinearLayout>(R.id.nao_gostei).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (delegates != null) {
                    // Same as the like handler, except the code is `NAO_GOSTEI` and the flag
                    // passed to `curtirClick` is false.
                    programas[viewType].gostei = CurtirEnum.NAO_GOSTEI.code
                    notifyItemChanged(viewType)
                    delegates.curtirClick(programas[viewType].id.toString(), false)
                }
            }
        })

        return ProgramasViewHolder(view)
    }

    /**
     * Each position becomes its own view type. This is what lets `onCreateViewHolder` treat
     * `viewType` as the item index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Every field is nullable because `findViewById` returns null for ids missing from the layout.
     * The binding code touches them only through safe calls.
     */
    inner class ProgramasViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titulo: TextView? = view.findViewById(R.id.titulo)
        val conteudo: TextView? = view.findViewById(R.id.conteudo)
        val imagem: ImageView? = view.findViewById(R.id.imagem)
        val inscrito: TextView? = view.findViewById(R.id.inscrito)
        val inscrevaBtn: Button? = view.findViewById(R.id.inscrevaBtn)
        val rodape: LinearLayout? = view.findViewById(R.id.view_barra)
        val iconGostei: ImageView? = view.findViewById(R.id.img_gostei)
        val iconNaoGostei: ImageView? = view.findViewById(R.id.img_nao_gostei)
        val txtGostei: TextView? = view.findViewById(R.id.tv_gostei)
        val txtNaoGostei: TextView? = view.findViewById(R.id.tv_nao_gostei)
    }
}
