/*
 * Drives the home screen end to end under Robolectric. Each test logs in through the shared base
 * class, waits for the asynchronous feed and services lists to fill, then taps views and checks
 * the intents started, the local database and what the server replacement keeps. The helpers at
 * the bottom read a section's carousel by trying three carousel ids, and check the next started
 * intent against a class. They also call the server's REST API directly over HttpURLConnection,
 * either to act as another client or to read back a login response. Both photo tests end in
 * recortarEEnviar, which runs the cropper on the intent Home started, hands its result back and
 * checks the widths shown and stored.
 */
package br.com.gardania.redesabesp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import br.com.gardania.redesabesp.common.enumeration.CodigoReservaEnum;
import br.com.gardania.redesabesp.view.activity.ActivityCanalRh;
import br.com.gardania.redesabesp.view.activity.ActivityHolerite;
import br.com.gardania.redesabesp.view.activity.CalendarioCompensacaoActivity;
import br.com.gardania.redesabesp.view.activity.ConveniosActivity;
import br.com.gardania.redesabesp.view.activity.EventosActivity;
import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.LoginActivity;
import br.com.gardania.redesabesp.view.activity.MeusProgramasActivity;
import br.com.gardania.redesabesp.view.activity.MinhasReservasListActivity;
import br.com.gardania.redesabesp.view.activity.NoticiasActivity;
import br.com.gardania.redesabesp.view.activity.NoticiasRHActivity;
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity;
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivity;
import br.com.gardania.redesabesp.view.activity.SobreActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J06–J10 and J49: the home screen (feed, services, maintenance, mood, photo, about). */
public class HomeTest extends AppTest {

    @Test
    public void j06FeedMostraSaudacaoSaldoSecoesEAbreCadaTela() throws Exception {
        // a banner without its file and one of her programs without its image show with no picture
        server.dados().getAsJsonArray("banners").get(0).getAsJsonObject().remove("arquivo");
        server.dados().getAsJsonArray("programas").get(1).getAsJsonObject().remove("arquivo");
        // The fixture is edited before logging in, so the very first load already sees one banner
        // and one program without an image.
        HomeActivity home = login("maria", "maria123");
        // The balance arrives asynchronously, so the test waits on it instead of reading it once;
        // the greeting and feed are asserted only after it.
        waitFor(() -> text(home, R.id.saldo).equals("1250 pts"));
        // The expected greeting keeps a trailing space after the name, so any change to how the
        // greeting is built must update this string.
        assertEquals("Oi, Maria Aparecida Souza ", text(home, R.id.cumprimento));
        RecyclerView feed = home.findViewById(R.id.colaborador_recycler);
        // Four feed items in fixed order: 0 is the banner pager, 1 programs, 2 HR news, 3 news;
        // the item(feed, n) calls below rely on this order.
        waitFor(() -> feed.getAdapter().getItemCount() == 4);

        // banners: 2 of the 4 (one ended, one inactive); a banner opens its link
        ViewPager banners = item(feed, 0).findViewById(R.id.pager);
        assertEquals(2, banners.getAdapter().getCount());
        // Clears the intents queued during login so the next getNextStartedActivity returns the
        // one the banner click starts.
        shadowOf(home).clearNextStartedActivities();
        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        assertEquals("https://intranet.empresa.example/agasalho", shadowOf(home).getNextStartedActivity().getDataString());
        View programas = item(feed, 1);
        assertEquals(Arrays.asList("Voluntariado Mãos que Ajudam", "Copa de Futebol Society"), titulos(programas));
        View rh = item(feed, 2);
        assertEquals(Arrays.asList("Vacinação contra a gripe", "Novo benefício: auxílio home office", "Prazo para atualização cadastral"), titulos(rh));
        View noticias = item(feed, 3);
        assertEquals(Arrays.asList("Nova unidade inaugurada em Campinas", "Resultados do trimestre", "Campanha de economia de água"), titulos(noticias));

        programas.findViewById(R.id.ver_todos).performClick();
        assertEquals(1, aberta(home, MeusProgramasActivity.class).getIntExtra("tab", -1));
        carrossel(programas, 1).performClick();
        Intent detalhe = aberta(home, ProgramaNoticiaDetailActivity.class);
        // The detail screen receives the item id in "params": the second program in the carousel
        // has id 4, and "programa" true marks it as a program rather than news.
        assertEquals(4, detalhe.getIntExtra("params", -1));
        assertTrue(detalhe.getBooleanExtra("programa", false));
        rh.findViewById(R.id.ver_todos).performClick();
        aberta(home, NoticiasRHActivity.class);
        carrossel(rh, 0).performClick();
        detalhe = aberta(home, ProgramaNoticiaDetailActivity.class);
        assertEquals(5, detalhe.getIntExtra("params", -1));
        // HR news use the same detail activity, told apart only by "programa" false.
        assertFalse(detalhe.getBooleanExtra("programa", true));
        noticias.findViewById(R.id.ver_todos).performClick();
        aberta(home, NoticiasActivity.class);
        carrossel(noticias, 1).performClick();
        assertEquals(2, aberta(home, ProgramaNoticiaDetailActivity.class).getIntExtra("params", -1));

        // pull to refresh reloads: a new enrolment shows up among my programs
        api("POST", "formulario/resposta", "{\"formularioId\":3,\"usuarioResposta\":[{\"questaoId\":301,\"questaoRespostaId\":3011}]}", token());
        // The enrolment was posted with the app's stored token, as another client would, so only
        // the reload brings it in: the programs go from 2 to 3 and the new one sorts first.
        puxar(feed);
        waitFor(() -> titulos(item(feed, 1)).size() == 3);
        assertEquals("Ginástica Laboral", titulos(item(feed, 1)).get(0));
    }

    /** J06/J07 on a Home recreated (a configuration change): a pull reloads each list once, for the screen shown. */
    @Test
    public void homeRecriadaRecarregaUmaVez() throws Exception {
        HomeActivity primeira = login("maria", "maria123");
        // A second Home is built from the login's intent so the test holds a controller it can
        // recreate.
        ActivityController<HomeActivity> tela = Robolectric.buildActivity(HomeActivity.class, primeira.getIntent()).setup();
        waitFor(() -> ((RecyclerView) tela.get().findViewById(R.id.colaborador_recycler)).getAdapter().getItemCount() == 4);
        // Recreate simulates a configuration change; the new instance must fill both lists again
        // before the pulls.
        tela.recreate();
        HomeActivity home = tela.get();
        RecyclerView feed = home.findViewById(R.id.colaborador_recycler), servicos = home.findViewById(R.id.servicos_recycler);
        waitFor(() -> feed.getAdapter().getItemCount() == 4 && servicos.getAdapter().getItemCount() == 2);
        // Request counts are snapshotted after recreation so the check below counts only what the
        // two pulls cause.
        long banners = server.feitas("POST", "banner/pesquisar"), programas = server.feitas("GET", "formulario");
        puxar(feed);
        puxar(servicos);
        // Each pull must stop its spinner and each endpoint must be hit exactly once more, banners
        // by the feed and programs by the services list.
        waitFor(() -> !((SwipeRefreshLayout) feed.getParent()).isRefreshing() && !((SwipeRefreshLayout) servicos.getParent()).isRefreshing()
                && server.feitas("POST", "banner/pesquisar") == banners + 1 && server.feitas("GET", "formulario") == programas + 1);
        // Runs any work still queued after the wait and asserts again, so a second request issued
        // late would still fail the test.
        idle();
        assertEquals(banners + 1, server.feitas("POST", "banner/pesquisar"));
        assertEquals(programas + 1, server.feitas("GET", "formulario"));
    }

    @Test
    public void j07ServicosMostraProgramasEAbreCadaServico() {
        HomeActivity home = login("maria", "maria123");
        click(home, R.id.servicos_tab);
        RecyclerView servicos = home.findViewById(R.id.servicos_recycler);
        // Two items: 0 is the programs carousel, 1 the service tiles.
        waitFor(() -> servicos.getAdapter().getItemCount() == 2);

        View programas = item(servicos, 0);
        assertEquals(Arrays.asList("Ginástica Laboral", "Ideias que Transformam", "Voluntariado Mãos que Ajudam"), titulos(programas));
        assertEquals(View.VISIBLE, programas.findViewById(R.id.ver_todos).getVisibility());
        View tiles = item(servicos, 1);
        assertEquals(Arrays.asList("Canal RH", "Holerite", "Coworking", "Sala de Reunião", "Compensação", "Convênios", "Eventos"), titulos(tiles));

        shadowOf(home).clearNextStartedActivities();
        // Ordered like the tile titles above, so tile i must open telas[i].
        Class<?>[] telas = {ActivityCanalRh.class, ActivityHolerite.class, MinhasReservasListActivity.class, SalaReuniaoActivity.class,
                CalendarioCompensacaoActivity.class, ConveniosActivity.class, EventosActivity.class};
        for (int i = 0; i < telas.length; i++) {
            carrossel(tiles, i).performClick();
            Intent intent = aberta(home, telas[i]);
            // Coworking and meeting rooms open different activities but both carry the reservation
            // type in TIPO_RESERVA.
            if (i == 2) assertEquals(CodigoReservaEnum.COWORKING, intent.getSerializableExtra("TIPO_RESERVA"));
            if (i == 3) assertEquals(CodigoReservaEnum.SALA_REUNIAO, intent.getSerializableExtra("TIPO_RESERVA"));
        }
        carrossel(programas, 0).performClick();
        Intent detalhe = aberta(home, ProgramaNoticiaDetailActivity.class);
        // The first program on the services tab is id 3, while the feed's second program is id 4.
        assertEquals(3, detalhe.getIntExtra("params", -1));
        assertTrue(detalhe.getBooleanExtra("programa", false));
        programas.findViewById(R.id.ver_todos).performClick();
        assertEquals(0, aberta(home, MeusProgramasActivity.class).getIntExtra("tab", -1));
    }

    @Test
    public void j08FuncionalidadesEmManutencaoSomemDasDuasAbas() throws Exception {
        HomeActivity home = login("maria", "maria123");
        RecyclerView feed = home.findViewById(R.id.colaborador_recycler);
        RecyclerView servicos = home.findViewById(R.id.servicos_recycler);
        waitFor(() -> feed.getAdapter().getItemCount() == 4 && servicos.getAdapter().getItemCount() == 2);

        // Each call puts one feature id under maintenance on the server; the trailing comments
        // name the feature behind each id.
        server.manutencao(1);  // Banners
        server.manutencao(2);  // Programas
        server.manutencao(4);  // Notícias
        server.manutencao(6);  // Holerite
        server.manutencao(10); // Eventos
        // Only the feed is pulled, yet the wait below also needs the services list to change, so
        // one reload serves both tabs.
        puxar(feed);
        // Feed: banners, programs and news gone leaves only HR news (1 item). Services: programs
        // gone leaves only tiles (1 item), and 7 tiles minus Holerite and Eventos leaves 5.
        waitFor(() -> feed.getAdapter().getItemCount() == 1 && servicos.getAdapter().getItemCount() == 1);
        assertEquals("Vacinação contra a gripe", titulos(item(feed, 0)).get(0));
        assertEquals(Arrays.asList("Canal RH", "Coworking", "Sala de Reunião", "Compensação", "Convênios"), titulos(item(servicos, 0)));
    }

    @Test
    public void j09HumorEscolhidoFicaNoRoomNaTelaENoServidor() throws Exception {
        HomeActivity maria = login("maria", "maria123");
        // humorEscolhido is zero-based, so 3 means the fourth button.
        waitFor(() -> humorEscolhido(maria) == 3);   // her mood on the server: FELIZ
        sair(maria);
        HomeActivity home = login("joao", "joao123");
        waitFor(() -> humorEscolhido(home) == -1);   // he has none, and sees none
        View[] botoes = {home.findViewById(R.id.humor_1), home.findViewById(R.id.humor_2), home.findViewById(R.id.humor_3),
                home.findViewById(R.id.humor_4), home.findViewById(R.id.humor_5)};
        click(home, R.id.humor_2);
        // Waits on the second button (index 1) turning fully opaque; the others must stay at half
        // opacity.
        waitFor(() -> botoes[1].getAlpha() == 1f);
        for (int i = 0; i < 5; i++) if (i != 1) assertEquals(0.5f, botoes[i].getAlpha(), 0f);
        // Reads the app's local database file read-only; the humor table stores the same
        // zero-based index, 1 for the second button.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("local_storage").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT humor FROM humor", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        // the face icon shows beside the name on the other tab
        click(home, R.id.servicos_tab);
        assertEquals(View.VISIBLE, home.findViewById(R.id.humor_usuario).getVisibility());
        // The face shown beside the name uses the drawable matching the second button.
        assertEquals(R.drawable.smille_2, home.getBackgroundResource());
        // the server keeps it: the next login returns it
        waitFor(() -> "1".equals(loginApi("joao", "joao123").get("humor").getAsString()));
        sair(home);
        HomeActivity ana = login("ana", "ana123");
        // This user's server mood is index 4, so the mood saved locally by the previous user must
        // not carry over to her.
        waitFor(() -> humorEscolhido(ana) == 4);
    }

    /** Logs out and takes the login screen that opens, before a new start of the app opens another. */
    private void sair(HomeActivity home) {
        // Logging out is one of the options of the photo dialog.
        noDialogoDaFoto(home, R.id.logout);
        next(home, LoginActivity.class);
    }

    /** Taps the user's photo, then this option of the dialog it opens (take or pick a photo, log out). */
    private void noDialogoDaFoto(HomeActivity home, int opcao) {
        click(home, R.id.user_photo_card);
        // The dialog opened by tapping the photo card is the latest one; idle runs whatever the
        // option's click queued.
        ShadowDialog.getLatestDialog().findViewById(opcao).performClick();
        idle();
    }

    /** The mood button shown chosen (full opacity), or -1 when none is. */
    private static int humorEscolhido(HomeActivity home) {
        int[] ids = {R.id.humor_1, R.id.humor_2, R.id.humor_3, R.id.humor_4, R.id.humor_5};
        // Full opacity marks the chosen button; the first one found at alpha 1 wins.
        for (int i = 0; i < 5; i++) if (home.findViewById(ids[i]).getAlpha() == 1f) return i;
        return -1;
    }

    @Test
    public void j10FotoDaGaleriaPassaPeloRecorteEVaiAoServidor() throws Exception {
        HomeActivity home = login("ana", "ana123");
        noDialogoDaFoto(home, R.id.relativeLayoutEscolherFoto);
        // Choosing from the gallery starts a GET_CONTENT request for any image type.
        ShadowActivity.IntentForResult galeria = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, galeria.intent.getAction());
        assertEquals("image/*", galeria.intent.getType());

        // a file that is no image (decoded to null, as on a device): the cropper answers its error and Home stays as it was
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Uri texto = Uri.parse("content://com.android.providers.downloads.documents/document/3");
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(texto, () -> new ByteArrayInputStream("só texto".getBytes(StandardCharsets.UTF_8)));
        shadowOf(home).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(texto));
        idle();
        ShadowActivity.IntentForResult recorte = shadowOf(home).getNextStartedActivityForResult();
        // setup runs the cropper's lifecycle on Home's intent; with an undecodable source it
        // finishes with the library's error code.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, recorte.intent).setup().get();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(cropper).getResultCode());
        // The drawable is kept before the error result so the test can check afterwards that it is
        // the same object.
        android.graphics.drawable.Drawable foto = ((ImageView) home.findViewById(R.id.user_photo)).getDrawable();
        shadowOf(home).receiveResult(recorte.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
        assertEquals(foto, ((ImageView) home.findViewById(R.id.user_photo)).getDrawable());

        noDialogoDaFoto(home, R.id.relativeLayoutEscolherFoto);
        galeria = shadowOf(home).getNextStartedActivityForResult();
        Uri imagem = Uri.parse("content://media/external/images/media/7");
        // A 300×400 source still ends up 600 wide (checked in recortarEEnviar), as does the
        // 1200×900 camera photo, so the crop output width does not depend on the source size.
        byte[] png = png(300, 400);
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(imagem, () -> new ByteArrayInputStream(png));
        shadowOf(home).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(imagem));

        recortarEEnviar(home, "ana", "ana123");
    }

    @Test
    public void j10FotoDaCameraPedePermissaoDepoisPassaPeloRecorte() throws Exception {
        HomeActivity home = login("ana", "ana123");
        Application app = RuntimeEnvironment.getApplication();
        instalarCamera();
        shadowOf(home).clearNextStartedActivities();

        // without the storage permission the camera does not open; the user grants what the screen asks
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        noDialogoDaFoto(home, R.id.relativeLayoutTirarFoto);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        // No camera intent follows the permission request.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // Grants exactly what the screen asked for, then taps again.
        shadowOf(app).grantPermissions(shadowOf(home).getLastRequestedPermission().requestedPermissions);
        noDialogoDaFoto(home, R.id.relativeLayoutTirarFoto);
        ShadowActivity.IntentForResult foto = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, foto.intent.getAction());
        // The camera is told to write to a content Uri under the app's FileProvider authority;
        // Home must read the photo back from that Uri.
        Uri saida = foto.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(saida.toString().startsWith("content://br.com.gardania.redesabesp.fileprovider/"));
        byte[] png = png(1200, 900);   // what the camera app wrote there (Robolectric can't close the provider's file streams on JDK 17)
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(saida, () -> new ByteArrayInputStream(png));
        // The result carries no data because the photo is in the output Uri, so Home has to
        // remember where it asked the camera to write.
        shadowOf(home).receiveResult(foto.intent, Activity.RESULT_OK, null);

        recortarEEnviar(home, "ana", "ana123");
    }

    /** J10: Home recreated while the camera is open gets the photo all the same and sends it to the cropper. */
    @Test
    public void fotoDaCameraChegaAHomeRecriada() throws Exception {
        HomeActivity primeira = login("ana", "ana123");
        ActivityController<HomeActivity> tela = Robolectric.buildActivity(HomeActivity.class, primeira.getIntent()).setup();
        instalarCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        noDialogoDaFoto(tela.get(), R.id.relativeLayoutTirarFoto);
        ShadowActivity.IntentForResult foto = shadowOf(tela.get()).getNextStartedActivityForResult();
        Uri saida = foto.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] png = png(1200, 900);
        shadowOf(tela.get().getContentResolver()).registerInputStreamSupplier(saida, () -> new ByteArrayInputStream(png));
        // Home is recreated between starting the camera and getting its result.
        tela.recreate();
        // The result goes to the new instance with the original request code and no data, so the
        // test passes only if the output Uri survives recreation.
        shadowOf(tela.get()).callOnActivityResult(foto.requestCode, Activity.RESULT_OK, null);
        recortarEEnviar(tela.get(), "ana", "ana123");
    }

    @Test
    public void j49SobreMostraVersaoEAvaliarAbreALoja() {
        HomeActivity home = login("maria", "maria123");
        click(home, R.id.botao_sobre);
        SobreActivity sobre = next(home, SobreActivity.class);
        // The version shown is "1.0".
        assertEquals("1.0", text(sobre, R.id.versao_app));
        click(sobre, R.id.rateAppButton);
        Intent loja = shadowOf(sobre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        // Rating opens the store's details page for the app's package id with ACTION_VIEW.
        assertEquals("http://play.google.com/store/apps/details?id=br.com.gardania.redesabesp", loja.getDataString());
    }

    // ---- helpers ----

    /** Runs the cropper the app started on its intent, hands its result back, and checks the photo on screen and on the server. */
    private void recortarEEnviar(HomeActivity home, String usuario, String senha) throws Exception {
        // Runs the queued handling of the earlier result so Home's start of the cropper is
        // recorded.
        idle();
        ShadowActivity.IntentForResult recorte = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), recorte.intent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, recorte.intent).setup().get();
        // The cropper succeeds on setup alone, with no user gesture.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(home).receiveResult(recorte.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        idle();
        Bitmap mostrada = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.user_photo)).getDrawable()).getBitmap();
        // The bitmap on screen is 600 wide whatever the source size.
        assertEquals(600, mostrada.getWidth());
        // The upload is asynchronous, so the test polls a fresh login until "foto" is present and
        // non-null.
        waitFor(() -> loginApi(usuario, senha).has("foto") && !loginApi(usuario, senha).get("foto").isJsonNull());
        // The stored photo is Base64; decoded to 600 wide, it shows the server got the cropped
        // image, not the source.
        byte[] guardada = Base64.getDecoder().decode(loginApi(usuario, senha).get("foto").getAsString());
        assertEquals(600, BitmapFactory.decodeByteArray(guardada, 0, guardada.length).getWidth());
    }

    private static byte[] png(int largura, int altura) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap compressed to PNG; PNG is lossless, so the quality value has no effect
        // and only the dimensions matter.
        Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The titles of a section's carousel, as its adapter shows them. */
    private List<String> titulos(View secao) {
        RecyclerView carrossel = carrosselDe(secao);
        List<String> l = new ArrayList<>();
        // The first text of each carousel item is taken as its title.
        for (int i = 0; i < carrossel.getAdapter().getItemCount(); i++) l.add(textos(item(carrossel, i)).get(0));
        return l;
    }

    private View carrossel(View secao, int i) {
        return item(carrosselDe(secao), i);
    }

    private static RecyclerView carrosselDe(View secao) {
        // Each section kind uses its own carousel id; the first id found in the section wins, and
        // a section with none fails the test.
        for (int id : new int[]{R.id.programas_resumo, R.id.noticias_rh_resumo, R.id.servicos_resumo}) {
            RecyclerView r = secao.findViewById(id);
            if (r != null) return r;
        }
        throw new AssertionError("no carousel");
    }

    /** The intent of the screen just started, checked against its class. */
    private static Intent aberta(Activity from, Class<?> tela) {
        // getNextStartedActivity removes the intent from the queue, so each check consumes one
        // start and must follow the click that caused it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Pulls a list's SwipeRefreshLayout down, as the gesture does when it ends. */
    private void puxar(View lista) throws Exception {
        // The list's direct parent must be its SwipeRefreshLayout, or the cast fails.
        puxar((SwipeRefreshLayout) lista.getParent());
    }

    private String token() {
        // Login stores the token in the default shared preferences under "tokenArmazenado"; this
        // returns null if nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("tokenArmazenado", null);
    }

    private JsonObject loginApi(String usuario, String senha) {
        try {
            // Checked exceptions are wrapped so this can run inside waitFor lambdas.
            return JsonParser.parseString(api("POST", "oauth/autenticar", "{\"usuario\":\"" + usuario + "\",\"senha\":\"" + senha + "\"}", null)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A call to the server replacement, as another client would make it. */
    private String api(String metodo, String caminho, String corpo, String token) throws Exception {
        // Paths are relative to the server replacement's /app/api/v1/ root.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/app/api/v1/" + caminho).openConnection();
        c.setRequestMethod(metodo);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(corpo.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failing call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
