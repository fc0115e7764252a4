/*
 * A RecyclerView adapter that shows a composer header at position 0, followed by one row for each
 * entry in `publicacoes`. getItemViewType and getItemCount reserve the first slot for the header,
 * and onBindViewHolder shifts the position back by one to index the list. Header buttons forward
 * to PublicacaoDelegate to pick, record, delete or send an attachment, and delegate.hasArchive()
 * decides which attachment button is active. Item rows show text, a thumbnail loaded through
 * viewModel, or an audio icon, depending on the attachment's mime type. Assigning a new
 * `publicacoes` list redraws everything.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.extension.audioTypes
import br.com.gardania.redesabesp.common.extension.imageTypes
import br.com.gardania.redesabesp.common.extension.videoTypes
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioResponse
import br.com.gardania.redesabesp.view.component.CircleButton
import br.com.gardania.redesabesp.view.fragment.PublicacaoDelegate
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.properties.Delegates

class PublicacoesEnviadasAdapter(
    val delegate: PublicacaoDelegate
) :
    RecyclerView.Adapter<PublicacoesEnviadasAdapter.PublicacoesEnviadasViewHolder>() {

    /**
     * View type for position 0. Its value 0 also matches the default of the holder's own viewType
     * field.
     */
    private var TYPE_HEAD: Int = 0
    private val TYPE_ITEM: Int = 1
    /**
     * Compared with the audio button's tag in the header. When the tag equals this drawable id,
     * tapping the audio button deletes the recording instead of starting one.
     */
    private val IC_DELETE: Int = R.drawable.ic_delete

    lateinit var context: Context
    /**
     * Base64 text of the user's photo, read from preferences when a header holder is created.
     * Every bind decodes it and applies it only when the decode yields bytes.
     */
    private var foto: String = ""
    /**
     * When null, the safe-call chain skips thumbnail loading, and the loading spinner is never
     * hidden by a callback.
     */
    var viewModel: ComentarioViewModel? = null
    var videoPath: String = ""
    var mimeType: String = ""
    private var positionVideo: Int = -1
    /**
     * Starts true, so taps on item attachments do nothing until the owner sets it to false.
     */
    var blockClick: Boolean = true

    /**
     * Only reassigning the property triggers notifyDataSetChanged. Adding to or removing from the
     * current list in place does not refresh the view.
     */
    var publicacoes: ArrayList<ComentarioResponse> by Delegates.observable(arrayListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Inflates the header or item layout by view type and wraps it in a holder that remembers that
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicacoesEnviadasViewHolder {
        var viewh: View? = null

        if (viewType == TYPE_HEAD) {
            viewh = LayoutInflater.from(parent.context).inflate(R.layout.publicacao_enviada_evento_head, parent, false)
            // The preference is read here rather than in bind, so `foto` is refreshed only when a
            // header holder is created.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(parent.context)
            foto = sharedPrefs.getString("fotoUsuario", "")!!
        } else if (viewType == TYPE_ITEM) {
            viewh = LayoutInflater.from(parent.context).inflate(R.layout.publicacao_evento_item, parent , false)
            ViewUtil.showView(viewh.findViewById(R.id.status_post))
            // The check runs once, at creation time. With one publication itemCount is 2, so the
            // row is tinted grey. With two publications it is 3, and no tint is set.
            if(itemCount < 3){
                // itemCount inclui o cabeçalho
                viewh.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.cinzaClaro))
            }
        } else {
            // getItemViewType only returns 0 or 1, so this is reached only if those values change.
            throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
        return PublicacoesEnviadasViewHolder(viewh, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header, whatever the list holds.
        return if(position == 0)
            TYPE_HEAD
        else
            TYPE_ITEM

    }

    /**
     * The extra slot is the header, so an empty list still shows the composer, giving a count of
     * 1.
     */
    override fun getItemCount(): Int = publicacoes.size + 1

    /**
     * Binds either a publication row or the composer header, then applies the user photo and the
     * attachment state to whichever holder it got.
     */
    override fun onBindViewHolder(holder: PublicacoesEnviadasViewHolder, position: Int) {
        var index = position

        // Hidden for both view types before anything else is bound.
        ViewUtil.goneView(holder.comentar)

        if(holder.viewType == TYPE_ITEM){
            // Removes the header offset: adapter position 1 maps to publicacoes[0].
            index -= 1
            val publicacao = publicacoes[index]
            holder.autorPost?.text = publicacao.nomeUsuario
            holder.textoComentario?.text = publicacao.descricao
            ViewUtil.goneViews(arrayListOf(holder.btnGostei, holder.btnNaoGostei))
            ViewUtil.showView(holder.btnDeletePost)

            holder.btnDeletePost?.setOnClickListener {
                // The index is captured at bind time and sent together with the id.
                delegate.deletePost(publicacao.id!!, index)
            }
            // A null mime type means a text-only post. Otherwise the type is matched against the
            // image, audio and video lists in that order.
            when(publicacao.arquivo?.mimetype){
                null -> {
                    ViewUtil.showView(holder.textoComentario)
                    ViewUtil.invisibleView(holder.img_post)
                    holder.textoComentario?.text = publicacao.descricao
                }
                in imageTypes() -> {
                    ViewUtil.goneView(holder.playButton)
                    holder.img_post?.setOnClickListener{
                        if(!blockClick){
                            delegate.baixarArquivo(publicacao.id!!)
                        }
                    }
                    ViewUtil.invisibleView(holder.img_tipo)
                    ViewUtil.showView(holder.img_post)
                    ViewUtil.showView(holder.blackBackground)
                    // The spinner is hidden on both success and error, so a failed load leaves an
                    // empty image rather than a spinning one.
                    viewModel?.getArquivo(publicacao.arquivo?.id)?.into(holder.img_post, object : Callback {
                        override fun onSuccess() {
                            ViewUtil.goneView(holder.loading)
                        }

                        override fun onError(e: Exception?) {
                            ViewUtil.goneView(holder.loading)
                        }
                    })
                }
                in audioTypes() -> {
                    // Audio has no thumbnail, so the spinner, play button and image are removed
                    // and a microphone icon stands in for them.
                    ViewUtil.goneViews(arrayListOf(holder.loading, holder.playButton, holder.img_post))
                    ViewUtil.showView(holder.img_tipo)
                    holder.img_tipo?.setImageResource(R.drawable.ic_microphone)

                    holder.img_tipo?.setOnClickListener{
                        if(!blockClick){
                            delegate.baixarArquivo(publicacao.id!!)
                        }
                    }
                }
                in videoTypes() -> {
                    // For video only the play button starts the download. The thumbnail itself
                    // gets no click listener in this branch.
                    holder.playButton?.setOnClickListener{
                        if(!blockClick){
                            delegate.baixarArquivo(publicacao.id!!)
                        }
                    }

                    ViewUtil.invisibleView(holder.img_tipo)
                    ViewUtil.showView(holder.img_post)
                    ViewUtil.showView(holder.blackBackground)
                    viewModel?.getArquivo(publicacao.arquivo?.id)?.into(holder.img_post, object : Callback {
                        override fun onSuccess() {
                            ViewUtil.goneView(holder.loading)
                        }

                        override fun onError(e: Exception?) {
                            ViewUtil.goneView(holder.loading)
                        }
                    })
                }
            }

            // With no stored photo content, the default profile drawable is loaded. Otherwise the
            // Base64 text is decoded into a bitmap on the calling thread during bind.
            if(publicacao.fotoUsuario?.conteudo == null){
                Picasso.get().load(R.drawable.ico_perfil).into(holder.fotoUsuario)
            }else {
                val decodedString: ByteArray = Base64.decode(publicacao.fotoUsuario?.conteudo, Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                holder.fotoUsuario?.setImageBitmap(decodedByte)
            }
        }else if(holder.viewType == TYPE_HEAD) {

            holder.buttonVideo?.setOnClickListener {
                // Choosing any attachment source re-enables the send button.
                holder.buttonEnviar.isClickable = true
                delegate.abrirGaleriaVideo()
            }

            holder.buttonDeleteVideo?.setOnClickListener {
                delegate.deleteVideoFile()
            }

            holder.buttonFoto.setOnClickListener {
                holder.buttonEnviar.isClickable = true
                delegate.showDialog()
            }

            holder.buttonDeleteFoto.setOnClickListener {
                delegate.deleteImageFile()
            }

            holder.buttonAudio.setOnClickListener {
                holder.buttonEnviar.isClickable = true
                if (holder.buttonAudio?.tag != IC_DELETE)
                    delegate.gravarAudio()
                else
                    delegate.deleteAudioFile()
            }

            holder.buttonDeleteAudio.setOnClickListener {
                delegate.deleteAudioFile()
            }

            holder.buttonEnviar.setOnClickListener {
                // The EditText itself is handed over, so the delegate reads the typed text at send
                // time.
                delegate.comentarComArquivo(holder.editText)
            }
        }

        // Runs for both view types. Layouts without a user_photo view leave userPhotoCard null,
        // and the safe call skips it.
        val decodedString: ByteArray = Base64.decode(foto, Base64.DEFAULT)
        if (decodedString.isNotEmpty()) {
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            holder.userPhotoCard?.setImageBitmap(decodedByte)
        }

        // For item rows the subject is null and no branch matches. For the header, 1, 2 and 3
        // select photo, video and audio, and 0 means nothing is attached. Any other value leaves
        // the buttons as they were.
        when(if (holder.viewType == TYPE_HEAD) delegate.hasArchive() else null){

            // A photo is attached: its pick button is swapped for its delete button, and the video
            // and audio buttons are dimmed to 0.3 and made unclickable.
            1 -> {
                ViewUtil.invisibleView(holder.buttonFoto)
                ViewUtil.showView(holder.buttonDeleteFoto)
                holder.buttonFoto?.alpha = 1F
                holder.buttonDeleteFoto?.alpha = 1F
                holder.buttonVideo?.alpha = 0.3F
                holder.buttonDeleteVideo?.alpha = 0.3F
                holder.buttonAudio?.alpha = 0.3F
                holder.buttonDeleteAudio?.alpha = 0.3F
                holder.buttonVideo?.isClickable = false
                holder.buttonDeleteVideo?.isClickable = false
                holder.buttonAudio?.isClickable = false
                holder.buttonDeleteAudio?.isClickable = false
            }
            // A video is attached: the video button gives way to its delete button, and the photo
            // and audio controls are dimmed and disabled.
            2 -> {
                ViewUtil.invisibleView(holder.buttonVideo)
                ViewUtil.showView(holder.buttonDeleteVideo)
                holder.buttonFoto?.alpha = 0.3F
                holder.buttonDeleteFoto?.alpha = 0.3F
                holder.buttonVideo?.alpha = 1F
                holder.buttonDeleteVideo?.alpha = 1F
                holder.buttonAudio?.alpha = 0.3F
                holder.buttonDeleteAudio?.alpha = 0.3F
                holder.buttonFoto?.isClickable = false
                holder.buttonDeleteFoto?.isClickable = false
                holder.buttonAudio?.isClickable = false
                holder.buttonDeleteAudio?.isClickable = false
            }
            // An audio file is attached: the audio button gives way to its delete button, and the
            // photo and video controls are dimmed and disabled.
            3 -> {
                ViewUtil.invisibleView(holder.buttonAudio)
                ViewUtil.showView(holder.buttonDeleteAudio)
                holder.buttonFoto?.alpha = 0.3F
                holder.buttonDeleteFoto?.alpha = 0.3F
                holder.buttonVideo?.alpha = 0.3F
                holder.buttonDeleteVideo?.alpha = 0.3F
                holder.buttonAudio?.alpha = 1F
                holder.buttonDeleteAudio?.alpha = 1F
                holder.buttonFoto?.isClickable = false
                holder.buttonDeleteFoto?.isClickable = false
                holder.buttonVideo?.isClickable = false
                holder.buttonDeleteVideo?.isClickable = false
            }
            // Nothing is attached: all three pick buttons are visible, the delete buttons are
            // hidden, every control is enabled at full opacity, and the typed text is cleared on
            // each bind.
            0 -> {
                ViewUtil.showViews(arrayListOf(holder.buttonAudio, holder.buttonVideo, holder.buttonFoto))
                ViewUtil.invisibleViews(arrayListOf(holder.buttonDeleteAudio, holder.buttonDeleteVideo, holder.buttonDeleteFoto))
                holder.editText?.setText("")
                holder.buttonFoto?.isClickable = true
                holder.buttonDeleteFoto?.isClickable = true
                holder.buttonVideo?.isClickable = true
                holder.buttonDeleteVideo?.isClickable = true
                holder.buttonAudio?.isClickable = true
                holder.buttonDeleteAudio?.isClickable = true
                holder.buttonFoto?.alpha = 1F
                holder.buttonDeleteFoto?.alpha = 1F
                holder.buttonVideo?.alpha = 1F
                holder.buttonDeleteVideo?.alpha = 1F
                holder.buttonAudio?.alpha = 1F
                holder.buttonDeleteAudio?.alpha = 1F
            }
        }
    }


    /**
     * One holder class serves both layouts. It looks up every view id, and ids missing from the
     * inflated layout give null, which is why bind uses safe calls.
     */
    inner class PublicacoesEnviadasViewHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {


        var autorPost = view.findViewById<TextView>(R.id.autor_post)
        var img_post = view.findViewById<ImageView>(R.id.img_post)
        var img_tipo = view.findViewById<ImageView>(R.id.img_tipo)
        var fotoUsuario = view.findViewById<CircleImageView>(R.id.foto_usuario)
        var btnGostei = view.findViewById<LinearLayout>(R.id.gostei)
        var btnNaoGostei = view.findViewById<LinearLayout>(R.id.nao_gostei)
        var textoComentario = view.findViewById<TextView>(R.id.texto_post)
        var buttonFoto = view.findViewById<ImageButton>(R.id.buttonFoto)
        var buttonVideo = view.findViewById<ImageButton>(R.id.buttonVideo)
        var buttonAudio = view.findViewById<ImageButton>(R.id.buttonAudio)
        var buttonDeleteFoto = view.findViewById<ImageButton>(R.id.buttonDeleteFoto)
        var buttonDeleteVideo = view.findViewById<ImageButton>(R.id.buttonDeleteVideo)
        var buttonDeleteAudio = view.findViewById<ImageButton>(R.id.buttonDeleteAudio)
        var buttonEnviar = view.findViewById<ImageButton>(R.id.buttonEnviar)
        var editText = view.findViewById<EditText>(R.id.editText)
        var userPhotoCard = view.findViewById<CircleImageView>(R.id.user_photo)
        var btnDeletePost = view.findViewById<ImageButton>(R.id.buttonDeletePost)
        var comentar = view.findViewById<LinearLayout>(R.id.comentar)
        val loading = view.findViewById<ProgressBar>(R.id.loading)
        val playButton = view.findViewById<CircleButton>(R.id.play_button)
        val blackBackground = view.findViewById<View>(R.id.bg_video)
        var viewType: Int = 0

        init {
            // Here `viewType` is the constructor parameter, not the property. Only 0 or 1 is
            // copied, and any other value leaves the field at 0, the header type.
            if(viewType == TYPE_ITEM) {
                this.viewType = TYPE_ITEM
            } else if(viewType == TYPE_HEAD){
                this.viewType = TYPE_HEAD
            }
        }
    }
}
