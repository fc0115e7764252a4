/*
 * Turns a text field into a tap-to-pick selector. setItems stores the items and their labels and
 * installs a click handler. A tap opens a list dialog titled with the hint. Picking a row writes
 * that label into the field and passes the matching item and index to the registered listener.
 * Until setItems runs, tapping opens nothing.
 */
package br.com.gardania.redesabesp.view.component

import android.content.Context
import android.graphics.Canvas
import android.support.design.widget.TextInputEditText
import android.support.v7.app.AlertDialog
import android.util.AttributeSet
import android.view.View
import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.view.component.questoes.Listable

class ClickToSelectEditText<T : Listable> : TextInputEditText {

    private var mItems: List<T> = ArrayList()
    private var mListableItems: Array<String>? = null
    private var mHint: CharSequence = ""
    private var onItemSelectedListener: OnItemSelectedListener<T>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // These are set again after every draw, so a tap goes to the click handler and does not
        // start typing.
        this.isFocusable = false
        this.isClickable = true
    }

    fun setMHint(hint: String) {
        mHint = hint
        setHint(mHint )
    }

    fun setItems(items: List<T>) {
        mItems = items
        // Labels line up with mItems by index, so dialog row i always maps to mItems[i].
        mListableItems = Array(mItems.size, { mItems.get(it).label })
        // The click handler reads mHint, mListableItems and mItems when it is clicked. Later
        // setMHint or setItems calls are therefore seen on the next tap.
        configureOnClickListener()
    }

    private fun configureOnClickListener() {
        this.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle(mHint)
                // Picking a row also closes the dialog, as AlertDialog list items do.
                builder.setItems(mListableItems) { dialog, i ->
                    mListableItems?.let {
                        setText(it[i])
                        // The listener is optional. Without one, a pick only updates the text.
                        onItemSelectedListener?.onItemSelectedListener(mItems[i] , i)
                    }
                }
                // A null listener means this button only closes the dialog.
                builder.setPositiveButton(R.string.msg_sair, null)
                builder.create().show()
            }
        })
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener<T>) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    /**
     * Because T is contravariant, a listener for any supertype of T can be registered.
     */
    interface OnItemSelectedListener<in T> {
        fun onItemSelectedListener(item: T, selectedIndex: Int)
    }
}
