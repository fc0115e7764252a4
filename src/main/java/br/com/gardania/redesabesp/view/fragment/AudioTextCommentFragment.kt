/*
 * Shows a non-cancelable dialog where the user comments on a publication with either typed text or
 * one recorded audio clip, then hands the comment to an injected view model for upload.
 * onCreateDialog inflates the layout and wires the buttons, and onViewCreated injects the view
 * model and subscribes to its loading, success and error LiveData. Recording moves through the
 * mic, stop and trash buttons: startRecord writes a fixed m4a file in the external cache,
 * stopRecord finalizes it and sets hasAudio, and deleteAudio removes it. A boolean flag shared by
 * the stop button, stopRecord, dismiss and onDismiss makes the recorder stop at most once per
 * recording. comentarComArquivo turns the text or file into multipart bodies for the view model.
 */
package br.com.gardania.redesabesp.view.fragment

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.media.MediaRecorder
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.Comentario
import br.com.gardania.redesabesp.view.component.CircleButton
import br.com.gardania.redesabesp.viewmodel.AudioTextCommentViewModel

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AudioTextCommentFragment : DialogFragment() {

    /**
     * Part names and media types for the multipart request; the audio file name is appended to the
     * external cache directory path.
     */
    companion object {
        private const val DATA = "data"
        private const val AUDIO = "audio"
        private const val TEXT_PLAIN = "text/plain"
        private const val AUDIO_M4A = "audio/m4a"
        private const val AUDIO_GARDANIA_M4A = "/audio_gardania.m4a"
        private const val PUBLICACAO_ID = "publicacaoId"
    }

    /**
     * Read from the arguments in onCreateView, falling back to 0, and unwrapped with !! when
     * sending.
     */
    private var idPublicacao: Long? = null

    private var comentario: Comentario = Comentario()

    /**
     * Replaced by a fresh instance after each release, because a released MediaRecorder cannot be
     * configured again.
     */
    private var mRecorder: MediaRecorder = MediaRecorder()

    lateinit var mFileName: String

    /**
     * True while the trimmed text is empty; the mic button starts a recording only when it is
     * true.
     */
    private var canRecordAudio = true

    /**
     * Set true when stopRecord finishes a recording and false by deleteAudio; decides whether
     * sending uses the audio file or the text.
     */
    private var hasAudio:Boolean = false

    /**
     * Guard for stopRecord: false means a recording may still need stopping, true means it was
     * already stopped.
     */
    private var andersonClicando: Boolean = false

    lateinit var delegate: ReloadDelegate

    @Inject
    lateinit var viewModel: AudioTextCommentViewModel

    private lateinit var comentarioEdt: EditText
    private lateinit var progress: ProgressBar
    private lateinit var sendBtn: CircleButton
    private lateinit var micBtn: CircleButton
    private lateinit var stopBtn: CircleButton
    private lateinit var trashBtn: CircleButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        idPublicacao = arguments?.getLong(PUBLICACAO_ID) ?: 0

        return FrameLayout(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity?.application as? RedeApplication)?.graph?.inject(this)

        dialog.setCancelable(false)

        // doBindings reads viewModel, so it must run after the injection above.
        doBindings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, with its recorder and flags, across configuration changes.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let { act ->

            val dialogView = act.layoutInflater
                    .inflate(R.layout.dialog_comentar_publicacao,
                            view?.findViewById(R.id.dialog_comentar_publicacao) as ConstraintLayout?)

            val builder = AlertDialog.Builder(act)
                    .setCancelable(false)
                    .setView(dialogView)

            // Assigns the lateinit view fields that every listener and enable or disable method
            // below relies on.
            setViewComponents(dialogView)

            // Send stays disabled until text is typed or a recording is stopped.
            disableSend()

            micBtn.setOnClickListener {

                if (canRecordAudio) {

                    ViewUtil.invisibleView(micBtn)
                    ViewUtil.showView(stopBtn)
                    comentarioEdt.isEnabled = false

                    startRecord()
                    // Cleared after starting so that the next stopRecord actually stops this
                    // recording.
                    andersonClicando = false
                    ViewUtil.toastLong(resources.getString(R.string.gravando), act)

                    // Clearing the text runs the watcher below with an empty string, which leaves
                    // canRecordAudio true.
                    comentarioEdt.text.clear()
                }
            }

            // The stop listener is attached only if the flag is false when the dialog is built.
            if(!andersonClicando)
            {
                stopBtn.setOnClickListener {
                    ViewUtil.invisibleView(stopBtn)
                    trashBtn.isClickable = true
                    ViewUtil.showView(trashBtn)
                    enableSend()
                    comentarioEdt.hint = "Áudio gravado com sucesso."

                    // stopRecord sets the flag itself; this check keeps a second tap from stopping
                    // a recorder that is already stopped.
                    if (!andersonClicando) {
                        stopRecord()
                        andersonClicando = true
                    }
                }
            }

            // Both callbacks apply the same rule, and onTextChanged runs last with the new text,
            // so the new text decides. Typing "a" into an empty field: beforeTextChanged sees ""
            // and enables the mic, then onTextChanged sees "a", disables the mic, enables send and
            // sets canRecordAudio false. Text of only spaces trims to length 0, so send stays
            // disabled.
            comentarioEdt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    val length = s?.trim()?.length
                    if (length != null) {
                        if (length > 0) {
                            disableGravation()
                            enableSend()
                            canRecordAudio = false
                        } else {
                            disableSend()
                            enableGravation()
                            canRecordAudio = true
                        }
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.trim()?.length
                    if (length != null) {
                        if (length > 0) {
                            disableGravation()
                            enableSend()
                            canRecordAudio = false
                        } else {
                            disableSend()
                            enableGravation()
                            canRecordAudio = true
                        }
                    }
                }
            })

            // Returns to the no-audio state; resetting the flag lets the next recording be
            // stopped.
            trashBtn.setOnClickListener {
                ViewUtil.invisibleView(trashBtn)
                ViewUtil.showView(micBtn)
                andersonClicando = false
                deleteAudio()
                comentarioEdt.isEnabled = true
                disableSend()
            }

            dialogView.findViewById<ImageButton?>(R.id.clear_text)?.setOnClickListener {
                comentarioEdt.text.clear()
            }

            sendBtn.setOnClickListener {

                // Text and audio together are rejected; isNotEmpty does not trim, so spaces alone
                // count as text here.
                if (comentarioEdt.text.isNotEmpty() && hasAudio) {
                    ViewUtil.toastLong(resources.getString(R.string.comentar_audio_video_erro), act)
                } else {
                    comentarComArquivo(comentarioEdt.text.toString())
                }
            }

            return builder.create()
        }
        // Without an activity, a plain Dialog is returned and none of the views or listeners above
        // are set.
        return Dialog(requireContext())
    }

    private fun setViewComponents(dialogView: View) {
        progress = dialogView.findViewById(R.id.loading)
        sendBtn = dialogView.findViewById(R.id.btn_send_comment)
        micBtn = dialogView.findViewById(R.id.btn_gravacao)
        stopBtn = dialogView.findViewById(R.id.btn_pause)
        trashBtn = dialogView.findViewById(R.id.btn_delete)
        comentarioEdt = dialogView.findViewById(R.id.edit_text_comment)
    }


    private fun doBindings() {
        viewModel.loadingEnvioComentario.observe(this, Observer {
            // A null loading value counts as false, which shows the send button.
            if (it ?: false) {
                ViewUtil.showView(progress)
                ViewUtil.invisibleView(sendBtn)
            } else {
                ViewUtil.invisibleView(progress)
                ViewUtil.showView(sendBtn)
            }
        })

        viewModel.sucessoComentar.observe(this, ComentarioEnviadoObserver(this))

        viewModel.errorMessage.observe(this, Observer {
            // A null message falls back to the generic comment error text.
            activity?.let { act ->
                ViewUtil.toastLong(
                        it ?: resources.getString(R.string.erro_servico_comentario),
                        act)
            }
        })
    }


    override fun dismiss() {
        super.dismiss()
        // stopRecord runs before the flag is cleared, so it only stops the recorder if the flag
        // was still false.
        stopRecord()
        dismissAllowingStateLoss()
        andersonClicando = false
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The flag is cleared first, so stopRecord always calls stop here. With nothing recording,
        // stop throws IllegalStateException, a RuntimeException, and the catch branch resets the
        // views.
        andersonClicando = false
        viewModel.disposables.clear()
        viewModel.disposables
        stopRecord()

    }

    private fun startRecord() {

        // Without an external cache directory the path becomes just "/" plus the file name. Each
        // recording overwrites the same file.
        mFileName = context?.externalCacheDir?.absolutePath ?: ""
        mFileName += AUDIO_GARDANIA_M4A

        mRecorder.release()
        mRecorder = MediaRecorder()
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder, with prepare before start. AAC in an MPEG-4 container at 16000 Hz matches the
        // audio/m4a type sent later.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mRecorder.setOutputFile(mFileName)
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mRecorder.setAudioSamplingRate(16000)

        // A failed start leaves nothing recorded; stopRecord then takes the dialog back to no audio.
        try {
            mRecorder.prepare()
            mRecorder.start()
        } catch (e: Exception) {
            Log.e("erro ao gravar", "erro ao gravar")
        }
    }

    private fun stopRecord() {
        if (!andersonClicando) {
            try {
                // Set before stop so that a failing stop is not retried.
                andersonClicando = true
                mRecorder.stop()
                mRecorder.release()
                mRecorder = MediaRecorder()
                // hasAudio is set before the context check, so it holds even when the fragment is
                // detached and no toast is shown.
                hasAudio = true
                val context = context ?: return
                ViewUtil.toastShort(resources.getString(R.string.audio_gravado_sucesso), context)
            } catch (e: RuntimeException) {
                Log.i("erro runtime", "teste erro")
                // Nothing usable was recorded: the recorder is let go and the dialog offers the microphone again.
                mRecorder.release()
                mRecorder = MediaRecorder()
                ViewUtil.invisibleView(trashBtn)
                ViewUtil.showView(micBtn)
                comentarioEdt.isEnabled = true
                comentarioEdt.setHint(R.string.escreva_comentario)
                disableSend()
            }
        }
    }

    private fun deleteAudio() {
        // Targets the cache file startRecord writes; deleteRecursively on a missing file just
        // returns false.
        File(context?.externalCacheDir?.absolutePath +
                AUDIO_GARDANIA_M4A).deleteRecursively()
        hasAudio = false
        context?.let { ViewUtil.toastShort(resources.getString(R.string.audio_deletado_sucesso), it) }
    }

    private fun comentarComArquivo(comentarioTexto: String) {

        // With audio the description is sent empty, so any typed text is dropped.
        val descricao = RequestBody.create(
                MediaType.parse(TEXT_PLAIN), if (hasAudio) "" else comentarioTexto
        )
        var mimeType: RequestBody? = null
        var file: RequestBody? = null
        var tipoArquivo: RequestBody? = null

        // The audio bodies are built only when comentario has no mime type and audio exists; this
        // class never changes comentario.
        if (comentario.mimeType == null && hasAudio) {

            val fileAudio = File(context?.externalCacheDir?.absolutePath +
                    AUDIO_GARDANIA_M4A)

            mimeType = RequestBody.create(MediaType.parse(TEXT_PLAIN), AUDIO_M4A)
            
            file = RequestBody.create(MediaType.parse(AUDIO_M4A), fileAudio)
            tipoArquivo = RequestBody.create(
                    MediaType.parse(TEXT_PLAIN), AUDIO)


        }

        if (hasAudio) {

            // Part named "data" with no file name, carrying the m4a body.
            val multipartFile = MultipartBody.Part.createFormData(
                    DATA, null,
                    file!!
            )

            // The !! unwraps depend on the audio block above having run.
            viewModel.comentarComArquivo(
                    idPublicacao!!,
                    multipartFile,
                    tipoArquivo!!,
                    mimeType!!,
                    descricao)

        } else {

            // Text-only comment: the file, type and mime parts are null.
            viewModel.comentarComArquivo(
                    idPublicacao!!,
                    null,
                    null,
                    null,
                    descricao)
        }
    }

    /**
     * Sets the icon and both clickable and enabled, so the button neither reacts nor looks active;
     * the enable methods reverse this.
     */
    fun disableGravation() {
        micBtn.isClickable = false
        micBtn.isEnabled = false
        micBtn.setImageResource(R.drawable.ic_microphone_disabled)
    }

    fun enableGravation() {
        micBtn.setImageResource(R.drawable.ic_microphone)
        micBtn.isClickable = true
        micBtn.isEnabled = true
    }

    fun disableSend() {
        sendBtn.setImageResource(R.drawable.ic_direct_disabled)
        sendBtn.isClickable = false
        sendBtn.isEnabled = false
    }

    fun enableSend() {
        sendBtn.setImageResource(R.drawable.ic_direct)
        sendBtn.isClickable = true
        sendBtn.isEnabled = true
    }
}
