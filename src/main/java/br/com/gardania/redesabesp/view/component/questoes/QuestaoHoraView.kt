/*
 * A read-only text field that gets its value from a 24-hour time picker dialog and shows it as
 * HH:mm. The calendar field keeps the last chosen hour and minute and seeds the dialog each time
 * it opens. Tapping the field opens the dialog, and confirming writes the zero-padded time back
 * into the field. gerarResposta sends that text. validar clears earlier marking and then flags a
 * mandatory question with an empty field, using a red tint and a message.
 */
package br.com.gardania.redesabesp.view.component.questoes

import android.app.TimePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import br.com.gardania.redesabesp.common.factory.RespostaDelegate
import br.com.gardania.redesabesp.model.entidade.Questao
import br.com.gardania.redesabesp.model.remote.consultas.BaseUsuarioResposta
import br.com.gardania.redesabesp.model.remote.consultas.RespostaUsuarioResposta
import java.util.Calendar

class QuestaoHoraView : TextInputLayout, RespostaDelegate {

    private val questao: Questao
    private val edit: TextInputEditText
    /**
     * Starts at the current time, so the first dialog opens on the present hour and minute.
     */
    private val calendar = Calendar.getInstance()

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, questao: Questao) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.questao = questao
        edit = TextInputEditText(context, attrs, defStyleAttr)
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, questao: Questao) : super(context, attrs) {
        this.questao = questao
        edit = TextInputEditText(context, attrs)
        setupView()
    }

    constructor(context: Context, questao: Questao) : super(context) {
        this.questao = questao
        edit = TextInputEditText(context)
        setupView()
    }

    fun setupView() {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        edit.hint = questao.descritivo
        edit.isClickable = true
        // Non-focusable so no keyboard editing happens and the tap triggers the dialog.
        edit.isFocusable = false
        // The text is built from the picker's values rather than from the calendar. For example,
        // hour 9 and minute 5 become "09:05".
        val time = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            edit.setText(String.format("%02d:%02d", hour, minute))
        }
        edit.setOnClickListener {
            // The final true argument selects 24-hour mode, matching the HOUR_OF_DAY values used
            // to seed the dialog.
            TimePickerDialog(
                context, time, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true
            ).show()
        }
        addView(edit)
    }

    /**
     * Sends the field text unchanged, or an empty string when no time was chosen.
     */
    override fun gerarResposta(): List<BaseUsuarioResposta> =
        mutableListOf<BaseUsuarioResposta>().let { list ->
            list.add(RespostaUsuarioResposta(edit.text.toString(), questao.id))

            return@let list
        }

    override fun validar(): Error?  {
        // Resetting on each call clears an earlier error once a time is set.
        error = null
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.GRAY))
        return  when {
            TextUtils.isEmpty(edit.text) && questao.obrigatorio -> {
                Error("Campo ${questao.descritivo} obrigatório").also {
                    error = "Campo ${questao.descritivo} obrigatório"
                    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.RED))
                }
            }
            else -> null
        }
    }
    override fun getView(): View = this

}
