package br.com.gardania.redesabesp.view.component

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v4.widget.ViewDragHelper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Swipeable row. Child 0 is the buttons layer, laid out underneath at the end of the row; child 1
 * is the main layer on top. Dragging the main layer to the left reveals the buttons, up to the
 * width of the buttons layer; on release it settles open or closed, whichever is nearer (or the
 * direction of a fling).
 */
class SwipeRevealLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Current horizontal position of the main layer: 0 closed, -(buttons width) open.
    private var deslocamento = 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, Arrasto())

    private inner class Arrasto : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == camadaPrincipal()

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun getViewHorizontalDragRange(child: View) = larguraBotoes()

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
                Math.min(paddingLeft, Math.max(paddingLeft - larguraBotoes(), left))

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = child.top

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            deslocamento = left - paddingLeft
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val abrir = if (xvel != 0f) xvel < 0 else deslocamento < -larguraBotoes() / 2
            val destino = if (abrir) paddingLeft - larguraBotoes() else paddingLeft
            dragHelper.settleCapturedViewAt(destino, releasedChild.top)
            ViewCompat.postInvalidateOnAnimation(this@SwipeRevealLayout)
        }
    }

    private fun camadaPrincipal(): View? = getChildAt(1)

    private fun larguraBotoes(): Int = getChildAt(0)?.width ?: 0

    fun close(animation: Boolean) {
        val principal = camadaPrincipal() ?: return
        if (animation) {
            dragHelper.smoothSlideViewTo(principal, paddingLeft, principal.top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            principal.offsetLeftAndRight(paddingLeft - principal.left)
            deslocamento = 0
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Touches on the closed row stop at the main layer instead of reaching the hidden buttons.
        camadaPrincipal()?.isClickable = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A new layout puts the main layer back at its place, so an open row is moved again.
        camadaPrincipal()?.offsetLeftAndRight(deslocamento)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }
}
