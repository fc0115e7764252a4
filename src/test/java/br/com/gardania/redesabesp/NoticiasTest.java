/*
 * Covers notifications, the news and HR news lists, likes and the news detail screen, going
 * through Home as a user would. The tall screen qualifier lets every row of these short lists be
 * laid out, so linha can reach any index without scrolling. The helpers wait for rows to bind,
 * find a Home feed section by the class of its view holder, and build expected dates in São Paulo
 * time the way the fixture places them relative to today.
 */
package br.com.gardania.redesabesp;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.NoticiasActivity;
import br.com.gardania.redesabesp.view.activity.NoticiasRHActivity;
import br.com.gardania.redesabesp.view.activity.NotificacoesActivity;
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity;
import br.com.gardania.redesabesp.view.adapter.NoticiasAdapter;
import br.com.gardania.redesabesp.view.viewHolder.ColaboradorNoticiasRHViewHolder;
import br.com.gardania.redesabesp.view.viewHolder.ColaboradorNoticiasViewHolder;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11–J15: notifications and news. */
@Config(qualifiers = "w360dp-h2000dp")
public class NoticiasTest extends AppTest {

    /**
     * Fixture dates are relative to today in this zone, so expected dates are computed here rather
     * than written in.
     */
    private static final ZoneId SP = ZoneId.of("America/Sao_Paulo");

    /** The view of row i of a list, once it is laid out. */
    private View linha(Activity activity, int lista, int i) {
        RecyclerView rv = activity.findViewById(lista);
        // A row has no view holder until the list is laid out and bound, hence the wait; the tall
        // screen keeps later rows on screen.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /** Taps "ver todos" of the Home feed's section shown by the given holder class. */
    private void verTodos(HomeActivity home, Class<?> secao) {
        RecyclerView feed = home.findViewById(R.id.colaborador_recycler);
        View[] achado = new View[1];
        // Only attached children are scanned, retrying until one holder's class matches exactly (a
        // subclass would not); the last match found wins.
        waitFor(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) {
                RecyclerView.ViewHolder h = feed.getChildViewHolder(feed.getChildAt(i));
                if (h.getClass() == secao) achado[0] = h.itemView;
            }
            return achado[0] != null;
        });
        achado[0].findViewById(R.id.ver_todos).performClick();
    }

    /** Pulls the list down: runs the refresh listener the screen set. */
    private void puxar(Activity activity) throws Exception {
        puxar((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout));
    }

    private int cor(int id) {
        return ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), id);
    }

    private static String dia(int menos) {
        // For example dia(1) is yesterday in São Paulo as dd/MM/yyyy, the format the notification
        // rows use after the time.
        return LocalDate.now(SP).minusDays(menos).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** J11: the bell lists the notifications newest first; back on Home the badge counts only unseen ones. */
    @Test
    public void notificacoesEBadge() {
        HomeActivity home = login("maria", "maria123");
        TextView badge = home.findViewById(R.id.txt_notificacoes);
        // The badge must show 3 unseen notifications before the bell is tapped.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("3"));
        click(home, R.id.botao_notificacao);
        NotificacoesActivity notificacoes = next(home, NotificacoesActivity.class);
        View primeira = linha(notificacoes, R.id.listaNotificacoes, 0);
        // Newest first: today 08:05, then yesterday 14:40, then three days ago 09:15.
        assertEquals("08:05 - " + dia(0), texto(primeira, R.id.data));
        assertEquals("Seu chamado nº 0001 foi respondido.", texto(primeira, R.id.conteudo));
        assertEquals("14:40 - " + dia(1), texto(linha(notificacoes, R.id.listaNotificacoes, 1), R.id.data));
        assertEquals("09:15 - " + dia(3), texto(linha(notificacoes, R.id.listaNotificacoes, 2), R.id.data));
        // Simulates the notifications screen finishing with its RESULT code; Home then hides the
        // badge because everything has been seen.
        shadowOf(home).receiveResult(new Intent(home, NotificacoesActivity.class), NotificacoesActivity.RESULT, null);
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    /** J11: when the notifications cannot be had, the screen says "Não há notificações". */
    @Test
    public void semNotificacoesAvisa() {
        HomeActivity home = login("maria", "maria123");
        // With the server stopped, loading fails and the screen shows the same message as an empty
        // list.
        server.stop();   // the server can no longer be reached
        click(home, R.id.botao_notificacao);
        NotificacoesActivity notificacoes = next(home, NotificacoesActivity.class);
        waitFor(() -> "Não há notificações".equals(snackbar(notificacoes)));
    }

    /** J12: "ver todos" of the news section lists the news newest first with image, title, text and like state. */
    @Test
    public void listaDeNoticias() throws Exception {
        com.google.gson.JsonObject premio = server.dados().getAsJsonArray("noticias").get(3).getAsJsonObject();
        // remove returns the element so it can be put back before the reload.
        com.google.gson.JsonElement imagem = premio.remove("arquivo");   // "Prêmio de inovação", for now without image
        HomeActivity home = login("maria", "maria123");
        verTodos(home, ColaboradorNoticiasViewHolder.class);
        NoticiasActivity noticias = next(home, NoticiasActivity.class);
        View primeira = linha(noticias, R.id.listaNoticias, 0);
        assertEquals("Nova unidade inaugurada em Campinas", texto(primeira, R.id.titulo));
        assertEquals(View.VISIBLE, primeira.findViewById(R.id.imagem).getVisibility());
        // Light gray on "gostei" marks a news item not yet liked.
        assertEquals(cor(R.color.light_gray), ((TextView) primeira.findViewById(R.id.tv_gostei)).getCurrentTextColor());
        assertEquals("Resultados do trimestre", texto(linha(noticias, R.id.listaNoticias, 1), R.id.titulo));
        assertEquals("Prêmio de inovação", texto(linha(noticias, R.id.listaNoticias, 3), R.id.titulo));
        assertEquals(View.GONE, linha(noticias, R.id.listaNoticias, 3).findViewById(R.id.imagem).getVisibility());
        NoticiasAdapter adapter = (NoticiasAdapter) ((RecyclerView) noticias.findViewById(R.id.listaNoticias)).getAdapter();
        // The current list object is kept so the wait below can tell when the adapter holds a new
        // list instead of the old one.
        Object lista = adapter.getNoticias();
        premio.add("arquivo", imagem);
        puxar(noticias);
        // The reload replaces the adapter's list instead of changing it in place; the count stays
        // at 4.
        waitFor(() -> adapter.getNoticias() != lista);
        assertEquals(4, adapter.getItemCount());
        // the reloaded row, bound again, shows the image the item now has
        waitFor(() -> linha(noticias, R.id.listaNoticias, 3).findViewById(R.id.imagem).getVisibility() == View.VISIBLE);
    }

    /** J13: "ver todos" of the HR section lists the HR news newest first; one without image hides it. */
    @Test
    public void listaDeNoticiasRH() {
        HomeActivity home = login("maria", "maria123");
        verTodos(home, ColaboradorNoticiasRHViewHolder.class);
        NoticiasRHActivity rh = next(home, NoticiasRHActivity.class);
        assertEquals("Vacinação contra a gripe", texto(linha(rh, R.id.listaNoticiasRH, 0), R.id.titulo));
        View segunda = linha(rh, R.id.listaNoticiasRH, 1);
        assertEquals("Novo benefício: auxílio home office", texto(segunda, R.id.titulo));
        assertEquals(View.GONE, segunda.findViewById(R.id.imagem).getVisibility());
        assertEquals("Prazo para atualização cadastral", texto(linha(rh, R.id.listaNoticiasRH, 2), R.id.titulo));
    }

    /** J14: like and dislike recolour the rows, and the server keeps the votes for the next load. */
    @Test
    public void curtirENaoCurtir() {
        HomeActivity home = login("maria", "maria123");
        verTodos(home, ColaboradorNoticiasRHViewHolder.class);
        NoticiasRHActivity rh = next(home, NoticiasRHActivity.class);
        linha(rh, R.id.listaNoticiasRH, 0).findViewById(R.id.gostei).performClick();
        linha(rh, R.id.listaNoticiasRH, 1).findViewById(R.id.nao_gostei).performClick();
        // A like turns "gostei" blue and a dislike turns "não gostei" red, before any server
        // reply.
        waitFor(() -> ((TextView) linha(rh, R.id.listaNoticiasRH, 0).findViewById(R.id.tv_gostei)).getCurrentTextColor() == cor(R.color.azul));
        waitFor(() -> ((TextView) linha(rh, R.id.listaNoticiasRH, 1).findViewById(R.id.tv_nao_gostei)).getCurrentTextColor() == cor(R.color.red));
        waitFor(() -> server.feitas("POST", "noticia/curtir") == 2);   // the app shows no answer to a vote
        // Finishing and reopening forces a fresh load, so the colours below come from the votes
        // the server kept.
        rh.finish();
        verTodos(home, ColaboradorNoticiasRHViewHolder.class);
        NoticiasRHActivity denovo = next(home, NoticiasRHActivity.class);
        // A new instance, not the finished screen brought back.
        assertNotSame(rh, denovo);
        assertEquals(cor(R.color.azul), ((TextView) linha(denovo, R.id.listaNoticiasRH, 0).findViewById(R.id.tv_gostei)).getCurrentTextColor());
        assertEquals(cor(R.color.red), ((TextView) linha(denovo, R.id.listaNoticiasRH, 1).findViewById(R.id.tv_nao_gostei)).getCurrentTextColor());
        // The third item got no vote and stays light gray.
        assertEquals(cor(R.color.light_gray), ((TextView) linha(denovo, R.id.listaNoticiasRH, 2).findViewById(R.id.tv_gostei)).getCurrentTextColor());
    }

    /** J15: a news item in detail: title, text, author line, image, "ler mais" and the attachment. */
    @Test
    public void detalheDaNoticia() throws Exception {
        HomeActivity home = login("maria", "maria123");
        verTodos(home, ColaboradorNoticiasViewHolder.class);
        NoticiasActivity noticias = next(home, NoticiasActivity.class);
        linha(noticias, R.id.listaNoticias, 0).findViewById(R.id.view_conteudo).performClick();
        ProgramaNoticiaDetailActivity d = next(noticias, ProgramaNoticiaDetailActivity.class);
        waitFor(() -> text(d, R.id.titulo).equals("Nova unidade inaugurada em Campinas"));
        // The fixture time is 10:30 yesterday in São Paulo; it is converted to the device's zone
        // because the screen formats it there, as "dd/MM/yyyy, às HHhmm".
        String hora = LocalDate.now(SP).minusDays(1).atTime(10, 30).atZone(SP).withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy, 'às' HH'h'mm"));
        assertEquals("Por Comunicação Interna Hidrovale, em " + hora, text(d, R.id.data));
        assertEquals(View.VISIBLE, d.findViewById(R.id.imagem).getVisibility());
        click(d, R.id.ler_mais);
        Intent url = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://intranet.empresa.example/noticias/1", url.getDataString());

        linha(noticias, R.id.listaNoticias, 1).findViewById(R.id.view_conteudo).performClick();
        ProgramaNoticiaDetailActivity anexo = next(noticias, ProgramaNoticiaDetailActivity.class);
        waitFor(() -> anexo.findViewById(R.id.linearLayoutAnexo).getVisibility() == View.VISIBLE);
        click(anexo, R.id.linearLayoutAnexo);
        Intent visor = shadowOf(anexo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        assertEquals("application/pdf", visor.getType());
        // The attachment is saved as temp.pdf in the app's external Documents folder before the
        // viewer is started.
        File pdf = new File(anexo.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "temp.pdf");
        // ISO-8859-1 maps each byte to one character, so the file's first bytes compare as the PDF
        // signature.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-"));
        // it opens again; with no app for its type a snackbar says so
        click(anexo, R.id.linearLayoutAnexo);
        assertEquals("application/pdf", shadowOf(anexo).getNextStartedActivity().getType());
        // From here Robolectric resolves started intents and throws when no activity can handle
        // one; the screen reports this as a snackbar.
        shadowOf(anexo.getApplication()).checkActivities(true);
        click(anexo, R.id.linearLayoutAnexo);
        assertEquals("Nenhum aplicativo encontrado para abrir o anexo.", snackbar(anexo));
    }
}
