/*
 * Shows a list of posts in a RecyclerView, each with author, text, optional media, comment count
 * and like or dislike state. The caller assigns publicacoes, which redraws the whole list, and
 * must set viewModel before any item with image or video media is bound. Because every position
 * has its own view type, onCreateViewHolder ties the like and dislike listeners to a fixed index,
 * and onBindViewHolder fills the views from that item. Taps are passed to the PublicacoesDelegate:
 * rating changes, file downloads (only while blockClick is false), and opening or writing
 * comments.
 */
package br.com.gardania.redesabesp.view.adapter

import android.annotation.SuppressLint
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
import android.widget.ProgressBar
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.extension.audioTypes
import br.com.gardania.redesabesp.common.extension.imageTypes
import br.com.gardania.redesabesp.common.extension.videoTypes
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.CurtirComentario
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioResponse
import br.com.gardania.redesabesp.view.component.CircleButton
import br.com.gardania.redesabesp.view.fragment.PublicacoesDelegate
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.properties.Delegates

class PublicacoesAdapter(val delegates: PublicacoesDelegate) : RecyclerView.Adapter<PublicacoesAdapter.PublicacoesViewHolder>() {

    /**
     * Supplies the Picasso requests for attached files; it is lateinit, so binding an image or
     * video item before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ComentarioViewModel
    /**
     * Starts true, so taps on media previews are ignored until the owner sets it to false; the
     * like, dislike and comment buttons do not check it.
     */
    var blockClick = true

    /**
     * Only reassigning the property fires notifyDataSetChanged; adding to or editing the current
     * list in place does not, and needs its own notify call.
     */
    var publicacoes: ArrayList<ComentarioResponse> by Delegates.observable(arrayListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    // Each position gets its own view type, so viewType below is the item position
    override fun getItemViewType(position: Int) = position

    /**
     * viewType equals the item position, so the listeners below keep that index for the life of
     * this holder; RecyclerView pools holders by view type, so this holder is only rebound to the
     * same position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicacoesViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.publicacao_evento_item, parent, false)

        view.findViewById<LinearLayout>(R.id.gostei).setOnClickListener {
            // curtiu is 1 for like, 0 for dislike and null for no rating; tapping like when it is
            // already 1 clears it, and otherwise sets it to 1. Example: 0 becomes 1, and a second
            // tap turns that 1 into null.
            if (publicacoes[viewType].curtiu == null || publicacoes[viewType].curtiu != 1)
                publicacoes[viewType].curtiu = 1
            else
                publicacoes[viewType].curtiu = null

            // The local value is changed and redrawn before the delegate is told, so the tint
            // updates at once whatever the delegate does.
            notifyItemChanged(viewType)

            // Sends the new state, including null when the rating was cleared.
            delegates.curtirClick(CurtirComentario(publicacoes[viewType].id, publicacoes[viewType].curtiu))
        }

        view.findViewById<LinearLayout>(R.id.nao_gostei).setOnClickListener {

            // Mirror of the like toggle: null or 1 becomes 0, and 0 becomes null.
            if (publicacoes[viewType].curtiu == null || publicacoes[viewType].curtiu != 0)
                publicacoes[viewType].curtiu = 0
            else
                publicacoes[viewType].curtiu = null

            notifyItemChanged(viewType)

            delegates.curtirClick(CurtirComentario(publicacoes[viewType].id, publicacoes[viewType].curtiu))
        }

        return PublicacoesViewHolder(view)
    }

    override fun getItemCount() = publicacoes.size

    /**
     * Example: a count of 3 gives "Ver comentários (3)".
     */
    private fun seeCommentsText(s: Int?): String = "Ver comentários ($s)"

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PublicacoesViewHolder, position: Int) {

        val publicacao = publicacoes[position]
        holder.autorPost?.text = publicacao.nomeUsuario

        // A count of 0 hides the link, and any other count shows it with the count in its text, so
        // rebinding after the count changes resets its visibility either way.
        if (publicacao.quantidadeComentarios != null && publicacao.quantidadeComentarios == 0){
            ViewUtil.invisibleView(holder.verComentarios)
        }

        if (publicacao.quantidadeComentarios != 0){
            holder.verComentarios.visibility = View.VISIBLE
            holder.verComentarios.text = seeCommentsText(publicacao.quantidadeComentarios)
        }

        holder.textoComentario?.text = publicacao.descricao

        // Chooses the media layout by matching the attachment's mimetype against the extension
        // type lists; a mimetype in none of them changes no media view and leaves the layout's own
        // state.
        when (publicacao.arquivo?.mimetype) {

            // No attachment hides the preview image but keeps its space in the layout.
            null -> ViewUtil.invisibleView(holder.post)
            in imageTypes() -> {

                //Hide play button
                ViewUtil.goneView(holder.playButton)

                // Tapping the preview asks the delegate to download the post's file; the !! throws
                // if the post has no id, but only when tapped, not at bind time.
                holder.post.setOnClickListener {
                    if (blockClick) return@setOnClickListener
                    delegates.baixarArquivo(publicacao.id!!) }

                //Hide imagem tipo
                ViewUtil.invisibleView(holder.imagemTipo)
                //Show imagem postada
                ViewUtil.showView(holder.post)


                ViewUtil.showView(holder.blackBackground)

                // The spinner is hidden on both success and error, so a failed load does not leave
                // it running; if getArquivo yields null, no load starts and the spinner stays.
                viewModel.getArquivo(publicacao.arquivo?.id)?.into(holder.post,
                        object : Callback {
                            override fun onSuccess() {
                                holder.loading.visibility = View.GONE
                            }

                            override fun onError(e: Exception?) {
                                holder.loading.visibility = View.GONE
                            }
                        })
            }
            in audioTypes() -> {

                //Hide loading, play button and imagem postada, show imagem tipo
                ViewUtil.goneViews(arrayListOf(holder.loading, holder.playButton, holder.post))
                // Audio has no preview image, so a microphone icon takes its place and receives
                // the download tap.
                ViewUtil.showView(holder.imagemTipo)

                holder.imagemTipo.setOnClickListener {
                    if (blockClick) return@setOnClickListener
                    delegates.baixarArquivo(publicacao.id!!) }

                //Set imagem tipo
                holder.imagemTipo.setImageResource(R.drawable.ic_microphone)
            }
            in videoTypes() -> {

                // For video, the play button rather than the preview starts the download.
                holder.playButton?.setOnClickListener {
                    if (blockClick) return@setOnClickListener
                    delegates.baixarArquivo(publicacao.id!!) }

                //Hide imagem tipo
                ViewUtil.invisibleView(holder.imagemTipo)
                //Show imagem postada
                ViewUtil.showView(holder.post)


                ViewUtil.showView(holder.blackBackground)

                // Loads the video's preview image the same way as the image case, with the same
                // callback that hides the spinner.
                viewModel.getArquivo(publicacao.arquivo?.id)
                        .into(holder.post, object : Callback {
                            override fun onSuccess() {
                                holder.loading.visibility = View.GONE
                            }

                            override fun onError(e: Exception?) {
                                holder.loading.visibility = View.GONE
                            }
                        })
            }
        }

        // Passes the id as it is, which may be null, whereas comentar below asserts it with !!.
        holder.verComentarios.setOnClickListener { delegates.verComentarios(publicacao.id) }

        holder.comentar.setOnClickListener { delegates.comentar(publicacao.id!!) }

        //Decode image from User data
        if (publicacao.fotoUsuario?.conteudo == null) {
            // With no photo content, the bundled profile icon is loaded through Picasso.
            Picasso.get().load(R.drawable.ico_perfil).into(holder.fotoUsuario)
        } else {
            // The photo arrives as Base64 text and is decoded on the main thread during binding;
            // BitmapFactory returns null for bytes it cannot decode, which clears the image.
            val imageBytes = Base64.decode(publicacao.fotoUsuario?.conteudo, Base64.DEFAULT)
            val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            holder.fotoUsuario.setImageBitmap(decodedImage)
        }

        // Tints follow curtiu: 1 paints like blue, 0 paints dislike red, and null or any other
        // value leaves both grey, so each bind sets all four views.
        if (publicacao.curtiu == 1) {
            holder.iconGostei.imageTintList =
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.azul))
            holder.iconNaoGostei.imageTintList =
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))

            holder.txtGostei.setTextColor(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.azul)))
            holder.txtNaoGostei.setTextColor(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
        } else if (publicacao.curtiu == 0) {
            holder.iconGostei.imageTintList =
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.iconNaoGostei.imageTintList =
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.red))

            holder.txtGostei.setTextColor(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
            holder.txtNaoGostei.setTextColor(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.red)))
        } else {
            holder.iconGostei.imageTintList =
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))
            holder.iconNaoGostei.imageTintList =
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray))

            holder.txtGostei.setTextColor(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
            holder.txtNaoGostei.setTextColor(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(holder.itemView?.context, R.color.light_gray)))
        }

    }

    /**
     * Declared inner so it can reach the adapter's members; each view is looked up once, when the
     * holder is created.
     */
    inner class PublicacoesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val autorPost: TextView = (view.findViewById(R.id.autor_post))
        val post: ImageView = (view.findViewById(R.id.img_post))
        val fotoUsuario: CircleImageView = (view.findViewById(R.id.foto_usuario))
        val iconGostei: ImageView = (view.findViewById(R.id.img_gostei))
        val iconNaoGostei: ImageView = (view.findViewById(R.id.img_nao_gostei))
        val txtGostei: TextView = (view.findViewById(R.id.tv_gostei))
        val txtNaoGostei: TextView = (view.findViewById(R.id.tv_nao_gostei))

        val textoComentario: TextView = (view.findViewById(R.id.texto_post))
        val imagemTipo: ImageView = (view.findViewById(R.id.img_tipo))
        val verComentarios: TextView = (view.findViewById(R.id.ver_comentarios))
        val comentar: LinearLayout = (view.findViewById(R.id.comentar))
        /**
         * The Picasso callbacks hide this spinner, and the audio case hides it straight away.
         */
        val loading = view.findViewById<ProgressBar>(R.id.loading)

        val playButton = view.findViewById<CircleButton>(R.id.play_button)
        val blackBackground = view.findViewById<View>(R.id.bg_video)
    }
}
