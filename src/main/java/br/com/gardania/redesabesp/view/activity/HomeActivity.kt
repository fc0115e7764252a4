/*
 * Runs the home screen: it injects two view-model factories, builds a HomeViewModel and a
 * NotificacoesViewModel, and registers LiveData observers that fill the greeting, user photo,
 * points balance, mood buttons, maintenance data and notification badge. A ViewPager that cannot
 * be swiped holds two pages, and animated tab buttons switch between them by trading screen
 * positions. Tapping the user photo opens a dialog for camera, gallery or logout. Camera and
 * gallery results both go through CropImage, and the cropped image is scaled to 600 px wide,
 * encoded as Base64 JPEG and saved through the view model.
 */
package br.com.gardania.redesabesp.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageButton
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.HumorEnum
import br.com.gardania.redesabesp.common.util.AccountUtil
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Foto
import br.com.gardania.redesabesp.model.entidade.Notificacao
import br.com.gardania.redesabesp.model.entidade.Usuario
import br.com.gardania.redesabesp.view.CenterProgressBar
import br.com.gardania.redesabesp.view.adapter.HomeAdapter
import br.com.gardania.redesabesp.viewmodel.HomeViewModel
import br.com.gardania.redesabesp.viewmodel.NotificacoesViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.theartofdev.edmodo.cropper.CropImage

import kotlinx.android.synthetic.main.activity_home.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class HomeActivity : BaseActivity() {

    /**
     * Filled by the application graph in onCreate, which must happen before ViewModelProviders
     * reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<HomeViewModel>

    @Inject
    lateinit var notifViewModelFactory: ViewModelFactory<NotificacoesViewModel>

    /**
     * Set by createImageFile and read by galleryAddPic; reading it before any file is created
     * throws, because it is lateinit.
     */
    lateinit var mCurrentPhotoPath: String
    /**
     * Assigned just before the camera intent starts (and kept in the saved state), then read back in
     * onActivityResult for RESULT_IMAGE_CAPTURE so the captured file can be sent to the cropper.
     */
    lateinit var photoURI: Uri
    private var viewModel: HomeViewModel? = null
    private var notificacoesViewModel: NotificacoesViewModel? = null
    private var usuario: Usuario? = null

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the cropper
     * returns under its own CropImage code.
     */
    protected val RESULT_IMAGE_CAPTURE = 1
    protected val RESULT_LOAD_IMAGE = 2
    protected val RESULT_PERMISSION_IMAGE = 3
    protected val RESULT_LOAD_PDF = 3


    /**
     * The five mood buttons in order. Index i is saved as HumorEnum.valor(i), and humor.code picks
     * the button to highlight, so this order must match the enum codes.
     */
    private lateinit var outletArray: Array<AppCompatImageButton>

    /**
     * Drawable id of the current mood face, or -1 when there is none; toggleHumorUsuario hides
     * humor_usuario while it is -1.
     */
    var backgroundResource = -1

    /**
     * Page indexes served by HomeAdapter; setupViewPager opens on COLABORADOR_TAB_POSITION.
     */
    companion object {
        val SERVICOS_TAB_POSITION = 0
        var COLABORADOR_TAB_POSITION = 1
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        savedInstanceState?.getParcelable<Uri>("photoURI")?.let { photoURI = it }

        (application as RedeApplication).graph.inject(this)

        // Both view models come from the factories injected just above, so injection must run
        // first.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)
        notificacoesViewModel = ViewModelProviders.of(this, notifViewModelFactory).get(NotificacoesViewModel::class.java)

        // Must be built before setupHumorBindings and clicksHumor, because both iterate it.
        outletArray = arrayOf(
                humor_1,
                humor_2,
                humor_3,
                humor_4,
                humor_5
        )

        // The pager and its adapter must exist before doBindings, whose maintenance observer casts
        // home_pager.adapter to HomeAdapter.
        setupViewPager()
        setupHumorBindings()
        clicksHumor()

        doBindings()
        setupNotifications()

        this.botao_sobre.setOnClickListener { startActivity(Intent(this@HomeActivity, SobreActivity::class.java)) }
    }

    private fun setupNotifications(){
        notificacoesViewModel?.notificacoes?.observe(this, Observer {
            val notificacoes = it ?: ArrayList<Notificacao>()
            // The badge shows how far the list size exceeds the "count" stored in the view model's
            // preferences. For example, 7 notifications with a count of 5 show 2. A null list
            // counts as empty.
            setupCountNotifications(notificacoes.size - (viewModel?.sp?.getInt("count",0) ?: 0))
        })

        this.botao_notificacao.setOnClickListener {
            AnalyticsUtils.enviarEvento("Visualizar Notificações", "Consulta", "Notificações", application)
            startActivityForResult(Intent(this, NotificacoesActivity::class.java), 123)

        }

        // The observer is registered first, and this call starts the load that feeds it.
        notificacoesViewModel?.getNotificacoes()

    }

    /**
     * When a tab is active, its background tint is dark blue and its image tint is white; when
     * inactive, the colors are reversed. The tab click listeners test for a dark-blue
     * backgroundTintList to spot the tab that is already active, so these colors must stay in step
     * with them. Any position other than the two tabs changes nothing.
     */
    private fun toggleTabButton(position: Int, activate: Boolean = true) {
        val tint = if (activate) ColorStateList.valueOf(ContextCompat.getColor(this, R.color.azulEscuro)) else ColorStateList.valueOf(Color.WHITE)
        val background = if (activate) ColorStateList.valueOf(Color.WHITE) else ColorStateList.valueOf(ContextCompat.getColor(this, R.color.azulEscuro))
        val currentButton = when(position){
            COLABORADOR_TAB_POSITION -> this.perfil_tab
            SERVICOS_TAB_POSITION -> this.servicos_tab
            else -> {
                null
            }
        }
        currentButton?.imageTintList = background
        currentButton?.backgroundTintList = tint
        currentButton?.refreshDrawableState()



    }

    /**
     * Greeting, mood label and mood buttons are shown only on the collaborator page, as decided in
     * onPageSelected.
     */
    private fun toggleTabItens(show: Boolean){
        val visibility = if(show){
            View.VISIBLE
        }else{
            View.GONE
        }
        this.cumprimento.visibility = visibility
        this.humor_label.visibility = visibility
        this.humor_container.visibility = visibility
    }

    /**
     * The face is shown only when the page is not the collaborator page and a mood drawable is
     * set. For example, on page 0 with backgroundResource at -1, the first branch makes it visible
     * and the second hides it again.
     */
    fun toggleHumorUsuario(pos: Int){
        if(pos == COLABORADOR_TAB_POSITION){
            this.humor_usuario.visibility = View.GONE
        }else {
            this.humor_usuario.visibility = View.VISIBLE
        }
        if(backgroundResource != -1) {
            this.humor_usuario.setBackgroundResource(backgroundResource)
        }else{
            this.humor_usuario.visibility = View.GONE
        }
    }


    /**
     * Swiping is disabled, so pages change only through the tab listeners calling setCurrentItem.
     */
    private fun setupViewPager() {

        val adapter = HomeAdapter(supportFragmentManager)

        this.home_pager.adapter = adapter
        this.home_pager.setEnabled(false)
        val contentView = this.content_home

        this.home_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Starts at 0, the services page and the pager's initial item, so the first selection
            // clears that button before lighting the new one.
            var prevMenuItem: Int = 0

            override fun onPageSelected(position: Int) {
                toggleTabButton(prevMenuItem, false)
                toggleTabButton(position)
                toggleTabItens(position == COLABORADOR_TAB_POSITION)
                toggleHumorUsuario(position)
                prevMenuItem = position
                home_pager.clearFocus()
            }
        })



        // The three tab buttons rotate places. If perfil sits left of servicos, perfil moves to
        // usuario's spot, servicos to perfil's and usuario to servicos'; otherwise they rotate the
        // other way. All coordinates are read before any animation starts, so each move targets a
        // position from before the click.
        this.perfil_tab.setOnClickListener {
            if (this.perfil_tab.backgroundTintList == ColorStateList.valueOf(ContextCompat.getColor(this, R.color.azulEscuro)))
                return@setOnClickListener

            val perfilTabX = this.perfil_tab.x
            val perfilTabY =this.perfil_tab.y
            val servicosTabX = this.servicos_tab.x
            val servicosTabY = this.servicos_tab.y
            val usuarioTabX = this.usuario_tab.x
            val usuarioTabY = this.usuario_tab.y


            if (perfilTabX < servicosTabX) {
                animateMenu(this.perfil_tab,
                        usuarioTabX,
                        usuarioTabY)
                animateMenu(this.servicos_tab,
                        perfilTabX,
                        perfilTabY)
                animateMenu(this.usuario_tab,
                        servicosTabX,
                        servicosTabY)
            } else {
                animateMenu(this.perfil_tab,
                        servicosTabX,
                        servicosTabY)
                animateMenu(this.servicos_tab,
                        usuarioTabX,
                        usuarioTabY)
                animateMenu(this.usuario_tab,
                        perfilTabX,
                        perfilTabY)
            }
            AnalyticsUtils.enviarTela("Perfil do Colaborador", application)
            this.home_pager.setCurrentItem(COLABORADOR_TAB_POSITION, true)
        }

        // The services tab always uses the first rotation pattern of the perfil listener.
        this.servicos_tab.setOnClickListener {
            if (this.servicos_tab.backgroundTintList == ColorStateList.valueOf(ContextCompat.getColor(this, R.color.azulEscuro)))
                return@setOnClickListener

            val perfilTabX = this.perfil_tab.x
            val perfilTabY =this.perfil_tab.y
            val servicosTabX = this.servicos_tab.x
            val servicosTabY = this.servicos_tab.y
            val usuarioTabX = this.usuario_tab.x
            val usuarioTabY = this.usuario_tab.y

            animateMenu(this.perfil_tab,
                    usuarioTabX,
                    usuarioTabY)
            animateMenu(this.servicos_tab,
                    perfilTabX,
                    perfilTabY)
            animateMenu(this.usuario_tab,
                    servicosTabX,
                    servicosTabY)

            AnalyticsUtils.enviarTela("Serviços do Colaborador", application)
            this.home_pager.setCurrentItem(SERVICOS_TAB_POSITION, true)
        }

        // The user tab only scrolls the content back to the top; it never changes the page.
        this.usuario_tab.setOnClickListener {
            contentView.scrollTo(0, 0)
        }
        // Opens on the collaborator page without animation. The listener is already attached, so
        // onPageSelected sets the tab colors and visibility for this first page.
        this.home_pager.setCurrentItem(COLABORADOR_TAB_POSITION, false)


    }


    /**
     * Moves the view to an absolute position with two 400 ms animators, one for x and one for y,
     * started together.
     */
    private fun animateMenu(view: View, destX: Float, destY: Float) {
        val animX = ObjectAnimator.ofFloat(view, "x", destX);
        val animY = ObjectAnimator.ofFloat(view, "y", destY);
        animX?.duration = 400
        animY?.duration = 400
        animX?.start()
        animY?.start()
    }

    private fun doBindings() {
        viewModel?.usuario?.observe(this, Observer {
            usuario = it;

            // The name is lowercased, split on single spaces and each word capitalized, each
            // followed by a space. For example, "AB CD" becomes "Ab Cd ". A null user or name
            // leaves just "Oi, ".
            val nomeCompleto = it?.nome?.toLowerCase()?.split(' ')

            var nome = ""
            nomeCompleto?.forEach{
                nome += it.capitalize() + " "
            }

            cumprimento.text = ("Oi, $nome")
            // A null photo decodes the empty string to zero bytes and takes the placeholder
            // branch, which clears the cached "fotoUsuario". Otherwise the Base64 string is cached
            // as received.
            val fotoUsuario = Base64.decode(it?.foto ?: "", Base64.DEFAULT);
            if(fotoUsuario.isNotEmpty()) {
                val userPhoto = BitmapFactory.decodeByteArray(fotoUsuario, 0, fotoUsuario.size)
                user_photo.setImageBitmap(userPhoto)

                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putString("fotoUsuario", it?.foto)
                        .apply()

            }else{
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putString("fotoUsuario", null)
                        .apply()

                user_photo.setImageResource(R.drawable.ic_person_black_48dp)
                user_photo.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.azulEscuro))
            }
        })

        user_photo_card.setOnClickListener {
            selecionarFoto()
        }

        viewModel?.saldo?.observe(this, Observer {
            if(it != null) {
                // A null balance object displays "0 pts".
                saldo.text = "${it.saldo} pts"
            }else{
                saldo.text = "0 pts"
            }
        })

        // Starts the balance load that the getSaldo observer above receives.
        viewModel?.getSaldoProgRec()

        viewModel?.funcionalidadesManutencao?.observe(this, Observer{
            val hAdapter = home_pager.adapter as? HomeAdapter
            // Maintenance data is forwarded only when both the value and a HomeAdapter exist; the
            // adapter was set earlier in setupViewPager.
            if(it != null && hAdapter != null) {
                hAdapter.setManutencao(it)
            }
        })

        refreshManutencao()

    }


    /**
     * Requests the maintenance data again; results reach the adapter only through the observer
     * registered in doBindings.
     */
    fun refreshManutencao() {
        viewModel?.getManutencoes()
    }

    private fun selecionarFoto() {
        // The dialog is shown before its listeners are attached; each option dismisses it after
        // starting its action.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_alterar_foto)
        dialog.show()
        val mCamera: RelativeLayout = dialog.findViewById(R.id.relativeLayoutTirarFoto)
        mCamera.setOnClickListener {
            abrirCamera()
            dialog.dismiss()
        }
        val mGaleria: RelativeLayout = dialog.findViewById(R.id.relativeLayoutEscolherFoto)
        mGaleria.setOnClickListener {
            abrirGaleria()
            dialog.dismiss()
        }
        val mLogout: TextView = dialog.findViewById(R.id.logout)
        mLogout.setOnClickListener {
            doLogout()
            dialog.dismiss()
        }

    }

    private fun abrirGaleria() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(intent, RESULT_LOAD_IMAGE)
    }

    private fun abrirCamera() {
        // Check for the external storage permission
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // If you do not have permission, request it
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), RESULT_PERMISSION_IMAGE)

            // requestPermissions answers later through a callback, so this immediate re-check sees
            // the state from before the user replies. While the permission is still denied, the
            // camera is not opened on this tap.
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                return
            }
        }



            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Proceeds only when some app can handle image capture; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(this.packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = createImageFile() // formato jpg

                } catch (ex: IOException) {
                    // On failure the error is only logged; photoFile stays null and the camera is
                    // not started.
                    Log.i("error", ex.message)
                }

                if (photoFile != null) {
                    // The camera app writes the full image to this content Uri, which is kept in
                    // photoURI for onActivityResult.
                    photoURI = FileProvider.getUriForFile(this, "br.com.gardania.redesabesp.fileprovider", photoFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(intent, RESULT_IMAGE_CAPTURE)
                }

            }


    }

    /**
     * createTempFile appends random digits to the timestamped prefix, so names stay unique even
     * within the same second. The file is placed in the app's external pictures folder, its path
     * is stored in mCurrentPhotoPath, and a media scan is then broadcast for it.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Preparar um nome único
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName, /* prefixo */
                ".jpg", /* sufixo */
                storageDir      /* diretorio */
        )

        // Salvar o caminho do arquivo

        mCurrentPhotoPath = image.absolutePath
        galleryAddPic()

        return image
    }

    /**
     * Asks the media scanner to index the file at mCurrentPhotoPath, which createImageFile must
     * have set first.
     */
    fun galleryAddPic() {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(mCurrentPhotoPath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    /**
     * Clears the stored login, opens LoginActivity and finishes this screen before the view model
     * revokes the Firebase id.
     */
    private fun doLogout() {
        val progress = CenterProgressBar(this)
        progress.show()
        AccountUtil.removeUserAuth(this@HomeActivity)
        startActivity(Intent(this@HomeActivity, LoginActivity::class.java))
        this@HomeActivity.finish()
        viewModel?.firebaseIdRevoke()
    }


    private fun setupHumorBindings(){
        viewModel?.let{
            // Each emission dims every mood button to half opacity and cancels its animation
            // before highlighting the chosen one, so only one button ever stays enlarged.
            it.humorEntity?.observe(this, Observer {
                outletArray.forEach {
                    it.alpha = 0.5f
                    it.animation?.cancel()
                }
                it?.humor?.let { humor ->
                    val index = humor.code
                    // getOrNull means a code outside 0..4 leaves all buttons dimmed and
                    // backgroundResource unchanged.
                    val humorSelecionado = outletArray.getOrNull(index)
                    humorSelecionado?.let {
                        setHumorPictureResource(humor)
                        it.alpha = 1f
                        val anim = ScaleAnimation(
                                1f, 1.3f, // Start and end values for the X axis scaling
                                1f, 1.3f, // Start and end values for the Y axis scaling
                                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                                Animation.RELATIVE_TO_SELF, 0.5f) // Pivot point of Y scaling
                        anim.duration = 200 // animation duration in milliseconds
                        anim.fillAfter = true // Needed to keep the result of the animation
                        it.animation = anim
                        it.startAnimation(anim)
                    }

                }
            })
        }
    }

    /**
     * Maps each mood to its face drawable; null or any other value gives -1. humor_usuario is
     * updated from this value only on the next page selection.
     */
    private fun setHumorPictureResource(humor: HumorEnum?) {
        backgroundResource = when (humor) {
            HumorEnum.RADIANTE -> R.drawable.smille_5
            HumorEnum.FELIZ -> R.drawable.smille_4
            HumorEnum.POKERFACE -> R.drawable.smille_3
            HumorEnum.TRISTE -> R.drawable.smille_2
            HumorEnum.FURIOSO -> R.drawable.smille_1
            else -> -1
        }


    }

    private fun clicksHumor() {

        // Each tap only saves HumorEnum.valor(i); the highlight changes when getHumorEntity emits.
        outletArray.forEachIndexed { i, it ->
            it.setOnClickListener {
                viewModel?.saveHumor(HumorEnum.valor(i))
            }
        }

    }

    /**
     * Zero or negative counts hide the badge; for example, 5 stored and 3 received gives -2, which
     * is hidden.
     */
    private fun setupCountNotifications(exibir: Int){
        if(exibir > 0){
            this.txt_notificacoes.text = "$exibir"
            this.txt_notificacoes.visibility = View.VISIBLE
        }else{
            this.txt_notificacoes.visibility = View.GONE
        }
    }

    /**
     * The cropper result comes back to onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun cortarImagem(foto: Uri?){
        CropImage.activity(foto).start(this);
    }

    // The camera can outlive this instance; the one that gets its result reads the photo's URI from here.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::photoURI.isInitialized) outState.putParcelable("photoURI", photoURI)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == NotificacoesActivity.RESULT){
            notificacoesViewModel?.getNotificacoes()
        }
        // Only successful results go on; camera and gallery images are sent to the cropper, so the
        // saved photo always comes from a crop.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == RESULT_IMAGE_CAPTURE
                        || requestCode == RESULT_LOAD_IMAGE
                        || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                        || requestCode == RESULT_LOAD_PDF)) {
            if (requestCode == RESULT_IMAGE_CAPTURE) {
                cortarImagem(photoURI)
            } else if (requestCode == RESULT_LOAD_IMAGE) {
                try {
                    val selectedImage = data?.data
                    cortarImagem(selectedImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, "Não foi possível converter a imagem.", Toast.LENGTH_LONG).show();
                }

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK){
                    val resultUri = result.getUri()
                    val image = BitmapFactory.decodeStream(contentResolver.openInputStream(resultUri))
                    // The width is fixed at 600 and the height keeps the aspect ratio. For
                    // example, a 1200x900 crop gives a ratio of 0.5 and a 600x450 bitmap, and a
                    // 300x400 crop is enlarged to 600x800.
                    val width = 600
                    val aspectRatio = width / (image?.width ?: 0).toDouble()
                    val height = (aspectRatio * (image?.height ?: 0)).toInt()
                    val resizedBitmap = Bitmap.createScaledBitmap(image, width, height, false)
                    user_photo.setImageBitmap(resizedBitmap)
                    val baos = ByteArrayOutputStream()
                    // Quality 100 JPEG; Base64.DEFAULT inserts line breaks into the encoded string
                    // sent in Foto.base64.
                    resizedBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    val imagem = baos.toByteArray()
                    val foto = Foto()
                    foto.base64 = Base64.encodeToString(imagem, Base64.DEFAULT)
                    foto.mimetype = "image/jpeg"
                    viewModel?.salvarFoto(foto)
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Log.i("Erro crop", result.error.message)
                }
            }
        }





    }

    /**
     * The screen name stays fixed whichever page is selected.
     */
    override fun getScreenLabel() = "Perfil do Colaborador"

}
