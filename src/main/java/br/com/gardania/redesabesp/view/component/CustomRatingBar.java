/*
 * setScore clamps the value, redraws and reports it to the callback. onMeasure asks for five
 * square cells of the default size plus padding. onDraw splits the actual padded width into five
 * cells, rebuilds the shared star path in each and fills the first round(score). onTouchEvent maps
 * the finger's x to a cell and goes through setScore, so touches and code share the same clamping
 * and callback.
 */
package br.com.gardania.redesabesp.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars. The score (0 to 5) fills the stars from the left, rounded to whole stars;
 * touching or dragging over the row sets it to the star under the finger (1 to 5). Every change of
 * the score, by touch or by setScore, is reported to onScoreChanged.
 */
public class CustomRatingBar extends View {

    public interface IRatingBarCallbacks {
        void scoreChanged(float score);
    }

    private static final int ESTRELAS = 5;

    /**
     * Kept within 0 to 5 by setScore; touch only ever sets whole values 1 to 5.
     */
    private float score = 0f;
    private IRatingBarCallbacks onScoreChanged;

    private final Paint preenchida = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contorno = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path estrela = new Path();
    private final int tamanhoPadrao;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float densidade = getResources().getDisplayMetrics().density;
        // Default star cell side of 40 dp in pixels; at density 2 that is 80 px, so the wanted
        // width is 400 px plus padding.
        tamanhoPadrao = Math.round(40 * densidade);
        preenchida.setStyle(Paint.Style.FILL);
        preenchida.setColor(Color.rgb(255, 193, 7));
        contorno.setStyle(Paint.Style.STROKE);
        contorno.setStrokeWidth(2 * densidade);
        contorno.setColor(Color.GRAY);
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        // Clamped to the star range, e.g. 7 becomes 5 and -1 becomes 0.
        this.score = Math.max(0f, Math.min(ESTRELAS, score));
        invalidate();
        // Fires on every call, even when the clamped value equals the old one.
        if (onScoreChanged != null) {
            onScoreChanged.scoreChanged(this.score);
        }
    }

    public IRatingBarCallbacks getOnScoreChanged() {
        return onScoreChanged;
    }

    public void setOnScoreChanged(IRatingBarCallbacks onScoreChanged) {
        this.onScoreChanged = onScoreChanged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size unless the parent's spec forces or caps it.
        int largura = resolveSize(tamanhoPadrao * ESTRELAS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int altura = resolveSize(tamanhoPadrao + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(largura, altura);
    }

    private float larguraEstrela() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / ESTRELAS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float largura = larguraEstrela();
        float altura = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stars fit the smaller side of their cell with a 10% margin; an 80 by 80 px cell gives a
        // radius of 36 px.
        float raio = Math.min(largura, altura) / 2f * 0.9f;
        float cy = getPaddingTop() + altura / 2f;
        // Math.round rounds halves up, so 2.5 fills three stars and 2.4 fills two.
        int cheias = Math.round(score);
        for (int i = 0; i < ESTRELAS; i++) {
            float cx = getPaddingLeft() + largura * i + largura / 2f;
            montarEstrela(cx, cy, raio);
            if (i < cheias) {
                canvas.drawPath(estrela, preenchida);
            }
            canvas.drawPath(estrela, contorno);
        }
    }

    // Five-pointed star centred on (cx, cy): outer points at raio, inner points at 0.4 raio.
    private void montarEstrela(float cx, float cy, float raio) {
        estrela.reset();
        for (int p = 0; p < 10; p++) {
            // Point 0 sits straight up at -90 degrees and each of the ten points turns 36 degrees
            // further; even points are tips, odd ones the inner corners.
            double angulo = -Math.PI / 2 + p * Math.PI / 5;
            float r = (p % 2 == 0) ? raio : raio * 0.4f;
            float x = cx + (float) (r * Math.cos(angulo));
            float y = cy + (float) (r * Math.sin(angulo));
            if (p == 0) {
                estrela.moveTo(x, y);
            } else {
                estrela.lineTo(x, y);
            }
        }
        estrela.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over a horizontal drag across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                float largura = larguraEstrela();
                if (largura > 0) {
                    // Stars are counted from the padded left edge and rounded up: with 80 px
                    // cells, x at 130 px past the padding gives ceil(1.625) = 2; touches left of
                    // the row clamp to 1, right of it to 5.
                    int nota = (int) Math.ceil((event.getX() - getPaddingLeft()) / largura);
                    nota = Math.max(1, Math.min(ESTRELAS, nota));
                    // Only a real change goes to setScore, so a drag reports once per star
                    // crossed.
                    if (nota != score) {
                        setScore(nota);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }
}
