/*
 * Lists an event's publications awaiting approval, one page at a time, and lets the user attach an
 * image, a video or a recorded audio to a new publication and send it as a multipart request. The
 * adapter calls back into this fragment through PublicacaoDelegate. Picks and captures fill the
 * shared `comentario` and set `tipoArquivo` on an activity-scoped ComentarioViewModel, whose
 * LiveData observers refresh the adapter, reload the list after a post is created and open
 * downloaded files in PlayerActivity. Paging keeps `offset` and `totalPaginas` here, driven by a
 * scroll listener. onCreateView must inject and obtain the view model before onViewCreated builds
 * the adapter, and `idEvento` comes from the arguments set by newInstance.
 */
package br.com.gardania.redesabesp.view.fragment

import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.common.util.InfiniteScrollListener
import br.com.gardania.redesabesp.model.entidade.Comentario
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioResponse
import br.com.gardania.redesabesp.model.remote.consultas.PublicacoesResponse
import br.com.gardania.redesabesp.view.activity.PlayerActivity
import br.com.gardania.redesabesp.view.adapter.PublicacoesEnviadasAdapter
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.squareup.picasso.Picasso

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PublicarFragment : Fragment(), PublicacaoDelegate {

    /**
     * Filled by the application graph in onCreateView; reading it before that throws, because it
     * is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ComentarioViewModel>
    /**
     * Null until onCreateView has obtained the view model.
     */
    override fun getPicasso(): Picasso? = viewModel?.picasso

    /**
     * Fetched with the activity as scope, so any other component asking the same activity for this
     * class gets the same instance and its state.
     */
    private var viewModel: ComentarioViewModel? = null

    /**
     * Replaced by a fresh instance in startRecord and after stopRecord, since a released
     * MediaRecorder cannot be configured again.
     */
    var mRecorder: MediaRecorder = MediaRecorder()

    /**
     * Set by gravarAudio; startRecord reads it, so calling startRecord before gravarAudio throws
     * on the uninitialized lateinit.
     */
    lateinit var mFileName: String

    protected var RESULT_OK = 0
        private set

    /**
     * Uses the event id from the arguments, or 0 when absent; the bytes come back through the
     * `arquivo` observer registered in onViewCreated.
     */
    override fun baixarArquivo(idPostagem: Long) {
        viewModel?.downloadFile(arguments?.getLong("idEvento") ?: 0L, idPostagem)
    }

    /**
     * A new Comentario drops the picked bytes and MIME type, and `tipoArquivo` 0 makes
     * comentarComArquivo treat the post as having no media.
     */
    override fun deleteImageFile() {
        comentario = Comentario()
        viewModel?.tipoArquivo?.value = 0
        adapter.notifyDataSetChanged()
    }

    override fun deleteVideoFile() {
        comentario = Comentario()
        viewModel?.tipoArquivo?.value = 0
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes the fixed cache file that recording writes and the audio upload branch reads;
     * `comentario` is left as it is here.
     */
    override fun deleteAudioFile() {
        val dir = context?.externalCacheDir
        val file = File("${dir?.absolutePath}/audio_gardania.m4a")
        file.deleteRecursively()
        viewModel?.tipoArquivo?.value = 0
        adapter.notifyDataSetChanged()
    }

    /**
     * The AtomicReference lets the button lambda reach a dialog that is only created after the
     * lambda. The row is removed from the local list at `position` at once, without waiting for
     * the server's answer.
     */
    override fun deletePost(idComentario: Long, position: Int) {
        val activity = this.activity ?: return
        val dialog = AtomicReference<Dialog?>(null)
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.deseja_excluir_publicacao))
        builder.setPositiveButton(R.string.sim) { _, _ ->
            viewModel?.deletarComentario(arguments?.getLong("idEvento") ?: 0L, idComentario)
            adapter.publicacoes.removeAt(position)
            viewModel?.tipoArquivo?.value = 0
            adapter.notifyDataSetChanged()
            dialog.get()?.dismiss()
            Toast.makeText(
                context,
                activity.getString(R.string.publicacao_removida_com_sucesso),
                Toast.LENGTH_SHORT
            ).show()

            val application = activity.application
            AnalyticsUtils.enviarEvento(
                "Apagar Publicação em Aprovação",
                "Exclusão",
                "Eventos",
                application
            )
        }
        builder.setNegativeButton(R.string.nao, FecharDialogListener(dialog))
        dialog.set(builder.create())
        dialog.get()?.show()
    }

    /**
     * Yields 1 after an image pick or capture, 2 after a video pick, 0 after a reset, or null when
     * nothing set it or there is no view model.
     */
    override fun hasArchive(): Int? = viewModel?.tipoArquivo?.value

    override fun abrirGaleriaVideo() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        startActivityForResult(intent, RESULT_LOAD_VIDEO)
    }

    override fun abrirGaleria() {
        val intent = Intent(Intent.ACTION_PICK)
        val mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, RESULT_LOAD_IMAGE)
    }

    /**
     * Builds the same path that deleteAudioFile and the audio upload use; with no external cache
     * dir the path becomes "/audio_gardania.m4a". The recording dialog opens only once permissions
     * are held.
     */
    override fun gravarAudio() {
        mFileName = context?.externalCacheDir?.absolutePath ?: ""
        mFileName += "/audio_gardania.m4a"
        setupPermissions()
    }

    /**
     * MediaRecorder needs source, then format, then output file, then encoder, all before prepare.
     * The output is a 3GPP container with narrowband AMR.
     */
    override fun startRecord() {
        mRecorder = MediaRecorder()
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mRecorder.setOutputFile(mFileName)
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        try {
            mRecorder.prepare()
            mRecorder.start()
        } catch (e: IOException) {
            // On failure the error is only logged, and the recorder is left prepared-or-less and
            // not started.
            Log.e("erro ao gravar", "erro ao gravar")
        }
    }

    override fun stopRecord() {
        mRecorder.stop()
        mRecorder.release()
        mRecorder = MediaRecorder()
    }

    /**
     * Refuses to send, showing a dialog, only when there are no bytes and `tipoArquivo` is null or
     * 0. A null `mimeType` selects the recorded audio file. "image/jpeg" or "video/mp4" select the
     * picked bytes with kind "imagem" or "video". Any other MIME type leaves both `file` and
     * `tipoArquivo` null, and the `!!` below then throws a NullPointerException.
     */
    override fun comentarComArquivo(comentarioTextView: TextView?) {
        if (comentario.arquivo == null && (viewModel?.tipoArquivo?.value == null || viewModel?.tipoArquivo?.value == 0)) {
            val msg = context?.getString(R.string.adiconar_midia_comentario) ?: ""
            createDialog(msg)
            return
        } else {
            var tipoArquivo: RequestBody? = null
            // The text part holds the typed text, or an empty string when the view or its text is
            // null.
            val conteudoComentario = RequestBody.create(
                MediaType.parse("text/plain"),
                (comentarioTextView?.text?.toString() ?: "")
            )
            val mimeType: RequestBody
            val file: RequestBody?
            if (comentario.mimeType == null) {
                val dir = context?.externalCacheDir
                val uri = "${dir?.absolutePath}/audio_gardania.m4a"
                val audioFile = File(uri)
                mimeType = RequestBody.create(MediaType.parse("text/plain"), "audio/m4a")
                file = RequestBody.create(MediaType.parse("audio/m4a"), audioFile)
                tipoArquivo = RequestBody.create(MediaType.parse("text/plain"), "audio")
            } else {
                // For example, a gallery image has mimeType "image/jpeg", so the parts become
                // "image/jpeg", the JPEG bytes and the kind "imagem".
                mimeType = RequestBody.create(MediaType.parse("text/plain"), comentario.mimeType)
                file = if (comentario.mimeType == MIME_TYPE_IMAGE) {
                    val fileBody = RequestBody.create(
                        MediaType.parse(comentario.mimeType),
                        comentario.arquivo
                    )
                    tipoArquivo = RequestBody.create(MediaType.parse("text/plain"), "imagem")
                    fileBody
                } else if (comentario.mimeType == MIME_TYPE_VIDEO) {
                    val fileBody = RequestBody.create(
                        MediaType.parse(comentario.mimeType),
                        comentario.arquivo
                    )
                    tipoArquivo = RequestBody.create(MediaType.parse("text/plain"), "video")
                    fileBody
                } else {
                    null
                }
            }

            // The form field is named "data" and has no filename.
            val fileBody = MultipartBody.Part.createFormData("data", null, file)
            viewModel?.comentarComArquivo(
                arguments?.getLong("idEvento") ?: 0L, fileBody,
                tipoArquivo!!, mimeType, conteudoComentario
            )
        }
    }

    /**
     * Created in onViewCreated; observers and callbacks that touch it earlier would throw.
     */
    lateinit var adapter: PublicacoesEnviadasAdapter

    var comentario = Comentario()

    private val RECORD_REQUEST_CODE = 101

    var ALL_PERMISSION = 1

    /**
     * One-based page number of the last page requested; every reload sets it back to 1.
     */
    private var offset = 1

    /**
     * Page count from the latest response; onLoadMore never asks past it.
     */
    private var totalPaginas = 1

    /**
     * checkPermissions requests exactly indexes 0 and 1, so this array's order and size matter
     * there.
     */
    val permissions = arrayOf(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO)

    /**
     * Request code that onRequestPermissionsResult matches before it acts.
     */
    var MULTIPLE_PERMISSIONS = 10

    protected val RESULT_IMAGE_CAPTURE = 1
    protected val RESULT_PERMISSION_IMAGE = 3
    protected val REQUEST_CAPTURE_IMAGE = 100
    protected val RESULT_LOAD_IMAGE = 200

    protected val RESULT_LOAD_VIDEO = 300

    /**
     * comentarComArquivo compares against these two by equality, so only these exact strings are
     * sent as image or video.
     */
    protected val MIME_TYPE_IMAGE = "image/jpeg"
    protected val MIME_TYPE_VIDEO = "video/mp4"

    protected val MIME_TYPE_AUDIO = "audio/3gp"

    private var dialogAudio: Dialog? = null
    lateinit var mCurrentPhotoPath: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before `viewModelFactory` is used just below.
        val activity = this.activity ?: return null
        (activity.application as? RedeApplication)?.graph?.inject(this)

        viewModel =
            ViewModelProviders.of(activity, viewModelFactory).get(ComentarioViewModel::class.java)


        val view = inflater.inflate(R.layout.activity_publicar, container, false)
        // Runs whenever a non-null id is posted. It clears the list, reloads page 1, resets the
        // attachment and logs analytics. Because LiveData hands its current value to a new
        // observer, a view created again can see a value that was posted before.
        viewModel?.idComentarioCriado?.observe(
            this,
            Observer<Long?> { t ->
                t?.let {
                    this.viewModel?.tipoArquivo?.value = 0
                    Toast.makeText(context, "Publicação criada com sucesso.", Toast.LENGTH_SHORT)
                        .show()
                    adapter.publicacoes = ArrayList()
                    offset = 1
                    viewModel?.getOpenPublications(
                        arguments?.getLong("idEvento") ?: 0L,
                        offset
                    )
                    comentario = Comentario()
                    val application = activity.application
                    AnalyticsUtils.enviarEvento(
                        "Cadastrar Publicação para Evento",
                        "Cadastro",
                        "Eventos",
                        application
                    )
                }
            })

        return view
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp, with createTempFile adding a unique part
     * and ".jpg". `mCurrentPhotoPath` has to be set before galleryAddPic, which reads it.
     */
    @Throws(IOException::class)
    protected fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir      /* directory */
        )

        mCurrentPhotoPath = image.absolutePath
        galleryAddPic()
        return image
    }

    /**
     * Broadcasts a media-scan request for the file at `mCurrentPhotoPath`.
     */
    private fun galleryAddPic() {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val f = File(mCurrentPhotoPath)
            mediaScanIntent.data = Uri.fromFile(f)
            activity?.sendBroadcast(mediaScanIntent)
        }
    }

    /**
     * Without an app that handles capture, nothing is launched. No EXTRA_OUTPUT is given, so the
     * camera returns only a thumbnail Bitmap in the extras.
     */
    private fun openCameraIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity?.packageManager) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE)
        }
    }

    val mLocationForPhotos: android.net.Uri? = null


    private fun createDialog(mensagem: String) {
        val activity = this.activity ?: return
        val dialog = AtomicReference<Dialog?>(null)
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(mensagem)
        builder.setPositiveButton(R.string.ok, FecharDialogListener(dialog))
        dialog.set(builder.create())
        dialog.get()?.show()
    }

    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Three independent checks, one per request code; a cancelled result skips all of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            intent?.extras?.let {
                // The thumbnail under "data" is re-encoded to JPEG bytes, so it goes through the
                // same image upload path as a gallery pick.
                val imageBitmap = it["data"] as Bitmap
                comentario.arquivo = convertByteArray(imageBitmap)
                comentario.nome = "imagem"
                comentario.mimeType = MIME_TYPE_IMAGE
                this.viewModel?.tipoArquivo?.value = 1
            }
        }
        if (requestCode == RESULT_LOAD_VIDEO && resultCode == Activity.RESULT_OK) {
            try {
                val selectedVideo = intent?.data
                // Reads the whole video into memory. A null URI or a failed open is caught below
                // and leaves `comentario` unchanged.
                comentario.arquivo =
                    activity?.contentResolver?.openInputStream(selectedVideo)?.readBytes()
                comentario.mimeType = MIME_TYPE_VIDEO
                comentario.nome = "video"
                viewModel?.tipoArquivo?.value = 2
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            try {
                val imageUri = intent?.data
                val imageStream = activity?.contentResolver?.openInputStream(imageUri)
                val selectedImage = BitmapFactory.decodeStream(imageStream)
                comentario.arquivo = convertByteArray(selectedImage)
                comentario.nome = "imagem"
                comentario.mimeType = MIME_TYPE_IMAGE
                viewModel?.tipoArquivo?.value = 1
            } catch (e: Exception) {
                // Also when the picked item is no image (no bitmap to convert).
                e.printStackTrace()
            }
        }
    }

    /**
     * Quality 100 JPEG, so a PNG pick is also sent as JPEG bytes, matching MIME_TYPE_IMAGE.
     */
    fun convertByteArray(bitmap: Bitmap): ByteArray? {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }

    companion object {
        /**
         * Throws if the id is null. Every other method reads "idEvento" with a fallback of 0.
         */
        fun newInstance(idEvento: Long?): PublicarFragment {
            val fragment = PublicarFragment()
            val args = Bundle()
            args.putLong("idEvento", idEvento!!)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Asking the same activity scope again yields the view model already fetched in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = this.activity
        if (activity != null) {

            super.onViewCreated(view, savedInstanceState)



            viewModel =
                ViewModelProviders.of(activity, viewModelFactory).get(ComentarioViewModel::class.java)
            // The fragment passes itself as the adapter's PublicacaoDelegate, so row actions land
            // in the overrides above.
            adapter = PublicacoesEnviadasAdapter(this)
            adapter.viewModel = this.viewModel
            adapter.context = activity


            // `this.view` is non-null here because onViewCreated runs after onCreateView returned
            // the layout.
            this.view!!.findViewById<RecyclerView>(R.id.listaProgramas).layoutManager = LinearLayoutManager(activity)
            this.view!!.findViewById<RecyclerView>(R.id.listaProgramas).setHasFixedSize(false)
            this.view!!.findViewById<RecyclerView>(R.id.listaProgramas).apply {
                adapter = this@PublicarFragment.adapter
            }
            viewModel?.errorMessage?.observe(
                this,
                Observer<String> {
                    Snackbar.make(
                        this.view!!.findViewById<ConstraintLayout>(R.id.conteudo),
                        it ?: "", Snackbar.LENGTH_SHORT
                    ).show()
                })

            // While a request runs, row clicks are blocked and the refresh spinner shows;
            // doBindings adds a second loading observer that sets the spinner as well.
            viewModel?.loading?.observe(
                this,
                Observer<Boolean> {
                    adapter.blockClick = it ?: false
                    this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = (it ?: false)
                })
            // Initial load: the list is emptied and page 1 requested. Swipe-to-refresh repeats the
            // same three steps.
            adapter.publicacoes = ArrayList()
            offset = 1
            viewModel?.getOpenPublications(arguments?.getLong("idEvento") ?: 0L, offset)
            this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener {
                    adapter.publicacoes = ArrayList()
                    offset = 1
                    viewModel?.getOpenPublications(arguments?.getLong("idEvento") ?: 0L, offset)
                }
            viewModel?.tipoArquivo?.observe(this, Observer {
                adapter.notifyDataSetChanged()
            })
            // After a successful send the attachment is cleared, whatever Boolean was posted.
            viewModel?.sucessoEnvioComentario?.observe(this,
                Observer<Boolean> {
                    viewModel?.tipoArquivo?.value = 0
                    comentario = Comentario()
                })
            doBindings()

            // Writes the downloaded bytes to the cache and opens PlayerActivity with the MIME type
            // as an extra. A null MIME type becomes the text "null" through toString.
            viewModel?.arquivo?.observe(
                this,
                Observer<ByteArray?> {
                    it?.let {
                        val mimeType = viewModel?.mimeType?.value

                        gravarArquivo(it, mimeType.toString())
                        val intent = Intent(activity, PlayerActivity::class.java)
                        intent.putExtra("mimeType", mimeType.toString())
                        startActivity(intent)
                    }
                })
        }
    }

    /**
     * The file name comes from the MIME type: "video/mp4; codecs=x" becomes "video.mp4; codecs=x"
     * after the replace, and splitting at ";" leaves "video.mp4". Each download of the same type
     * overwrites the same cache file.
     */
    private fun gravarArquivo(arquivo: ByteArray, mimeType: String) {
        val cacheDir = context?.cacheDir
        val extensao = mimeType.replace("/", ".").split(";")[0]

        var fileOutputStream: FileOutputStream

        val file = File("${cacheDir?.path}/$extensao")

        try {
            fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(arquivo)
            fileOutputStream.close()


        } catch (e: FileNotFoundException) {
            println("File not found" + e)
        } catch (e: IOException) {
            println("Exception while writing file $e")
        }
    }

    /**
     * Each response is appended by createRecyclerView before `totalPaginas` is updated; a null
     * response appends nothing and sets one page.
     */
    private fun doBindings() {
        viewModel?.publicationsResponse?.observe(
            this,
            Observer<PublicacoesResponse> { t ->
                val publicacoes = t?.elementos ?: ArrayList()
                createRecyclerView(publicacoes)
                totalPaginas = t?.paginas ?: 1
            })
        viewModel!!.loading.observe(this, Observer<Boolean> {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = (it ?: false)
        })

        viewModel?.tipoArquivo?.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Appends to the adapter's current list rather than replacing it. Reloads work only because
     * the reload paths swap in a new empty list before requesting page 1.
     */
    private fun createRecyclerView(publicacoes: ArrayList<ComentarioResponse>) {
        val oldCount = publicacoes.size
        val itens = adapter.publicacoes
        itens.addAll(publicacoes)
        adapter.publicacoes = itens
        // One listener at a time: each page's listener replaces the last one.
        view!!.findViewById<RecyclerView>(R.id.listaProgramas).clearOnScrollListeners()
        view!!.findViewById<RecyclerView>(R.id.listaProgramas)
            .addOnScrollListener(object : InfiniteScrollListener() {
                // With offset 2 and totalPaginas 3, page 3 is requested. At offset 3 the check 4
                // <= 3 fails and no request is made.
                override fun onLoadMore() {
                    if (offset + 1 <= totalPaginas) {
                        offset += 1
                        viewModel?.getOpenPublications(
                            arguments?.getLong("idEvento") ?: 0L,
                            offset
                        )
                    }
                }
            })
    }


    /**
     * The dialog cannot be cancelled, so only the camera choice, the gallery choice or
     * `textViewSair` closes it.
     */
    override fun showDialog() {
        val activity = this.activity ?: return
        val view = layoutInflater.inflate(
            R.layout.dialog_captura_imagem,
            this.view!!.findViewById<ConstraintLayout>(R.id.dialog)
        )

        val capturaDialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .create()
        view
            .findViewById<ConstraintLayout>(R.id.layoutFoto)
            .setOnClickListener {
                openCameraIntent()
                capturaDialog.dismiss()
            }
        view
            .findViewById<ConstraintLayout>(R.id.layoutGaleria)
            .setOnClickListener {

                abrirGaleria()
                capturaDialog.dismiss()
            }
        view.findViewById<TextView>(R.id.textViewSair)
            .setOnClickListener(FecharCapturaDialogListener(capturaDialog))
        capturaDialog.show()
    }

    override fun playVideo() {
    }

    /**
     * Opens the recording dialog through the activity's fragment manager under the tag
     * "my_fragment".
     */
    private fun loadDialog() {
        val alertDialog = AudioDialogFragment()
        alertDialog.show(activity?.supportFragmentManager, "my_fragment")
    }

    private fun setupPermissions() {

        if (checkPermissions())
            loadDialog()
    }


    /**
     * Collects the names of denied permissions and opens the recorder only if the first is granted
     * and none are denied. For example, results [GRANTED, DENIED] give
     * "\nandroid.permission.RECORD_AUDIO", which is not blank, so no dialog opens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        var writeExternalStorage = ""
        if (requestCode == MULTIPLE_PERMISSIONS) {
            if (grantResults.isNotEmpty()) {
                permissions.forEachIndexed { i, permission ->
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        writeExternalStorage += "\n$permission"
                    }
                }
            }
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && writeExternalStorage.isBlank()) {
                loadDialog()
            }
        }

    }

    /**
     * Returns true when both permissions are already held. Otherwise it requests both and returns
     * false, and the flow continues in onRequestPermissionsResult.
     */
    fun checkPermissions(): Boolean {
        val activity = this.activity ?: return false
        val permissionsNeeded = ArrayList<String>()

        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission)
            }
        }

        if (permissionsNeeded.isEmpty()) return true

        requestPermissions(arrayOf(permissions[0], permissions[1]), MULTIPLE_PERMISSIONS)
        return false
    }

    /**
     * Sends the analytics event each time the page becomes visible while attached to an activity;
     * when detached it returns after the super call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val activity = this.activity ?: return
        if (isVisibleToUser) {
            val application = activity.application
            AnalyticsUtils.enviarEvento(
                "Visualizar Publicações em Aprovação",
                "Consulta",
                "Eventos",
                application
            )
        }
    }

}
