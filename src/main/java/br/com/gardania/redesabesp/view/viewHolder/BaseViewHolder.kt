/*
 * Common row holder whose subclasses each cast and show one untyped item.
 */
package br.com.gardania.redesabesp.view.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any)
}
