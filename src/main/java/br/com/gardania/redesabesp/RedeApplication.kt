/*
 * Builds the app-wide dependency component when the application starts, and creates one analytics
 * tracker the first time it is asked for. onCreate passes this application into the module, so
 * graph can be read only after onCreate has run. getDefaultTracker is synchronized, so callers on
 * different threads get the same cached tracker.
 */
package br.com.gardania.redesabesp

import android.app.Application

import br.com.gardania.redesabesp.module.ApiComponent
import br.com.gardania.redesabesp.module.ApiModule
import br.com.gardania.redesabesp.module.DaggerApiComponent

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

class RedeApplication : Application() {

    /**
     * Lateinit, so any read before onCreate assigns it throws.
     */
    lateinit var graph: ApiComponent
    private var mTracker: Tracker? = null

    override fun onCreate() {
        super.onCreate()
        graph = DaggerApiComponent.builder()
                .apiModule(ApiModule(this))
                .build()
    }

    /**
     * Gets the default [Tracker] for this [Application].
     * @return tracker
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (mTracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)

            // Environment: 0 and 1 use the homologation tracker, 2 the production one
            mTracker = when (2) {
                0, 1 -> analytics.newTracker(R.xml.tracker_homolog)
                2 -> analytics.newTracker(R.xml.tracker_prod)
                else -> throw IllegalArgumentException("Ambiente configuration not found.")
            }
        }
        return mTracker
    }
}
