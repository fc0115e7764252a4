/*
 * Sets visibility on single views or lists of views, shows toasts and checks email format, all as
 * companion members called without an instance. Null views are skipped rather than failing.
 */
package br.com.gardania.redesabesp.common.util

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.Toast

import java.util.ArrayList

class ViewUtil {

    companion object {

        /**
         * GONE removes the view from layout space, whereas invisibleView hides it but keeps its
         * space.
         */
        fun goneView(view: View ?) {
            view?.visibility = View.GONE
        }

        fun goneViews(views: ArrayList<View>) {
            for (view: View? in views) {
                view?.visibility = View.GONE
            }
        }

        fun showView(view: View?) {
            view?.visibility = View.VISIBLE
        }

        fun showViews(views: ArrayList<View>) {
            for (view: View? in views) {
                view?.visibility = View.VISIBLE
            }
        }

        fun invisibleView(view: View?) {
            view?.visibility = View.INVISIBLE
        }

        fun invisibleViews(views: ArrayList<View>) {
            for (view: View? in views) {
                view?.visibility = View.INVISIBLE
            }
        }

        /**
         * Toast.makeText needs a thread with a Looper, normally the main thread.
         */
        fun toastLong(s: String, context: Context) : Unit {
            Toast.makeText(context, s, Toast.LENGTH_LONG).show()
        }

        fun toastShort(s: String, context: Context) : Unit {
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
        }

        /**
         * An empty string fails before the pattern runs. Otherwise the whole string must match
         * Android's EMAIL_ADDRESS pattern, not just part of it.
         */
        fun String.isValidEmail(): Boolean {
            return this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }

    }

}
