package br.com.gardania.redesabesp.view.component

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.support.v7.widget.AppCompatImageButton
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Image button drawn as a circle: its outline is an oval of its own size and the drawing is
 * clipped to it.
 */
class CircleButton : AppCompatImageButton {

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView()
    }

    private fun setupView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            clipToOutline = true
        }
    }
}
