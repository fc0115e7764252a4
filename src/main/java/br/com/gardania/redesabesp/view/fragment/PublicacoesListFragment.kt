/*
 * Shows an event's approved publications as a paged list and handles the likes, file downloads and
 * comments that the list's items trigger. The event id comes from the arguments that newInstance
 * sets, and every view model request passes it. Pages are fetched through ComentarioViewModel, and
 * the LiveData observers set in doBindings append each page to the adapter. The order of calls
 * matters: onCreateView injects the factory and builds the view model, onViewCreated registers the
 * observers and creates the adapter, and onStart resets to page 1 and loads it. A swipe refresh or
 * an outside call to reloadPublications repeats that page-1 load.
 */
package br.com.gardania.redesabesp.view.fragment

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.common.util.InfiniteScrollListener
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.entidade.CurtirComentario
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioResponse
import br.com.gardania.redesabesp.view.activity.ComentariosPublicacaoActivity
import br.com.gardania.redesabesp.view.activity.PlayerActivity
import br.com.gardania.redesabesp.view.adapter.PublicacoesAdapter
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_publicacoes_list.view.*

class PublicacoesListFragment : Fragment(), PublicacoesDelegate, ReloadDelegate {

    // Created in onViewCreated, while onStart, onPause and the observers use it, so all of them
    // rely on onViewCreated having run first.
    lateinit var adapter: PublicacoesAdapter
    private var eventoId: Long? = null
    internal var viewModel: ComentarioViewModel? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ComentarioViewModel>
    // The current page, counting from 1. It is reset to 1 on every reload and on onStart, and the
    // scroll listener moves it forward.
    private var offset = 1
    // Page count from the last response, defaulting to 1 when the response has none; onLoadMore
    // stops at this value.
    private var totalPaginas = 1

    // Set by comentar. showDialog unwraps it with !!, so it must be set before the dialog opens,
    // including when the dialog opens later from the permission result.
    private var publicacaoId: Long? = null

    // checkPermissions requests both entries together by index 0 and 1.
    val permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
    var MULTIPLE_PERMISSIONS = 10

    override fun verComentarios(idPublicacao: Long?) {
        val intent = Intent(context, ComentariosPublicacaoActivity::class.java)
        intent.putExtra("idPublicacao", idPublicacao)
        // getLong gives 0 when the arguments lack the key.
        intent.putExtra("idEvento", arguments?.getLong("idEvento"))
        startActivity(intent)
    }

    override fun baixarArquivo(idComentario: Long?) {

        // A missing event id becomes 0 and a missing comment id becomes -1 before the view model
        // is called.
        viewModel?.downloadFile(arguments?.getLong("idEvento") ?: 0, idComentario ?: -1)
    }

    override fun curtirClick(curtirComentario: CurtirComentario) {
        activity?.let { activity ->
            viewModel?.curtirComentario(arguments?.getLong("idEvento") ?: 0,curtirComentario)
            AnalyticsUtils.enviarEvento("Curtir Publicação de Evento", "Cadastro", "Convênios", activity.application)
        }
    }

    override fun comentar(idPublicacao: Long) {
        publicacaoId = idPublicacao
        // The dialog opens at once only if every permission is already granted; otherwise it opens
        // from onRequestPermissionsResult.
        setupPermissions()
    }

    override fun reloadPublications() {
        // Empties the list and reattaches the adapter before page 1 is requested, so the fresh
        // first page replaces the old items instead of being appended to them.
        adapter.publicacoes = ArrayList()
        adapter.notifyDataSetChanged()
        view!!.listaProgramas.adapter = adapter
        adapter.notifyDataSetChanged()
        offset = 1
        viewModel?.getApprovedPublications(arguments?.getLong("idEvento") ?: 0, offset)
    }

    fun showDialog(){
        activity?.let { activity ->
            val dialog = AudioTextCommentFragment()
            val bundle = Bundle()
            bundle.putLong("publicacaoId", publicacaoId!!)

            dialog.arguments = bundle
            dialog.delegate = this
            dialog.show(activity.supportFragmentManager, "my_fragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as? RedeApplication)?.graph?.inject(this)
        // viewModelFactory is lateinit, so this line throws if the injection above did not run.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ComentarioViewModel::class.java)
        return inflater.inflate(R.layout.activity_publicacoes_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Starts from an empty list so that the page-1 load below does not append to items from an
        // earlier start.
        adapter.publicacoes = ArrayList()
        view!!.listaProgramas.adapter?.notifyDataSetChanged()
        adapter.viewModel = viewModel!!
        offset = 1
        viewModel?.getApprovedPublications(arguments?.getLong("idEvento") ?: 0, offset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before the adapter exists, but LiveData delivers values
        // only once this fragment is started, and by then the adapter has been assigned.
        doBindings()

        adapter = PublicacoesAdapter(this)
        this.view!!.listaProgramas.layoutManager = LinearLayoutManager(activity)
        this.view!!.listaProgramas.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun gravarArquivo(arquivo: ByteArray, mimeType: String) {
        val dir = context?.cacheDir
        // Derives the file name from the mime type, e.g. "audio/mpeg;codecs=x" becomes
        // "audio.mpeg;codecs=x" and then "audio.mpeg".
        val nomeArquivo = mimeType.replace("/", ".").split(";")[0]
        // Each mime type maps to one fixed name in the cache directory, so a later download of the
        // same type overwrites the earlier file.
        val file = File("${dir?.path}/$nomeArquivo")
        try {
            val stream = FileOutputStream(file)
            stream.write(arquivo)
            stream.close()
        } catch (e: FileNotFoundException) {
            println("File not found $e")
        } catch (e: IOException) {
            println("Exception while writing file $e")
        }
    }

    private fun doBindings() {
        // Every page response is appended; a missing body counts as an empty page.
        viewModel?.publicationsResponse?.observe(this, Observer { response ->
            val lista = response?.elementos ?: ArrayList()
            createRecyclerView(lista)
            totalPaginas = response?.paginas ?: 1
        })

        viewModel?.loading?.observe(this, Observer { loading ->
            adapter.blockClick = loading ?: false
            view!!.swipeRefreshLayout.isRefreshing = loading ?: false
        })

        viewModel?.arquivo?.observe(this, Observer { arquivo ->
            arquivo?.let { file ->
                val contentType = viewModel?.mimeType?.value
                // The same mime type string names the cached file and is sent to PlayerActivity as
                // an extra.
                gravarArquivo(file, contentType.toString())
                startActivity(Intent(activity, PlayerActivity::class.java).apply {
                    putExtra("mimeType", contentType.toString())
                })
            }
        })
        view!!.swipeRefreshLayout.setOnRefreshListener {
            reloadPublications()
        }

        viewModel?.errorMessage?.observe(this, Observer { erro ->
            Snackbar.make(view!!.conteudo, erro ?: "", Snackbar.LENGTH_SHORT).show()
            createRecyclerView(ArrayList())
        })
    }

    private fun createRecyclerView(lista: ArrayList<ComentarioResponse>) {
        // The empty-state message depends only on the size of this page, not on the whole list.
        if (lista.size == 0) {
            ViewUtil.showView(view!!.msg_no_events)
        } else {
            ViewUtil.invisibleView(view!!.msg_no_events)
        }
        val publicacoes = adapter.publicacoes
        publicacoes.addAll(lista)
        adapter.publicacoes = publicacoes

        // One listener at a time: each page's listener replaces the last one.
        view!!.listaProgramas.clearOnScrollListeners()
        view!!.listaProgramas.addOnScrollListener(object : InfiniteScrollListener() {
            override fun onLoadMore() {
                // With totalPaginas = 3, successive scrolls load pages 2 and 3; at offset 3 the
                // check 4 <= 3 fails and no more requests are made.
                if (offset + 1 <= totalPaginas) {
                    offset += 1
                    viewModel?.getApprovedPublications(arguments?.getLong("idEvento") ?: 0, offset)
                }
            }
        })
    }

    companion object {

        fun newInstance(idEvento: Long?): PublicacoesListFragment {
            val fragment = PublicacoesListFragment()
            val args = Bundle()
            // A null event id throws here because of !!.
            args.putLong("idEvento", idEvento!!)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onPause() {
        super.onPause()
        // Paired with onStart, which reloads from page 1 after this clear.
        adapter.publicacoes.clear()
    }

    private fun setupPermissions() {
        if (checkPermissions()) {
            showDialog()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {

        when (requestCode) {
            MULTIPLE_PERMISSIONS -> {
                var allgranted = ""
                if (grantResults.isNotEmpty()) {


                    // Each permission name is looked up by indexOf to find its result slot, and
                    // the names of denied permissions are collected.
                    for (i in permissions) {
                        if (grantResults[permissions.indexOf(i)] == PackageManager.PERMISSION_DENIED) {
                            allgranted = "$allgranted\n$i"
                        }
                    }
                }
                // The dialog opens only when the result array is not empty and no permission was
                // denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && allgranted.isBlank()) {
                    showDialog()
                }
            }
        }

    }

    fun checkPermissions(): Boolean {
        activity?.let {
            val permissionsList = ArrayList<String>()
            for (p in permissions)
                if (ContextCompat.checkSelfPermission(it, p) != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(p)

            // If any permission is missing, both are requested and false is returned; the dialog
            // then waits for onRequestPermissionsResult.
            if (permissionsList.isNotEmpty()) {

                requestPermissions(
                        arrayOf(permissions[0], permissions[1]),
                        MULTIPLE_PERMISSIONS
                )
                return false
            }
            return true
        } ?: return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A view event is sent each time the page becomes visible, but only while the fragment is
        // attached to an activity.
        activity?.let { activity ->
            if (isVisibleToUser) {
                AnalyticsUtils.enviarEvento("Visualizar Publicações Aprovadas", "Consulta", "Convênios", activity.application)
            }
        }
    }
}
