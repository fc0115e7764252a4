/*
 * Base for the app's activities. Each subclass supplies a screen label, which is reported to
 * analytics, and every screen is locked to portrait. Activities with a declared parent get a
 * custom action bar with a white title and a back button that finishes the activity.
 */
package br.com.gardania.redesabesp.view.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getScreenLabel(): String

    /**
     * Subscriptions to this screen's views: they end with the screen, while its view model may
     * outlive it (a recreated screen gets the same view model).
     */
    protected val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs inside super.onCreate, so getScreenLabel must not depend on state a subclass
        // sets later in its own onCreate.
        AnalyticsUtils.enviarTela(getScreenLabel(), application)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // parentActivityIntent is non-null only when a parent is declared. Other activities keep
        // the default action bar.
        if (parentActivityIntent != null) {
            supportActionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            supportActionBar?.setCustomView(R.layout.title)

            findViewById<TextView>(R.id.app_title).setTextColor(Color.WHITE)

            findViewById<ImageButton>(R.id.backButton).setOnClickListener {
                this.finish()
            }

            //Set label as activity label
            val info: ActivityInfo = packageManager.getActivityInfo(componentName, 0)

            findViewById<TextView>(R.id.app_title).text = info.loadLabel(packageManager)
            findViewById<TextView>(R.id.app_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

}
