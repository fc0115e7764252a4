/*
 * Shows the comments of one publication in a paged list, with pull-to-refresh, infinite scrolling,
 * deletion and attachment playback. The view model makes the requests, and this activity observes
 * its LiveData for comments, errors, loading state, delete success and downloaded files. Paging
 * state lives in offset and totalPaginas. Each comments response is appended to the adapter's
 * list, so a refresh clears that list before asking for page 1 again. Downloaded bytes are written
 * to the cache directory under a name built from the MIME type, and then PlayerActivity is started
 * with that type.
 */
package br.com.gardania.redesabesp.view.activity

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.widget.Toast

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.InfiniteScrollListener
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioFilhoResponse
import br.com.gardania.redesabesp.view.adapter.ComentariosPublicacaoAdapter
import br.com.gardania.redesabesp.view.fragment.AudioTextCommentFragment
import br.com.gardania.redesabesp.viewmodel.ComentariosPublicacaoViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_comentarios_publicacao.*

import org.jetbrains.anko.longToast

class ComentariosPublicacaoActivity : BaseActivity(), ComentarioPublicacoesDelegate{

    companion object {
        private const val ID_PUBLICACAO = "idPublicacao"
    }

    private lateinit var comentariosAdapter: ComentariosPublicacaoAdapter
    private var viewModel: ComentariosPublicacaoViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ComentariosPublicacaoViewModel>

    /**
     * Page number of the last requested page. It starts at 1 and returns to 1 on pull-to-refresh.
     */
    private var offset = 1
    /**
     * Updated from the paginas field of each response. The default of 1 blocks further page
     * requests until a response reports more pages.
     */
    private var totalPaginas = 1

    /**
     * Adapter index of the comment whose deletion was confirmed, or -1 when none is pending.
     */
    private var positionDelete = -1

    override fun getScreenLabel() = "Comentários de publicações"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comentarios_publicacao)

        (application as RedeApplication).graph.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ComentariosPublicacaoViewModel::class.java)

        comentariosAdapter = ComentariosPublicacaoAdapter(this)

        doBindings()

        setListeners()

        // Comments load only when the publication id extra is present. Later requests read the
        // same extra, falling back to 0.
        if(intent.hasExtra(ID_PUBLICACAO)) viewModel?.getComments(intent.getLongExtra(ID_PUBLICACAO, 0), offset)
    }

    private fun setListeners() {
        swipeRefreshLayout.setOnRefreshListener {
            offset = 1
            // The list must be cleared here because createRecyclerView appends each response to
            // the existing list.
            comentariosAdapter.comentarioPublicacoes.clear()
            viewModel?.getComments(intent.getLongExtra(ID_PUBLICACAO, 0), offset)
        }
    }

    private fun doBindings() {
        viewModel?.errorMessage?.observe(this, Observer<String> {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
        viewModel?.comentarios?.observe(this, Observer {
            listaComentarios.adapter = comentariosAdapter
            listaComentarios.layoutManager = LinearLayoutManager(this)
            // A null response is treated as an empty page, so nothing is appended.
            createRecyclerView(it?.elementos ?: arrayListOf())
            this.totalPaginas = it?.paginas ?: 1
        })

        viewModel?.loading?.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = it ?: false
        })

        viewModel?.sucessoDeletarComentario?.observe(this, Observer {
            if(it == true) {
                // The index comes from the dialog's positive click in deleteComment, so this only
                // works after that click has set positionDelete.
                comentariosAdapter.comentarioPublicacoes.removeAt(positionDelete)
                comentariosAdapter.notifyDataSetChanged()
                positionDelete = -1
                longToast(R.string.comentario_excluido_sucesso)
            }
        })

        viewModel?.arquivo?.observe(this, Observer {
            it?.let {
                // The MIME type is read from the view model when the file arrives. A null value
                // becomes the text "null" through toString.
                val mimeType = viewModel?.mimeType?.value

                gravarArquivo(it, mimeType.toString())

                val intent = Intent(this, PlayerActivity::class.java)
                intent.putExtra("mimeType", mimeType.toString())
                startActivity(intent)
            }
        })
    }

    private fun gravarArquivo(it: ByteArray, mimeType: String) {
        val cacheDir = applicationContext.cacheDir
        // The file name comes from the MIME type with slashes turned into dots and any parameters
        // dropped. For example, "audio/mpeg; codecs" becomes "audio.mpeg".
        val file = File(cacheDir.path + "/" + mimeType.replace("/", ".").split(";")[0])

        try {
            val fos = FileOutputStream(file)
            fos.write(it)
            fos.close()
        } catch (e: FileNotFoundException) {
            println("File not found" + e)
        } catch (e: IOException) {
            println("Exception while writing file $e")
        }
    }

    private fun createRecyclerView(comentarios: ArrayList<ComentarioFilhoResponse>) {
        val comentarioPublicacoes = comentariosAdapter.comentarioPublicacoes
        comentarioPublicacoes.addAll(comentarios)

        comentariosAdapter.comentarioPublicacoes = comentarioPublicacoes

        // One listener at a time: each page's listener replaces the last one.
        listaComentarios.clearOnScrollListeners()
        listaComentarios.addOnScrollListener(object : InfiniteScrollListener() {
            override fun onLoadMore() {
                // Requests the next page only while pages remain. With totalPaginas 3, pages 2 and
                // 3 are requested and then loading stops.
                if (offset < totalPaginas) {
                    offset++
                    viewModel?.getComments(intent.getLongExtra(ID_PUBLICACAO, 0), offset)
                }
            }
        })
    }

    override fun createComment() {
        val commentFragment = AudioTextCommentFragment()
        commentFragment.show(supportFragmentManager, "my_fragment")
    }


    override fun baixarArquivo(id: Long?) {
        viewModel?.downloadFile(id!!)
    }

    override fun deleteComment(id: Long, position: Int) {
        // Declared before the builder so both click listeners can capture it. It is only assigned
        // after create().
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.deseja_excluir_comentario))
        builder.setPositiveButton(R.string.sim, object :
            DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // Recorded before the request so the success observer knows which row to remove.
                positionDelete = position
                viewModel?.deleteComment(id)
                dialog?.dismiss()
            }
        })
        builder.setNegativeButton(R.string.nao, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                dialog?.dismiss()
            }
        })
        dialog = builder.create()
        dialog.show()
    }
}
