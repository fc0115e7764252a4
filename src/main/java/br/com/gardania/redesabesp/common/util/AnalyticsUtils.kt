/*
 * Sends screen views and events to Google Analytics through the tracker that RedeApplication
 * supplies. Each method casts the given Application to RedeApplication and asks it for its default
 * tracker. It sends only when that tracker is non-null; otherwise the call does nothing. The
 * private constructor leaves the companion methods as the only entry points.
 */
package br.com.gardania.redesabesp.common.util

import android.app.Application
import android.util.Log

import br.com.gardania.redesabesp.RedeApplication

import com.google.android.gms.analytics.HitBuilders

class AnalyticsUtils {


    private constructor()

    companion object {

        private val TAG = "AnalyticsUtils"


        // The screen name is set on the tracker before the hit is built, so the screen view
        // carries it. Passing an Application that is not a RedeApplication makes the cast throw
        // ClassCastException.
        fun enviarTela(tela: String, application: Application) {

            // Obtain the shared Tracker instance.
            val application = application as RedeApplication
            val mTracker = application.getDefaultTracker()
            if (mTracker != null) {
                Log.i(TAG, "Enviando Tela de Acesso: " + tela)
                mTracker.setScreenName(tela)
                mTracker.send(HitBuilders.ScreenViewBuilder().build())
            }
        }

        fun enviarEvento(evento: String, categoria: String, label: String, application: Application) {
            // Obtain the shared Tracker instance.
            val application = application as RedeApplication
            val mTracker = application.getDefaultTracker()
            if (mTracker != null) {
                Log.i(TAG, "Enviando " + categoria + ": " + evento + " com rotulo: " + label)
                mTracker.send(HitBuilders.EventBuilder()
                        .setCategory(categoria)
                        .setAction(evento)
                        .setLabel(label)
                        .build())
            }
        }
    }


}
