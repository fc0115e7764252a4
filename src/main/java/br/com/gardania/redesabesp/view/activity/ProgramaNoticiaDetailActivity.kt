/*
 * Shows the detail screen for either a programa or a noticia, chosen by a boolean extra, and loads
 * the item by an integer id through the matching view model. Each branch observes its view model's
 * item LiveData and passes the fields to load, which fills the title, text, formatted date and
 * Base64 image, while a separate loading LiveData drives the swipe-refresh spinner. A programa
 * also gets a sign-up button that starts ProgramaActivity. A noticia can show a read-more link
 * that opens in a browser, and an attachment that openFile writes to disk and hands to another
 * app.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.design.widget.Snackbar
import android.support.v4.content.FileProvider
import android.util.Base64
import android.view.View

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.model.entidade.Arquivo
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel
import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_programas_noticias_detail.*

class ProgramaNoticiaDetailActivity : BaseActivity() {
    // The application graph injects this in onCreate; because it is lateinit, reading it before
    // inject(this) throws.
    @Inject
    lateinit var noticiasViewModelFactory: ViewModelFactory<NoticiasViewModel>
    @Inject
    lateinit var progViewModelFactory: ViewModelFactory<ProgramasViewModel>

    // Only one of these view models is created per screen, depending on the PROGRAMA extra; the
    // other stays null.
    private var noticiasViewModel: NoticiasViewModel? = null
    private var programasViewModel: ProgramasViewModel? = null

    companion object {
        const val CADASTRO_COMPLETO = 9897

        /**
         * These are intent extra keys. ID holds the integer id to load, and PROGRAMA selects the
         * programa branch; if PROGRAMA is absent, the screen shows a noticia.
         */
        const val ID = "params"
        const val PROGRAMA = "programa"
    }

    override fun getScreenLabel(): String {
        return "Detalhes - Notícia"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_programas_noticias_detail)
        super.onCreate(savedInstanceState)

        (application as RedeApplication).graph.inject(this)

        // Extras are force-unwrapped, so starting without extras throws; if the ID key is missing,
        // getInt yields 0.
        val id = this.intent.extras!!.getInt(ID)

        // The observers below reassign these captured locals only to pass them into load.
        var argTitulo: String?
        var argDescricao: String?
        var argData: Date?
        var argImg: Arquivo?
        var argPdf: Arquivo?

        if (this.intent.extras!!.getBoolean(PROGRAMA, false)) {
            app_title.text = getString(R.string.programas)

            programasViewModel = ViewModelProviders.of(this, progViewModelFactory).get(ProgramasViewModel::class.java)
            // This starts the fetch, and the result arrives through the programa LiveData observed
            // next.
            programasViewModel!!.getProgramaById(id)
            programasViewModel!!.programa.observe(this, object: Observer<Programa?> {
                override fun onChanged(programa: Programa?) {
                    // A null programa is ignored, so the screen keeps its earlier contents and the
                    // button stays hidden.
                    if (programa == null) {
                        return
                    }
                    argTitulo = programa.titulo
                    argDescricao = programa.descricao
                    argData = programa.dataInicio
                    argImg = programa.imagem
                    load(argTitulo, argDescricao, argData, argImg)
                    inscrevaBtn.visibility = View.VISIBLE
                    // The listener is replaced on each emission and captures the latest programa;
                    // programa.id!! throws if the id is null, and request code 1 identifies the
                    // result.
                    inscrevaBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(this@ProgramaNoticiaDetailActivity, ProgramaActivity::class.java)
                            intent.putExtra("programa_id", programa.id!!.toLong())
                            intent.putExtra("titulo_programa", programa.titulo)
                            startActivityForResult(intent, 1)
                        }
                    })
                }
            })
            programasViewModel!!.loading.observe(this, object: Observer<Boolean> {
                override fun onChanged(b: Boolean?) {
                    // A null loading value is treated as not loading.
                    swipeRefreshLayout.isRefreshing = b ?: false
                }
            })
        }
        else {
            app_title.text = getString(R.string.noticias)

            noticiasViewModel = ViewModelProviders.of(this, noticiasViewModelFactory).get(NoticiasViewModel::class.java)
            noticiasViewModel!!.getNoticiaById(id)
            noticiasViewModel!!.noticia.observe(this, object: Observer<Noticia> {
                override fun onChanged(noticiaValue: Noticia?) {
                    // Unlike the programa branch, a null noticia becomes a default Noticia, so
                    // load still runs with that object's fields.
                    val noticia = noticiaValue ?: Noticia()
                    argTitulo = noticia.titulo
                    argDescricao = noticia.conteudo
                    argData = noticia.data
                    argImg = noticia.imagem
                    argPdf = noticia.anexo

                    load(argTitulo, argDescricao, argData, argImg)
                    // This only ever switches the link to VISIBLE; a later emission without a url
                    // leaves it showing.
                    if (noticia.url != null) {
                        ler_mais.visibility = View.VISIBLE

                        ler_mais.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                openInBrowser(noticia.url!!)
                            }
                        })
                    }
                    if (noticia.anexo != null) {
                        linearLayoutAnexo.visibility = View.VISIBLE

                        linearLayoutAnexo.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                openFile(noticia.anexo)
                            }
                        })
                    }
                }
            })
            noticiasViewModel!!.loading.observe(this, object: Observer<Boolean> {
                override fun onChanged(b: Boolean?) {
                    swipeRefreshLayout.isRefreshing = b ?: false
                }
            })
        }
    }

    internal fun load(argTitulo: String?, argDescricao: String?, argData: Date?, argImg: Arquivo?) {
        titulo.text = argTitulo
        descricao.text = argDescricao
        // A null date leaves the previous date text unchanged. Otherwise the pattern gives a
        // two-digit day and month, a four-digit year, then the 24-hour time written as hours, "h",
        // minutes.
        if (argData != null) {
            data.text =
                    SimpleDateFormat("'Por Comunicação Interna Hidrovale', 'em' dd/MM/yyyy, 'às' HH'h'mm",
                            Locale.getDefault()).
                            format(argData)
        }

        // BitmapFactory returns null for bytes that are not an image, and setImageBitmap(null)
        // then clears the view.
        if (argImg == null || argImg?.conteudo == null) {
            imagem?.visibility = View.GONE
        } else {
            val byteArray = Base64.decode(argImg?.conteudo, Base64.DEFAULT)
            val imgBmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

            imagem.setImageBitmap(imgBmp)
        }
    }

    internal fun openInBrowser(url: String) {
        // The implicit ACTION_VIEW intent lets the system choose the app registered for the URL's
        // scheme.
        val i = Intent()
        i.action = Intent.ACTION_VIEW
        i.data = Uri.parse(url)
        startActivity(i)
    }

    // Writes the attachment to a temporary file and opens it with a matching app
    internal fun openFile(arquivo: Arquivo?) {
        // If either the content or the MIME type is missing, the apply block returns and nothing
        // happens.
        val conteudo = arquivo?.conteudo
        val mimetype = arquivo?.mimetype

        arquivo?.apply {
            if (conteudo == null || mimetype == null) {
                return
            }
            val byteArray = Base64.decode(conteudo, Base64.DEFAULT)
            // The extension is the MIME subtype, so "application/pdf" gives temp.pdf. A MIME type
            // without "/" throws IndexOutOfBoundsException. Because the name is fixed, each
            // attachment replaces the previous one.
            val pdfFile = File("${getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).absolutePath}/temp.${mimetype.split("/")[1]}")
            // The delete is needed because the stream opens in append mode; without it, new bytes
            // would be added after the old file's bytes.
            if (pdfFile.exists()) {
                pdfFile.delete()
            }
            val fos = FileOutputStream(pdfFile, true)
            fos.write(byteArray)
            fos.flush()
            fos.close()

            val i = Intent()
            i.action = Intent.ACTION_VIEW
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                i.setDataAndType(FileProvider.getUriForFile(baseContext, "br.com.gardania.redesabesp.fileprovider", pdfFile), mimetype)
            } else {
                i.setDataAndType(Uri.fromFile(pdfFile), mimetype)
            }
            // This flag lets the receiving app read the content URI it is given.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // When no app opens this type, a snackbar is shown instead of crashing.
            try {
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(window.decorView.rootView, "Nenhum aplicativo encontrado para abrir o anexo.", Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
