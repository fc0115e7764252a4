/*
 * Shows HR news items in a horizontal carousel that zooms the centred card, with a button that
 * opens the full list. bind casts the item to a news list and wires a carousel layout manager,
 * with zoom and centre-snap listeners, to the inner recycler view. It then gives that recycler
 * view an adapter over the list. Taps on a card or on the button go to the fragment delegate,
 * which does the navigation.
 */
package br.com.gardania.redesabesp.view.viewHolder

import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.view.fragment.ColaboradorFragmentDelegate

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener

open class ColaboradorNoticiasRHViewHolder(val view: View, val delegate: ColaboradorFragmentDelegate) :
    BaseViewHolder(view) {

    val viewPager = view.findViewById<RecyclerView>(R.id.noticias_rh_resumo)

    val verTodos = view.findViewById<Button>(R.id.ver_todos)

    override fun bind(item: Any) {
        // A non-list item returns early and leaves the carousel untouched.
        val noticias = item as? List<Noticia> ?: return

        val adapter = NoticiasAdapter(noticias)
        // The second argument turns on circular layout, so scrolling past the last news card wraps
        // back to the first.
        val layoutManager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true)
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        viewPager.layoutManager = layoutManager
        viewPager.setHasFixedSize(true)
        viewPager.adapter = adapter
        // When scrolling stops, the nearest card is scrolled to the centre.
        viewPager.addOnScrollListener(CenterScrollListener())

        verTodos.setOnClickListener { abrirTodas() }
    }

    /**
     * Open so a subclass can route the button elsewhere; by default it asks the delegate for the
     * full HR news list.
     */
    open fun abrirTodas() = delegate.abrirTodasNoticiasRH()

    inner class NoticiasAdapter(val noticias: List<Noticia>) :
        RecyclerView.Adapter<NoticiasViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticiasViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.image_text_list_item,
                parent, false
            )

            // viewType equals the row's position, as getItemViewType returns it, so each created
            // view opens the news item it was made for.
            view.setOnClickListener(View.OnClickListener { delegate.abrirDetalhesNoticia(noticias[viewType]) })

            return NoticiasViewHolder(view)
        }

        override fun onBindViewHolder(holder: NoticiasViewHolder, position: Int) {

            val noticia = noticias[position]
            view.tag = position

            // A news item without image content hides the image view instead of decoding anything.
            if (noticia.imagem?.conteudo == null) {
                holder.image?.visibility = View.GONE
            } else {
                val image = Base64.decode(noticia.imagem?.conteudo, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
                holder.image?.setImageBitmap(bitmap)
            }

            holder.titulo?.text = noticia.titulo

        }

        override fun getItemCount(): Int {
            return noticias.size
        }

        // Every position gets its own view type, so a recycled view is reused only for the same
        // position. This keeps the click listener set in onCreateViewHolder matched to its news
        // item.
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    inner class NoticiasViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titulo: TextView? = view.findViewById(R.id.title)
        val image: ImageView? = view.findViewById(R.id.image)
    }

}
