/*
 * Exercises the event screens against the test server: listing and paging events, approved and
 * pending publications, posting photo, video and audio, deleting, likes and comments. Most tests
 * log in as maria and reach PublicacoesEventoActivity through eventos and publicacoes; the others
 * build their activity directly. Rows are then found by their text through linha and textos, which
 * see only bound view holders. Media the Robolectric environment cannot produce is supplied by
 * hand: camera and gallery results through receiveResult, and the recorded audio file through
 * gravado. Request counts from server.feitas check how many calls a scroll or a vote makes, and
 * some tests seed publications through postar before opening a screen.
 */
package br.com.gardania.redesabesp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.gardania.redesabesp.view.activity.ComentariosPublicacaoActivity;
import br.com.gardania.redesabesp.view.activity.DialogAudioActivity;
import br.com.gardania.redesabesp.view.activity.EventosActivity;
import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.PlayerActivity;
import br.com.gardania.redesabesp.view.activity.PublicacoesEventoActivity;
import br.com.gardania.redesabesp.view.fragment.PublicacoesListFragment;
import br.com.gardania.redesabesp.view.fragment.PublicarFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40–J48: events, their publications, likes and comments. */
@Config(qualifiers = "w360dp-h2000dp")
public class EventosTest extends AppTest {

    /**
     * Publication texts on event 1 that rows are looked up by: PLANTIO belongs to another author,
     * and PALESTRA is maria's own publication.
     */
    private static final String PLANTIO = "Plantio de mudas na estação de tratamento!";
    private static final String PALESTRA = "Palestra sobre uso consciente da água.";

    /**
     * Waits for at least five rows, the first page; j40 then asserts exactly five.
     */
    private EventosActivity eventos() {
        HomeActivity home = login("maria", "maria123");
        abrirServico(home, "Eventos");
        EventosActivity e = next(home, EventosActivity.class);
        waitFor(() -> ((RecyclerView) e.findViewById(R.id.listaEventos)).getAdapter().getItemCount() >= 5);
        return e;
    }

    /** The event "Semana do Meio Ambiente" (id 1) with its three approved publications. */
    private PublicacoesEventoActivity publicacoes() {
        EventosActivity e = eventos();
        linha(e.findViewById(R.id.listaEventos), R.id.titulo, "Semana do Meio Ambiente").performClick();
        PublicacoesEventoActivity p = next(e, PublicacoesEventoActivity.class);
        // Three bound texto_post rows are the approved publications of event 1, and counting bound
        // views also ensures the rows are laid out before the test goes on.
        waitFor(() -> textos(lista(p, PublicacoesListFragment.class), R.id.texto_post).size() == 3);
        return p;
    }

    /**
     * Both tabs use the id listaProgramas, so the fragment class is what picks the tab; a fragment
     * without a view yet is skipped, and no match fails at once instead of returning null.
     */
    private static RecyclerView lista(PublicacoesEventoActivity p, Class<? extends Fragment> aba) {
        for (Fragment f : p.getSupportFragmentManager().getFragments())
            if (aba.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.listaProgramas);
        throw new AssertionError("no view for " + aba.getSimpleName());
    }

    /**
     * Unlike lista, this returns null when no fragment of the type is attached, and it ignores
     * whether the fragment has a view.
     */
    private static <T extends Fragment> T fragmento(Activity a, Class<T> tipo) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (tipo.isInstance(f)) return tipo.cast(f);
        return null;
    }

    /**
     * Skips unbound positions and rows without the given view, so on the publish tab the form at
     * row 0 is left out and the size counts only posts.
     */
    private static List<String> textos(RecyclerView r, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    /**
     * Returns the first bound row whose view with this id shows exactly the text; on a miss, the
     * error lists the texts that were seen.
     */
    private static View linha(RecyclerView r, int id, String texto) {
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null && t.getText().toString().equals(texto)) return h.itemView;
        }
        throw new AssertionError("no row " + texto + " in " + textos(r, id));
    }

    private void permitirAudio() {
        // Granted before the screen opens, so the recorder dialog opens without a permission
        // request; comentarioComTextoEAudioJuntosERecusado and comentarSemTodasAsPermissoesNaoAbre
        // cover the request path instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Under Robolectric MediaRecorder writes nothing: the test writes the file the recorder would. */
    private static void gravado(Activity a) throws Exception {
        // The file name and the external cache directory are where the app is expected to find the
        // recording; a different place would leave the send with no audio.
        try (FileOutputStream o = new FileOutputStream(new File(a.getExternalCacheDir(), "audio_gardania.m4a"))) {
            o.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
    }

    private static String toast() {
        // Only the latest toast is read, so an older toast with the same text can satisfy a wait
        // unless ShadowToast.reset() clears it first.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void j40ListaEventosPaginaEAtualiza() throws Exception {
        EventosActivity e = eventos();
        RecyclerView r = e.findViewById(R.id.listaEventos);
        assertEquals(5, r.getAdapter().getItemCount());
        View primeiro = r.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Festa de Fim de Ano", ((TextView) primeiro.findViewById(R.id.titulo)).getText().toString());
        assertTrue(((TextView) primeiro.findViewById(R.id.data_evento)).getText().toString().startsWith("O evento ocorrerá "));
        // The banner arrives after the row is bound, so its drawable is awaited on its own.
        waitFor(() -> ((ImageView) r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagem)).getDrawable() != null);

        // The large scroll reaches the end: the second page brings two more events, seven in all,
        // and a further scroll at seven loads nothing more.
        r.scrollBy(0, 20000);
        waitFor(() -> r.getAdapter().getItemCount() == 7);
        r.scrollBy(0, 20000);
        idle();
        assertEquals(7, r.getAdapter().getItemCount());

        // Pulling to refresh drops the loaded pages and starts again from the first page of five.
        puxar(e.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> r.getAdapter().getItemCount() == 5);
    }

    @Test
    public void j41PublicacoesAprovadas() {
        PublicacoesEventoActivity p = publicacoes();
        RecyclerView r = lista(p, PublicacoesListFragment.class);
        View plantio = linha(r, R.id.texto_post, PLANTIO);
        assertEquals("Ver comentários (2)", ((TextView) plantio.findViewById(R.id.ver_comentarios)).getText().toString());
        assertEquals("JOAO CARLOS PEREIRA", ((TextView) plantio.findViewById(R.id.autor_post)).getText().toString());
        waitFor(() -> ((ImageView) linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.img_post)).getDrawable() != null);
        int azul = ContextCompat.getColor(p, R.color.azul);
        // A blue tint on gostei shows maria has already liked this publication, the state that j44
        // starts from.
        assertEquals(azul, ((ImageView) plantio.findViewById(R.id.img_gostei)).getImageTintList().getDefaultColor());
    }

    @Test
    public void j42PublicarFotoEAudioJ43ExcluirPendente() throws Exception {
        permitirAudio();
        PublicacoesEventoActivity p = publicacoes();
        ViewPager abas = p.findViewById(R.id.viewpager);
        abas.setCurrentItem(1, false);   // at once: Robolectric draws no frames for the slide, and taps go where the tab is
        idle();
        RecyclerView r = lista(p, PublicarFragment.class);
        // Row 0 of the publish tab is the form with the media buttons and the text box; later
        // steps fetch row 0 again, because the form can be rebound after the list changes.
        View cabecalho = r.findViewHolderForAdapterPosition(0).itemView;

        // without a medium
        cabecalho.findViewById(R.id.buttonEnviar).performClick();
        idle();
        // Sending with no photo, video or audio shows this alert instead of making a request.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Adicione uma mídia à publicação", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // a gallery item that is no image (decoded to null, as on a device) adds no medium
        cabecalho.findViewById(R.id.buttonFoto).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutGaleria).performClick();
        ShadowActivity.IntentForResult galeria = shadowOf(p).getNextStartedActivityForResult();
        // Set before the result arrives, because the decode happens when the gallery result is
        // handled.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        android.net.Uri texto = android.net.Uri.parse("content://com.android.providers.downloads.documents/document/3");
        // The shadow content resolver serves a plain text stream for this URI, so the picked item
        // is not an image.
        shadowOf(p.getContentResolver()).registerInputStreamSupplier(texto, () -> new java.io.ByteArrayInputStream("só texto".getBytes()));
        shadowOf(p).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(texto));
        idle();
        cabecalho.findViewById(R.id.buttonEnviar).performClick();
        idle();
        AlertDialog semMidia = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Adicione uma mídia à publicação", ((TextView) semMidia.findViewById(android.R.id.message)).getText().toString());
        semMidia.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // a photo from the camera
        instalarCamera();
        cabecalho.findViewById(R.id.buttonFoto).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutFoto).performClick();
        ShadowActivity.IntentForResult captura = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, captura.intent.getAction());
        // The capture result carries an 8 by 8 bitmap under the data extra.
        shadowOf(p).receiveResult(captura.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();
        ((EditText) r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editText)).setText("Foto do plantio");
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonEnviar).performClick();
        waitFor(() -> "Publicação criada com sucesso.".equals(toast()));
        waitFor(() -> textos(r, R.id.texto_post).contains("Foto do plantio"));

        // an audio recorded in AudioDialogFragment
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonAudio).performClick();
        idle();
        // The recorder dialog is registered under the tag my_fragment; the comment dialog later in
        // this class uses the same tag.
        DialogFragment gravador = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("my_fragment");
        gravador.getDialog().findViewById(R.id.btn_gravacao).performClick();
        // The file is written between the record and pause taps, so it exists when pausing hands
        // the audio to the form.
        gravado(p);
        gravador.getDialog().findViewById(R.id.btn_pause).performClick();
        // Pausing closes the dialog, and waiting until it is no longer added ensures the audio is
        // attached before the text is set.
        waitFor(() -> !gravador.isAdded());
        ((EditText) r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editText)).setText("Áudio da palestra");
        // The photo post left a toast with the same text, so it is cleared first; otherwise the
        // next wait would pass at once.
        ShadowToast.reset();
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonEnviar).performClick();
        waitFor(() -> "Publicação criada com sucesso.".equals(toast()));
        waitFor(() -> textos(r, R.id.texto_post).size() == 2);
        // A refresh after both posts still shows two, so both were stored on the server as pending
        // publications.
        puxar(fragmento(p, PublicarFragment.class).getView().findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> textos(r, R.id.texto_post).size() == 2);
        // The type icon of the audio post opens the player with mimeType audio/m4a.
        tocar(linha(r, R.id.texto_post, "Áudio da palestra").findViewById(R.id.img_tipo));
        assertEquals("audio/m4a", next(p, PlayerActivity.class).getIntent().getStringExtra("mimeType"));

        // J43: delete the photo, then the server no longer lists it
        linha(r, R.id.texto_post, "Foto do plantio").findViewById(R.id.buttonDeletePost).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Publicação removida com sucesso", toast());
        assertEquals(List.of("Áudio da palestra"), textos(r, R.id.texto_post));
        waitFor(() -> server.feitas("DELETE", "evento/1/comentario/\\d+") == 1);   // the row goes before the answer
        // A refresh then confirms that the server no longer lists the deleted photo.
        puxar(fragmento(p, PublicarFragment.class).getView().findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> textos(r, R.id.texto_post).equals(List.of("Áudio da palestra")));
    }

    @Test
    public void j42VideoDaGaleriaJ48Tocar() throws Exception {
        PublicacoesEventoActivity p = publicacoes();
        ((ViewPager) p.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        RecyclerView r = lista(p, PublicarFragment.class);
        // The video button starts ACTION_PICK for a result at once, with no chooser dialog as the
        // photo button has.
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonVideo).performClick();
        ShadowActivity.IntentForResult galeria = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, galeria.intent.getAction());
        // The picked video is a file the test writes in the app cache and returns as a file URI.
        File video = new File(p.getCacheDir(), "passeio.mp4");
        try (FileOutputStream o = new FileOutputStream(video)) {
            o.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        shadowOf(p).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        idle();
        ((EditText) r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editText)).setText("Vídeo do plantio");
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonEnviar).performClick();
        waitFor(() -> textos(r, R.id.texto_post).contains("Vídeo do plantio"));
        // The play button on a video row opens the player with video/mp4 and a visible video view.
        linha(r, R.id.texto_post, "Vídeo do plantio").findViewById(R.id.play_button).performClick();
        PlayerActivity player = next(p, PlayerActivity.class);
        assertEquals("video/mp4", player.getIntent().getStringExtra("mimeType"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.videoView).getVisibility());
    }

    /** J41 paging, J48 an approved audio post's microphone, and the list after coming back to the screen. */
    @Test
    public void aprovadasPaginamAteAUltima() {
        // Event 2 starts with eleven approved publications, so the first page shows ten and one
        // scroll brings the eleventh.
        HomeActivity home = login("maria", "maria123");
        Intent i = new Intent(home, PublicacoesEventoActivity.class).putExtra("eventoNome", "Corrida da Empresa 5 km")
                .putExtra("eventoId", 2L).putExtra("eventoBannerId", 2);
        // The controller is kept so the lifecycle can be driven through pause, stop, restart and
        // resume below.
        ActivityController<PublicacoesEventoActivity> tela = Robolectric.buildActivity(PublicacoesEventoActivity.class, i).setup();
        PublicacoesEventoActivity p = tela.get();
        RecyclerView r = lista(p, PublicacoesListFragment.class);
        waitFor(() -> r.getAdapter().getItemCount() == 10);
        r.scrollBy(0, 100000);
        waitFor(() -> r.getAdapter().getItemCount() == 11);
        // A second scroll binds the last row so its text can be found.
        r.scrollBy(0, 100000);
        waitFor(() -> textos(r, R.id.texto_post).contains("Treino 11 para a corrida."));
        tocar(linha(r, R.id.texto_post, "Treino 11 para a corrida.").findViewById(R.id.img_tipo));
        assertEquals("audio/m4a", next(p, PlayerActivity.class).getIntent().getStringExtra("mimeType"));

        // back from the player: the list starts again at page 1 and pages on
        tela.pause().stop().restart().resume();
        // After the restart, ten rows show again with the first treino among them, and a scroll
        // still brings the eleventh.
        waitFor(() -> r.getAdapter().getItemCount() == 10);
        assertTrue(textos(item(r, 0)).contains("Treino 1 para a corrida."));
        r.scrollBy(0, 100000);
        waitFor(() -> r.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pendentesPaginam() throws Exception {
        HomeActivity home = login("maria", "maria123");
        // The stored token lets postar act as maria on the test server.
        String token = br.com.gardania.redesabesp.common.util.AccountUtil.Companion.getUserAuth(home);
        // Thirty-one pending posts on event 1; with the form row, the publish tab ends at 32 rows.
        for (int i = 1; i <= 31; i++) postar("evento/1/comentario", "Pendente " + i, token);
        Intent i = new Intent(home, PublicacoesEventoActivity.class).putExtra("eventoNome", "Semana do Meio Ambiente")
                .putExtra("eventoId", 1L).putExtra("eventoBannerId", 1).putExtra("tab", 1);
        PublicacoesEventoActivity p = Robolectric.buildActivity(PublicacoesEventoActivity.class, i).setup().get();
        RecyclerView r = lista(p, PublicarFragment.class);
        umaPaginaPorRolagem(r, 11, "evento/1/comentario");   // the form is row 0
        r.scrollBy(0, 100000);
        // Pages of ten give 11, 21 and 31 rows, and this fourth page holds the last single post,
        // for 32.
        waitFor(() -> r.getAdapter().getItemCount() == 32);
        r.scrollBy(0, 100000);
        // A final scroll binds the last row so its text is visible.
        waitFor(() -> textos(r, R.id.texto_post).contains("Pendente 1"));
    }

    @Test
    public void j44CurtirENaoCurtir() {
        PublicacoesEventoActivity p = publicacoes();
        RecyclerView r = lista(p, PublicacoesListFragment.class);
        // Colors are resolved from resources, so the tint comparisons match the values the rows
        // are compared against.
        int cinza = ContextCompat.getColor(p, R.color.light_gray), vermelho = ContextCompat.getColor(p, R.color.red);
        // maria already liked it: a tap on "gostei" clears it, then "não gostei"
        linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.gostei).performClick();
        idle();
        // The tint turns gray right after the tap, before any server answer is awaited.
        assertEquals(cinza, ((ImageView) linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.img_gostei)).getImageTintList().getDefaultColor());
        waitFor(() -> server.feitas("POST", "evento/1/comentario/curtir") == 1);   // the two votes reach the server in order
        linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.nao_gostei).performClick();
        idle();
        waitFor(() -> server.feitas("POST", "evento/1/comentario/curtir") == 2);   // the app shows no answer to a vote
        // The reload reads the stored votes: the red não gostei tint shows that the server kept
        // the second vote, not the first.
        fragmento(p, PublicacoesListFragment.class).reloadPublications();
        waitFor(() -> textos(r, R.id.texto_post).size() == 3
                && ((ImageView) linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.img_nao_gostei)).getImageTintList().getDefaultColor() == vermelho);
    }

    @Test
    public void j45ComentarTextoEAudioJ46OuvirJ47Excluir() throws Exception {
        permitirAudio();
        PublicacoesEventoActivity p = publicacoes();
        RecyclerView r = lista(p, PublicacoesListFragment.class);

        // text comment
        DialogFragment d = comentarPlantio(p, r, "Muito bom");
        // The dialog closes on a successful send, and PLANTIO's count goes from 2 to 3.
        waitFor(() -> !d.isAdded());
        waitFor(() -> textos(r, R.id.ver_comentarios).contains("Ver comentários (3)"));
        assertTrue(ShadowToast.showedToast("Comentário enviado com sucesso"));

        // audio comment on maria's publication, which had none
        linha(r, R.id.texto_post, PALESTRA).findViewById(R.id.comentar).performClick();
        idle();
        // Under the same tag my_fragment, this is the comment dialog with its own record, pause
        // and send buttons.
        DialogFragment a = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("my_fragment");
        a.getDialog().findViewById(R.id.btn_gravacao).performClick();
        gravado(p);
        a.getDialog().findViewById(R.id.btn_pause).performClick();
        idle();
        a.getDialog().findViewById(R.id.btn_send_comment).performClick();
        waitFor(() -> !a.isAdded());
        waitFor(() -> textos(r, R.id.texto_post).contains(PALESTRA)   // the list reloads: empty until the answer
                && "Ver comentários (1)".equals(((TextView) linha(r, R.id.texto_post, PALESTRA).findViewById(R.id.ver_comentarios)).getText().toString()));

        // J46: its comments; the mic plays the audio
        linha(r, R.id.texto_post, PALESTRA).findViewById(R.id.ver_comentarios).performClick();
        ComentariosPublicacaoActivity c = next(p, ComentariosPublicacaoActivity.class);
        RecyclerView cr = c.findViewById(R.id.listaComentarios);
        // The adapter is checked for null before counting, since the list may not have one yet.
        waitFor(() -> cr.getAdapter() != null && cr.getAdapter().getItemCount() == 1);
        idle();
        // The image view of an audio comment opens the player, which for audio still shows its
        // videoView.
        cr.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_post).performClick();
        PlayerActivity player = next(c, PlayerActivity.class);
        assertEquals(View.VISIBLE, player.findViewById(R.id.videoView).getVisibility());
        assertEquals("audio/m4a", player.getIntent().getStringExtra("mimeType"));

        // J47: only my own comment can be deleted
        linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.ver_comentarios).performClick();
        ComentariosPublicacaoActivity pl = next(p, ComentariosPublicacaoActivity.class);
        RecyclerView pr = pl.findViewById(R.id.listaComentarios);
        // PLANTIO now has three comments: the two it had and maria's Muito bom.
        waitFor(() -> pr.getAdapter() != null && textos(pr, R.id.texto_post).size() == 3);
        // A comment by someone else shows no delete button, while Parabéns à equipe. has one.
        assertEquals(View.GONE, linha(pr, R.id.texto_post, "Que bonito!").findViewById(R.id.buttonDeletePost).getVisibility());
        linha(pr, R.id.texto_post, "Parabéns à equipe.").findViewById(R.id.buttonDeletePost).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Comentário excluído com sucesso".equals(toast()));
        assertEquals(List.of("Que bonito!", "Muito bom"), textos(pr, R.id.texto_post));
    }

    @Test
    public void comentarioComTextoEAudioJuntosERecusado() throws Exception {
        PublicacoesEventoActivity p = publicacoes();
        RecyclerView r = lista(p, PublicacoesListFragment.class);
        linha(r, R.id.texto_post, PALESTRA).findViewById(R.id.comentar).performClick();
        idle();
        // Without permitirAudio, tapping comentar requests permissions; answering that request
        // with all granted opens the dialog.
        ShadowActivity.PermissionsRequest pedido = shadowOf(p).getLastRequestedPermission();
        p.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        DialogFragment a = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("my_fragment");
        a.getDialog().findViewById(R.id.btn_gravacao).performClick();
        gravado(p);
        a.getDialog().findViewById(R.id.btn_pause).performClick();
        ((EditText) a.getDialog().findViewById(R.id.edit_text_comment)).setText("e texto");
        a.getDialog().findViewById(R.id.btn_send_comment).performClick();
        idle();
        // Text and audio together are refused before any request: a toast is shown and the dialog
        // stays open.
        assertEquals("Não é possível enviar texto e áudio juntos", toast());
        assertTrue(a.isAdded());
    }

    @Test
    public void comentarSemTodasAsPermissoesNaoAbre() {
        PublicacoesEventoActivity p = publicacoes();
        RecyclerView r = lista(p, PublicacoesListFragment.class);
        linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.comentar).performClick();
        idle();
        ShadowActivity.PermissionsRequest pedido = shadowOf(p).getLastRequestedPermission();
        p.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(null, p.getSupportFragmentManager().findFragmentByTag("my_fragment"));
    }

    @Test
    public void j48VerImagemDaPublicacao() {
        PublicacoesEventoActivity p = publicacoes();
        RecyclerView r = lista(p, PublicacoesListFragment.class);
        linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.img_post).performClick();
        PlayerActivity player = next(p, PlayerActivity.class);
        // An image publication opens the player with image/png and its image view holding a
        // drawable.
        assertEquals("image/png", player.getIntent().getStringExtra("mimeType"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.imageView).getVisibility());
        assertNotNull(((ImageView) player.findViewById(R.id.imageView)).getDrawable());

        // recreated (a rotation), the player still has the image to show
        ActivityController<PlayerActivity> tela = Robolectric.buildActivity(PlayerActivity.class, player.getIntent()).setup();
        tela.recreate();
        assertNotNull(((ImageView) tela.get().findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void dialogAudioActivityAbreSeuLayout() {
        DialogAudioActivity a = Robolectric.buildActivity(DialogAudioActivity.class).setup().get();
        // DialogAudioActivity needs no extras; the first child of its content view must be a
        // FrameLayout.
        assertTrue(((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }

    /** A post to the server replacement as another client makes it: a multipart text publication or comment. */
    private void postar(String caminho, String texto, String token) throws Exception {
        // Multipart form data with a single comentario part, sent with a Bearer token; the
        // response is closed without being read.
        okhttp3.RequestBody corpo = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("comentario", texto).build();
        // The path is appended to /app/api/v1/ on the server's base URL, for example
        // evento/1/comentario or comentario/1.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/app/api/v1/" + caminho)
                .header("Authorization", "Bearer " + token).post(corpo).build()).execute().close();
    }

    /** Scrolls twice to the end of a list that shows its first page: each scroll brings one page of 10 more, with one request. */
    private void umaPaginaPorRolagem(RecyclerView r, int primeira, String caminho) {
        // primeira is the row count with only the first page loaded, including the form row where
        // the list has one.
        waitFor(() -> r.getAdapter() != null && r.getAdapter().getItemCount() == primeira);
        for (int pagina = 1; pagina <= 2; pagina++) {
            // The GET count taken before each scroll lets the loop show that exactly one request
            // was made per page.
            long pedidos = server.feitas("GET", caminho);
            // For primeira 11, the expected count is 21 after the first scroll and 31 after the
            // second.
            int esperados = primeira + 10 * pagina;
            r.scrollBy(0, 100000);
            // Waiting with >= and then asserting equality makes a scroll that loaded two pages
            // fail with the counts shown, where a plain == wait would only time out.
            waitFor(() -> r.getAdapter().getItemCount() >= esperados);
            assertEquals(esperados, r.getAdapter().getItemCount());
            assertEquals(pedidos + 1, server.feitas("GET", caminho));
        }
    }

    /** J41 and J46 page on: a scroll asks for the next page once, however many pages came before. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listasPedemUmaPaginaPorRolagem() throws Exception {
        HomeActivity home = login("maria", "maria123");
        String token = br.com.gardania.redesabesp.common.util.AccountUtil.Companion.getUserAuth(home);
        server.dados().getAsJsonObject("parametros").addProperty("segundosAprovacao", 0);   // publications approved at once
        for (int i = 1; i <= 20; i++) postar("evento/2/comentario", "Aprovada " + i, token);   // 31 approved on event 2
        for (int i = 1; i <= 40; i++) postar("comentario/1", "Comentário " + i, token);        // 42 on PLANTIO

        Intent corrida = new Intent(home, PublicacoesEventoActivity.class).putExtra("eventoNome", "Corrida da Empresa 5 km")
                .putExtra("eventoId", 2L).putExtra("eventoBannerId", 2);
        PublicacoesEventoActivity aprovadas = Robolectric.buildActivity(PublicacoesEventoActivity.class, corrida).setup().get();
        // With 31 approved on event 2, pages of ten give 10 rows at first, then 20, then 30 over
        // the two checked scrolls.
        umaPaginaPorRolagem(lista(aprovadas, PublicacoesListFragment.class), 10, "evento/2/comentario");

        Intent plantio = new Intent(home, ComentariosPublicacaoActivity.class).putExtra("idPublicacao", 1L);
        ComentariosPublicacaoActivity comentarios = Robolectric.buildActivity(ComentariosPublicacaoActivity.class, plantio).setup().get();
        // PLANTIO's 42 comments page the same way: 10, then 20, then 30 rows.
        umaPaginaPorRolagem(comentarios.findViewById(R.id.listaComentarios), 10, "comentario/1");
    }

    /** J45: a comment the server fails to take (5xx) is said to have failed. */
    @Test
    public void comentarioQueOServidorFalhaAvisa() {
        permitirAudio();
        // Set before the screen opens, so every POST to a comment path answers 500 from then on.
        server.responder("POST", "comentario/\\d+", 500);
        PublicacoesEventoActivity p = publicacoes();
        comentarPlantio(p, lista(p, PublicacoesListFragment.class), "Muito bom");
        waitFor(() -> "Não foi possível enviar os dados.".equals(toast()));
    }

    /** Taps "comentar" on PLANTIO's row and sends this text from the dialog it opens, which it returns. */
    private DialogFragment comentarPlantio(PublicacoesEventoActivity p, RecyclerView r, String texto) {
        linha(r, R.id.texto_post, PLANTIO).findViewById(R.id.comentar).performClick();
        idle();
        // The comment dialog is found under the tag my_fragment once the tap has been processed by
        // idle.
        DialogFragment d = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("my_fragment");
        ((EditText) d.getDialog().findViewById(R.id.edit_text_comment)).setText(texto);
        d.getDialog().findViewById(R.id.btn_send_comment).performClick();
        return d;
    }
}
