/*
 * Contract of three callbacks; deleteComment takes both an id and a list position.
 */
package br.com.gardania.redesabesp.view.activity

interface ComentarioPublicacoesDelegate {
    fun deleteComment(id: Long, position: Int)
    fun createComment()
    fun baixarArquivo(id: Long?)
}
