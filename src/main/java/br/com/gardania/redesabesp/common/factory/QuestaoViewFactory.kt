/*
 * Maps a question's type id to the view that shows it, in two forms: editable input views for
 * answering and display views for a stored answer. criarView returns each input view as a
 * RespostaDelegate, so callers can validate and collect answers without knowing the concrete
 * class. criarViewResposta returns a plain View built from an InscricaoProgramaItem. Both fall
 * back to the plain text view when the type id is null or matches no case.
 */
package br.com.gardania.redesabesp.common.factory

import android.content.Context
import android.view.View

import br.com.gardania.redesabesp.common.enumeration.TipoQuestaoEnum
import br.com.gardania.redesabesp.model.entidade.InscricaoProgramaItem
import br.com.gardania.redesabesp.model.entidade.Questao
import br.com.gardania.redesabesp.view.component.questoes.QuestaoAnexoView
import br.com.gardania.redesabesp.view.component.questoes.QuestaoComboView
import br.com.gardania.redesabesp.view.component.questoes.QuestaoDataView
import br.com.gardania.redesabesp.view.component.questoes.QuestaoHoraView
import br.com.gardania.redesabesp.view.component.questoes.QuestaoMultiplaEscolhaView
import br.com.gardania.redesabesp.view.component.questoes.QuestaoTextoLongoView
import br.com.gardania.redesabesp.view.component.questoes.QuestaoTextoView
import br.com.gardania.redesabesp.view.component.questoesVisualizacao.QuestaoRespostaAnexoView
import br.com.gardania.redesabesp.view.component.questoesVisualizacao.QuestaoRespostaComboView
import br.com.gardania.redesabesp.view.component.questoesVisualizacao.QuestaoRespostaDataView
import br.com.gardania.redesabesp.view.component.questoesVisualizacao.QuestaoRespostaMultiplaEscolhaView
import br.com.gardania.redesabesp.view.component.questoesVisualizacao.QuestaoRespostaTextoView

class QuestaoViewFactory {
    companion object {

        /**
         * Every input view class must implement RespostaDelegate, since each branch's result is
         * returned as one.
         */
        fun criarView(questao: Questao, context: Context): RespostaDelegate {
            // A null tipo gives a null id, which reaches the else branch and gets a text input.
            return when (questao.tipo?.id) {
                TipoQuestaoEnum.TEXTO -> QuestaoTextoView(context, questao)
                TipoQuestaoEnum.TEXTO_LONGO -> QuestaoTextoLongoView(context, questao)
                TipoQuestaoEnum.COMBO -> QuestaoComboView(context, questao)
                TipoQuestaoEnum.SELECAO_MULTIPLA -> QuestaoMultiplaEscolhaView(context, questao)
                TipoQuestaoEnum.HORA -> QuestaoHoraView(context, questao)
                TipoQuestaoEnum.DATA -> QuestaoDataView(context, questao)
                TipoQuestaoEnum.ANEXO -> QuestaoAnexoView(context, questao)
                else -> QuestaoTextoView(context, questao)
            }
        }

        fun criarViewResposta(inscricaoItem: InscricaoProgramaItem, context: Context): View {
            // A null questao or a null tipo makes the id null and selects the text display.
            return when (inscricaoItem.questao?.tipo?.id) {
                TipoQuestaoEnum.TEXTO -> QuestaoRespostaTextoView(context, inscricaoItem)
                // Long-text answers use the same display view as short text.
                TipoQuestaoEnum.TEXTO_LONGO -> QuestaoRespostaTextoView(context, inscricaoItem)
                TipoQuestaoEnum.COMBO -> QuestaoRespostaComboView(context, inscricaoItem)
                TipoQuestaoEnum.SELECAO_MULTIPLA -> QuestaoRespostaMultiplaEscolhaView(context, inscricaoItem)
                // Hour answers are shown by the date display view, the same view DATA uses below.
                TipoQuestaoEnum.HORA -> QuestaoRespostaDataView(context, inscricaoItem)
                TipoQuestaoEnum.DATA -> QuestaoRespostaDataView(context, inscricaoItem)
                TipoQuestaoEnum.ANEXO -> QuestaoRespostaAnexoView(context, inscricaoItem )
                else -> QuestaoRespostaTextoView(context, inscricaoItem)
            }
        }
    }
}
