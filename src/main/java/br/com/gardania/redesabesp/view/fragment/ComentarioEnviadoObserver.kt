/*
 * Handles a successful comment post: it locks sending, deletes the cached audio recording and
 * closes the dialog a second later. It then clears the success flag and reloads the publications,
 * and while an activity is attached it logs an analytics event and shows a success toast.
 */
package br.com.gardania.redesabesp.view.fragment

import android.arch.lifecycle.Observer
import android.os.Handler
import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.common.util.ViewUtil
import java.io.File

internal class ComentarioEnviadoObserver(private val fragment: AudioTextCommentFragment) : Observer<Boolean> {
    override fun onChanged(b: Boolean?) {
        if (b ?: false) {
            fragment.disableSend()
            val cachePath = "${fragment.context?.externalCacheDir?.absolutePath}/audio_gardania.m4a"
            File(cachePath).deleteRecursively()

            Handler().postDelayed({
                fragment.dialog.dismiss()
            }, 1000)

            // The flag is set back to false so the same success is not handled twice. The false
            // value that this sends back falls through the check and does nothing.
            fragment.viewModel.sucessoComentar.value = false
            fragment.delegate.reloadPublications()
            fragment.activity?.let { activity ->

                AnalyticsUtils.enviarEvento(
                    "Cadastrar Comentário em Publicação de Evento",
                    "Cadastro", "Eventos", activity.application
                )
                ViewUtil.toastLong(fragment.resources.getString(R.string.comentario_sucesso), activity)
            }
        }


    }
}
