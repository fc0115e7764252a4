/*
 * Shows a busy indicator by adding a full-size, translucent white layer with a centered
 * indeterminate spinner to the activity window's root view, and hides it by removing that layer.
 * Both show and dismiss work on the single layer created at construction, so show must come before
 * dismiss.
 */
package br.com.gardania.redesabesp.view

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import br.com.gardania.redesabesp.R

class CenterProgressBar(private val activity: Activity) {
    private val rootLayoutProgress: RelativeLayout
    private val containerLayout: ViewGroup

    init {
        containerLayout = activity.window.decorView.rootView as ViewGroup
        rootLayoutProgress = RelativeLayout(activity)
    }

    fun show() {
        // These sizes are raw pixels, so the spinner's physical size varies with screen density.
        val layoutParams = RelativeLayout.LayoutParams(80, 80)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        val progressBar = ProgressBar(activity)
        progressBar.layoutParams = layoutParams
        progressBar.isIndeterminate = true
        progressBar.visibility = View.VISIBLE
        rootLayoutProgress.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootLayoutProgress.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_transparent_50))
        rootLayoutProgress.addView(progressBar)
        containerLayout.addView(rootLayoutProgress)
    }

    fun dismiss() {
        // Removing the whole layer takes the spinner with it.
        containerLayout.removeView(rootLayoutProgress)
    }

}
