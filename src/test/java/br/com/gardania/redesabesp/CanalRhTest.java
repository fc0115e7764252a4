/*
 * End-to-end tests of the HR request channel, the payslip screen and the compensation calendar,
 * run as a user would: log in, tap a tile on the home services page, then work the screens against
 * the test server from AppTest. In that server's data maria has two requests and ana has none.
 * Started intents, dialogs and toasts are read through Robolectric shadows. A finished form's
 * result is handed back to the list with receiveResult, because nothing else delivers it here. The
 * tall screen qualifier leaves room for list rows to be laid out, which linha needs.
 */
package br.com.gardania.redesabesp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.gardania.redesabesp.view.activity.ActivityCanalRh;
import br.com.gardania.redesabesp.view.activity.ActivityCanalRhCadastro;
import br.com.gardania.redesabesp.view.activity.ActivityHolerite;
import br.com.gardania.redesabesp.view.activity.ActivityVisualizarCanalRh;
import br.com.gardania.redesabesp.view.activity.CalendarioCompensacaoActivity;
import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.component.MesAnoPicker;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23–J27: Canal RH, payslip and compensation calendar. */
@Config(qualifiers = "w360dp-h2000dp")
public class CanalRhTest extends AppTest {

    /**
     * Reaches the request list from login through the Canal RH tile. next fails the test if the
     * tile starts any other activity.
     */
    private ActivityCanalRh canalRh(String usuario, String senha) {
        HomeActivity home = login(usuario, senha);
        abrirServico(home, "Canal RH");
        return next(home, ActivityCanalRh.class);
    }

    /** The new-request form that "novo chamado" started with this intent, filled in. */
    private ActivityCanalRhCadastro preenchido(Intent pedido) {
        // setup runs the form's whole start-up, so its fields exist before typing. Because the
        // form is built from the list's own intent, its result can be handed back to that list.
        ActivityCanalRhCadastro cadastro = Robolectric.buildActivity(ActivityCanalRhCadastro.class, pedido).setup().get();
        // All three fields that cadastrar requires are filled, so the form gets past validation
        // and sends.
        type(cadastro, R.id.assunto_rh, "Crachá novo");
        type(cadastro, R.id.departamento_rh, "Segurança");
        type(cadastro, R.id.mensagem_rh, "Perdi meu crachá.");
        return cadastro;
    }

    /**
     * Returns the row laid out in the live list, unlike AppTest.item, which binds a detached copy,
     * so a click here reaches the screen's real listener. It waits until the adapter holds more
     * than i items and position i has a view holder, because the list loads over the network.
     */
    private View linha(ActivityCanalRh tela, int i) {
        RecyclerView lista = tela.findViewById(R.id.listaCanalRh);
        waitFor(() -> lista.getAdapter().getItemCount() > i && lista.findViewHolderForAdapterPosition(i) != null);
        return lista.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Unread requests come first: 0001 is answered but not yet read, which puts it ahead of 0002.
     * The test that opens 0001 shows the order flip once the request is read.
     */
    @Test // J23
    public void listaMeusChamadosComNaoLidosPrimeiro() {
        ActivityCanalRh tela = canalRh("maria", "maria123");
        View primeira = linha(tela, 0), segunda = linha(tela, 1);
        assertEquals("Nº 0001", texto(primeira, R.id.numero_protocolo));
        assertEquals("Dúvida sobre férias", texto(primeira, R.id.titulo));
        assertEquals("Respondido", texto(primeira, R.id.status_chamado));
        // The color is compared as an exact int, so only Color.GREEN itself passes.
        assertEquals(Color.GREEN, ((TextView) primeira.findViewById(R.id.status_chamado)).getCurrentTextColor());
        assertEquals(View.GONE, primeira.findViewById(R.id.tem_anexo).getVisibility());
        assertEquals("Nº 0002", texto(segunda, R.id.numero_protocolo));
        assertEquals("Em andamento", texto(segunda, R.id.status_chamado));
        assertEquals(View.VISIBLE, segunda.findViewById(R.id.tem_anexo).getVisibility());
    }

    @Test // J23 with no requests
    public void semChamadosMostraOTexto() {
        ActivityCanalRh tela = canalRh("ana", "ana123");
        // The test waits for the text instead of asserting it, because the empty answer arrives
        // over the network.
        waitFor(() -> naTela(tela, "Nenhum chamado encontrado"));
        assertEquals(View.GONE, tela.findViewById(R.id.listaCanalRh).getVisibility());

        // J25: the first request sent, the list shows it and the text goes
        click(tela, R.id.adicionar_chamado);
        // The add button started this intent. It builds the form and is also the key under which
        // the form's result goes back to the list.
        Intent pedido = shadowOf(tela).getNextStartedActivity();
        ActivityCanalRhCadastro cadastro = preenchido(pedido);
        click(cadastro, R.id.cadastrar);
        // The form finishes after the server replies, so the test waits for that instead of
        // checking right after the click.
        waitFor(cadastro::isFinishing);
        // Robolectric delivers no result between activities on its own. Given the form's result
        // code, the list is expected to reload and show the new request.
        shadowOf(tela).receiveResult(pedido, shadowOf(cadastro).getResultCode(), null);
        assertEquals("Crachá novo", texto(linha(tela, 0), R.id.titulo));
        // naTela only matches views that are shown, so the placeholder must now be hidden.
        assertFalse(naTela(tela, "Nenhum chamado encontrado"));
    }

    @Test // J24
    public void abrirChamadoMostraARespostaEMarcaLidoNoServidor() {
        ActivityCanalRh tela = canalRh("maria", "maria123");
        linha(tela, 0).performClick();
        ActivityVisualizarCanalRh chamado = next(tela, ActivityVisualizarCanalRh.class);
        // The title carries the request number only once the details have loaded, so it marks when
        // the other fields can be read.
        waitFor(() -> text(chamado, R.id.app_title).equals("Chamado nº 0001"));
        assertEquals("Dúvida sobre férias", text(chamado, R.id.assunto_pergunta));
        assertEquals("Departamento Pessoal", text(chamado, R.id.departamento_pergunta));
        assertEquals("Posso dividir minhas férias em três períodos?", text(chamado, R.id.mensagem_pergunta));
        assertEquals("Sim, desde que um dos períodos tenha ao menos 14 dias corridos.", text(chamado, R.id.mensagem_resposta));
        assertFalse(text(chamado, R.id.data_pergunta).isEmpty());
        // read on the server: opened again, the list no longer puts it first
        ActivityCanalRh denovo = Robolectric.buildActivity(ActivityCanalRh.class).setup().get();
        assertEquals("Nº 0002", texto(linha(denovo, 0), R.id.numero_protocolo));
    }

    @Test // J24 with an attachment and no answer
    public void anexoDoChamadoEGravadoEAbertoNumVisualizador() throws IOException {
        ActivityCanalRh tela = canalRh("maria", "maria123");
        // Row 1 is 0002, the request with an attachment and no answer yet.
        linha(tela, 1).performClick();
        ActivityVisualizarCanalRh chamado = next(tela, ActivityVisualizarCanalRh.class);
        waitFor(() -> chamado.findViewById(R.id.anexo_pergunta).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chamado.findViewById(R.id.resposta_container).getVisibility());
        shadowOf(chamado.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chamado, R.id.anexo_pergunta);
        Intent visor = shadowOf(chamado).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        assertEquals("application/pdf", visor.getType());
        // The attachment is saved as temp.pdf in the app's external documents dir, and its %PDF
        // start shows that real bytes were written.
        File arquivo = new File(chamado.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "temp.pdf");
        assertTrue(new String(Files.readAllBytes(arquivo.toPath())).startsWith("%PDF"));
    }

    /** The system picker's source: one PDF document, as a document provider describes it (its bytes are registered with the resolver). */
    public static class Documentos extends ContentProvider {
        /**
         * These are the picked document's bytes. The SIZE that query reports is their length, and
         * the upload must carry all of them.
         */
        static final byte[] PDF = "%PDF-1.4 comprovante".getBytes();

        @Override public boolean onCreate() { return true; }

        /**
         * Returns one row for any uri or projection, holding the name and size that describe a
         * picked document. The form shows that name on its attach button.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{"comprovante.pdf", PDF.length});
            return c;
        }

        @Override public String getType(Uri uri) { return "application/pdf"; }

        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test // J25
    public void novoChamadoComAnexoEnviadoApareceNaLista() throws IOException {
        ActivityCanalRh tela = canalRh("maria", "maria123");
        // Waits for the second row so that the list's first load is over before the form opens and
        // its result comes back.
        linha(tela, 1);
        click(tela, R.id.adicionar_chamado);
        Intent pedido = shadowOf(tela).getNextStartedActivity();
        ActivityCanalRhCadastro cadastro = preenchido(pedido);
        // With read access granted, the attach button goes straight to the system document picker,
        // which is recognized by its ACTION_OPEN_DOCUMENT action.
        shadowOf(cadastro.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(cadastro, R.id.adicionar_anexo);
        Intent seletor = shadowOf(cadastro).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, seletor.getAction());
        Uri documento = Uri.parse("content://documentos.teste/document/7");
        // The provider is registered under that uri's authority, so the resolver's query for the
        // picked document reaches Documentos.
        Robolectric.setupContentProvider(Documentos.class, "documentos.teste");
        // the provider's stream comes in two parts (available() tells only the first)
        shadowOf(cadastro.getContentResolver()).registerInputStream(documento, new java.io.SequenceInputStream(
                new java.io.ByteArrayInputStream(Documentos.PDF, 0, 4), new java.io.ByteArrayInputStream(Documentos.PDF, 4, Documentos.PDF.length - 4)));
        shadowOf(cadastro).receiveResult(seletor, android.app.Activity.RESULT_OK, new Intent().setData(documento));
        assertEquals("comprovante.pdf", text(cadastro, R.id.adicionar_anexo));
        click(cadastro, R.id.cadastrar);
        waitFor(cadastro::isFinishing);
        assertEquals("Solicitação cadastrada com sucesso", ShadowToast.getTextOfLatestToast());
        // The form finishes with the list's CADASTRO_COMPLETO code. The list receives that code
        // next and loads again, reaching three items: maria's two plus the new one.
        assertEquals(ActivityCanalRh.Companion.getCADASTRO_COMPLETO(), shadowOf(cadastro).getResultCode());
        shadowOf(tela).receiveResult(pedido, shadowOf(cadastro).getResultCode(), null);
        waitFor(() -> ((RecyclerView) tela.findViewById(R.id.listaCanalRh)).getAdapter().getItemCount() == 3);
        View nova = linha(tela, 1);
        assertEquals("Crachá novo", texto(nova, R.id.titulo));
        assertEquals(View.VISIBLE, nova.findViewById(R.id.tem_anexo).getVisibility());
        // the whole document was sent: opened from the request, it is the one picked
        nova.performClick();
        ActivityVisualizarCanalRh chamado = next(tela, ActivityVisualizarCanalRh.class);
        waitFor(() -> chamado.findViewById(R.id.anexo_pergunta).getVisibility() == View.VISIBLE);
        shadowOf(chamado.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chamado, R.id.anexo_pergunta);
        File aberto = new File(chamado.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "temp.pdf");
        assertEquals(new String(Documentos.PDF), new String(Files.readAllBytes(aberto.toPath())));
    }

    @Test // J25: empty fields flagged one at a time; the attachment needs the storage permission
    public void camposVaziosSaoApontadosUmDeCadaVez() {
        // The form is built without an intent. Each click of cadastrar marks only the first empty
        // field and sends nothing.
        ActivityCanalRhCadastro cadastro = Robolectric.buildActivity(ActivityCanalRhCadastro.class).setup().get();
        click(cadastro, R.id.cadastrar);
        assertEquals("Assunto não pode ser vazio", ((EditText) cadastro.findViewById(R.id.assunto_rh)).getError());
        assertNull(((EditText) cadastro.findViewById(R.id.departamento_rh)).getError());
        type(cadastro, R.id.assunto_rh, "Crachá");
        click(cadastro, R.id.cadastrar);
        assertEquals("Departamento RH não pode ser vazio", ((EditText) cadastro.findViewById(R.id.departamento_rh)).getError());
        type(cadastro, R.id.departamento_rh, "Segurança");
        click(cadastro, R.id.cadastrar);
        assertEquals("A Mensagem não pode ser vazia", ((EditText) cadastro.findViewById(R.id.mensagem_rh)).getError());
        assertFalse(cadastro.isFinishing());

        // No read permission is granted here. The denial is delivered by calling
        // onRequestPermissionsResult directly, and only the resulting toast is checked.
        click(cadastro, R.id.adicionar_anexo);
        cadastro.onRequestPermissionsResult(669, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permissão de acesso aos arquivos é necessária para selecionar um documento.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in as maria and opens the Holerite tile, then waits until the type spinner holds its
     * six entries, with the Selecione prompt first.
     */
    private ActivityHolerite holerite() {
        HomeActivity home = login("maria", "maria123");
        abrirServico(home, "Holerite");
        ActivityHolerite tela = next(home, ActivityHolerite.class);
        waitFor(() -> ((Spinner) tela.findViewById(R.id.tipoSpinner)).getCount() == 6);
        return tela;
    }

    /** Picks month and year in MesAnoPicker; month 1..12. */
    private void periodo(ActivityHolerite tela, int mes, int ano) {
        click(tela, R.id.periodo);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The month picker runs from 0 to 11, hence the mes - 1 below: mes 3 sets value 2.
        assertEquals(11, ((android.widget.NumberPicker) picker.findViewById(R.id.monthNumberPicker)).getMaxValue());
        ((android.widget.NumberPicker) picker.findViewById(R.id.monthNumberPicker)).setValue(mes - 1);
        ((android.widget.NumberPicker) picker.findViewById(R.id.yearNumberPicker)).setValue(ano);
        // Confirming writes the period into the field, and idle runs the UI work that follows.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test // J26
    public void holeriteDoMesEGravadoEAbertoNoLeitorDePdf() throws IOException {
        ActivityHolerite tela = holerite();
        Spinner tipos = tela.findViewById(R.id.tipoSpinner);
        View botao = tela.findViewById(R.id.visualizarFolhaBtn);
        assertEquals("Selecione", tipos.getItemAtPosition(0).toString());
        // The view button stays off until both a type and a period are picked, so a type alone
        // leaves it off.
        assertFalse(botao.isEnabled());
        tipos.setSelection(2);
        idle();
        assertFalse(botao.isEnabled());
        // Today is taken in the America/Sao_Paulo zone, so the month picked does not depend on the
        // machine's zone.
        LocalDate hoje = LocalDate.now(ZoneId.of("America/Sao_Paulo"));
        periodo(tela, hoje.getMonthValue(), hoje.getYear());
        assertEquals(String.format("%02d/%d", hoje.getMonthValue(), hoje.getYear()), text(tela, R.id.periodo));
        assertTrue(botao.isEnabled());
        botao.performClick();
        Intent[] visor = new Intent[1];
        waitFor(() -> (visor[0] = shadowOf(tela).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, visor[0].getAction());
        assertEquals("application/pdf", visor[0].getType());
        // The file name is built from the period and the chosen type: month 3 gives folha_03_,
        // then the year, then _2.
        String nome = String.format("folha_%02d_%d_2.pdf", hoje.getMonthValue(), hoje.getYear());
        assertEquals(nome, visor[0].getData().getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(new File(tela.getExternalCacheDir(), nome).toPath())).startsWith("%PDF"));
    }

    @Test // J26: the month picker opened on a given month shows it in its title; an invalid month opens on this one
    public void seletorDeMesMostraOMesEmQueAbre() {
        ActivityHolerite tela = holerite();
        String[] meses = new java.text.DateFormatSymbols().getMonths();
        // Each row holds the month passed to build, the year, and the index of the expected name
        // in meses. build counts months from 0, so 4 shows meses[4]. 12 lies outside 0..11, so the
        // dialog opens on the current month, whose index is its number minus one.
        int[][] pedidos = {{4, 2020, 4}, {12, 2020, LocalDate.now().getMonthValue() - 1}};
        for (int[] pedido : pedidos) {
            MesAnoPicker picker = new MesAnoPicker(tela);
            picker.build(pedido[0], pedido[1], (d, w) -> { }, (d, w) -> { });
            picker.show();
            AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
            String mes = meses[pedido[2]];
            // The title is the month name with its first letter capitalized.
            assertEquals(mes.substring(0, 1).toUpperCase() + mes.substring(1), ((TextView) dialogo.findViewById(R.id.month_name)).getText().toString());
            assertEquals("2020", ((TextView) dialogo.findViewById(R.id.year_name)).getText().toString());
            dialogo.dismiss();
        }
    }

    @Test // J26: a future month is refused by the server; no PDF viewer installed
    public void holeriteFuturoOuSemLeitorDePdf() {
        ActivityHolerite tela = holerite();
        ((Spinner) tela.findViewById(R.id.tipoSpinner)).setSelection(1);
        LocalDate hoje = LocalDate.now(ZoneId.of("America/Sao_Paulo"));
        // A month in next year has no payslip on the server, so a message is shown and no viewer
        // starts.
        periodo(tela, hoje.getMonthValue(), hoje.getYear() + 1);
        click(tela, R.id.visualizarFolhaBtn);
        waitFor(() -> naTela(tela, "Holerite não disponível para o período informado."));
        assertEquals(null, shadowOf(tela).getNextStartedActivity());

        // From here on, startActivity throws when no installed app resolves the intent, as on a
        // device with no PDF reader. A valid period then reaches the viewer step, and the screen
        // reports that no reader was found.
        shadowOf(tela.getApplication()).checkActivities(true);
        periodo(tela, hoje.getMonthValue(), hoje.getYear());
        click(tela, R.id.visualizarFolhaBtn);
        waitFor(() -> naTela(tela, "Nenhum leitor de PDF encontrado."));
    }

    @Test // J27
    public void calendarioDeCompensacaoMostraAFolgaEOPeriodo() {
        HomeActivity home = login("maria", "maria123");
        abrirServico(home, "Compensação");
        CalendarioCompensacaoActivity tela = next(home, CalendarioCompensacaoActivity.class);
        MaterialCalendarView calendario = tela.findViewById(R.id.calendarView);
        LocalDate hoje = LocalDate.now(ZoneId.of("America/Sao_Paulo"));
        DateTimeFormatter br = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // hoje+45 and hoje+200 ("util" days aside) may fall in the next year
        for (int[] folga : new int[][]{{45, 15, 75}, {200, 170, 230}}) {
            String descricao = folga[0] == 45 ? "Emenda de feriado nacional" : "Recesso coletivo";
            // The day is clicked again each round because the calendar's days off load from the
            // server. Until they arrive, the detail text does not start with Feriado.
            waitFor(() -> {
                diaNoCalendario(calendario, hoje.plusDays(folga[0])).performClick();
                idle();
                return text(tela, R.id.textViewDetalhe).startsWith("Feriado");
            });
            // The detail joins the description and the window. For the first row that is Feriado
            // Emenda de feriado nacional, followed by the dates of today+15 and today+75.
            assertEquals("Feriado " + descricao + ". \n Compensar entre " + hoje.plusDays(folga[1]).format(br)
                    + " e " + hoje.plusDays(folga[2]).format(br) + ".", text(tela, R.id.textViewDetalhe));
            assertEquals(hoje.plusDays(folga[0]).format(br), text(tela, R.id.textViewData));
        }
        // The day after the second day off lies inside that window but is not a day off itself, so
        // it shows no compensation period.
        diaNoCalendario(calendario, hoje.plusDays(201)).performClick();
        idle();
        assertEquals("Não há período de compensação nesta data", text(tela, R.id.textViewDetalhe));
    }
}
