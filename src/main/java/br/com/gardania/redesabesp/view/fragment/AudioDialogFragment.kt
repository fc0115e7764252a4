/*
 * Records microphone audio from a dialog into one AAC file in the external cache directory. It
 * tells the activity-scoped ComentarioViewModel whether audio exists by setting tipoArquivo to 3,
 * or to 0 when stopping fails. onCreateView injects the factory and fetches the view model. The
 * dialog's record button calls startRecord, and its stop button calls stopRecord. The
 * andersonClicando flag lets stopping run once, and onDismiss resets and releases the recorder.
 */
package br.com.gardania.redesabesp.view.fragment

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.view.component.CircleButton
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory
import java.io.IOException
import javax.inject.Inject

class AudioDialogFragment : DialogFragment() {

    /**
     * Set by startRecord, and the file name is fixed, so each new recording replaces the last one.
     */
    lateinit var mFileName: String
    private var viewModel: ComentarioViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ComentarioViewModel>
    /**
     * A released MediaRecorder cannot be reused, so each release below is followed by a new
     * instance.
     */
    var mRecorder: MediaRecorder = MediaRecorder()
    /**
     * Becomes true at the first stop and is never cleared, so later stop taps do nothing.
     */
    private var andersonClicando: Boolean = false

    fun startRecord() {
        mFileName = context?.externalCacheDir?.absolutePath ?: ""
        mFileName += "/audio_gardania.m4a"

        // Frees the previous recorder before a new one is configured.
        mRecorder.release()
        mRecorder = MediaRecorder()
        // MediaRecorder needs the source before the output format, and the format before the
        // output file and encoder, all before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mRecorder.setOutputFile(mFileName)
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mRecorder.setAudioSamplingRate(16000)

        try {
            mRecorder.prepare()
            mRecorder.start()
        } catch (e: IOException) {
            Log.e("erro ao gravar", "erro ao gravar")
        }

    }

    fun stopRecord() {
        if (!andersonClicando) {
            try {
                andersonClicando = true
                mRecorder.stop()
                mRecorder.release()
                mRecorder = MediaRecorder()
                // Closing waits 1000 ms so the success text set by the stop button stays visible
                // briefly.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        dialog.dismiss()
                    }
                }, 1000)
            } catch (e: RuntimeException) {
                Log.i("erro runtime", "teste erro")
                // Nothing usable was recorded: the recorder is let go, no audio is marked and the dialog closes.
                mRecorder.release()
                mRecorder = MediaRecorder()
                viewModel?.tipoArquivo?.value = 0
                dialog.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        activity?.let {
            var view = it.layoutInflater.inflate(R.layout.dialog_gravar_audio, null)

            val alertDialog = AlertDialog.Builder(it).setCancelable(false).setView(view).create()

            // The record button swaps itself for the stop button and changes the instructions.
            view?.findViewById<CircleButton>(R.id.btn_gravacao)?.setOnClickListener {
                view?.findViewById<CircleButton>(R.id.btn_gravacao)?.visibility = View.INVISIBLE
                view?.findViewById<CircleButton>(R.id.btn_pause)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.instrucao_txt)?.text = getString(R.string.pressione_novamente_o_bot_o_para_finalizar_sua_grava_o)
                startRecord()
            }

            // The flag is still false when the dialog is built, so the listener is attached and
            // the inner check blocks repeat taps.
            if (!andersonClicando) {
                view?.findViewById<CircleButton>(R.id.btn_pause)?.setOnClickListener {
                    view.findViewById<CircleButton>(R.id.btn_pause).isEnabled = false
                    view.findViewById<CircleButton>(R.id.btn_pause).isClickable = false
                    view.findViewById<TextView>(R.id.instrucao_txt)?.text = getString(R.string.udio_gravado_com_sucesso)
                    // Set before stopping, and stopRecord's catch branch turns it back to 0 if
                    // nothing was recorded.
                    viewModel?.tipoArquivo?.value = 3

                    if (!andersonClicando) {
                        stopRecord()
                        andersonClicando = true

                    }
                }

            }

            view?.findViewById<ImageButton>(R.id.close_dialog)?.setOnClickListener {
                dialog.dismiss()
                mRecorder.reset()
                mRecorder.release()
                // onDismiss resets and releases the recorder again: it gets a fresh one.
                mRecorder = MediaRecorder()
            }


            return alertDialog

        }

        // Used only when there is no activity to build the alert dialog from.
        return Dialog(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        mRecorder.reset()
        mRecorder.release()
    }

    /**
     * Injection has to happen before viewModelFactory is read on the next line. The view model
     * comes from the activity, so it is shared with the screen that opened the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let {
            super.onCreateView(inflater, container, savedInstanceState)
            (it.application as? RedeApplication)?.graph?.inject(this)
            viewModel = ViewModelProviders.of(it, viewModelFactory).get(ComentarioViewModel::class.java)
            return FrameLayout(context)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window background and blocks dismissal by back press or outside touch, so the
        // close button is the way out.
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
    }
}
