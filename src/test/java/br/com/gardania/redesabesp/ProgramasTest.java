/*
 * Robolectric tests that walk the app's program screens, starting from a login and moving through
 * the home carousels and feed, the program lists, a program's detail, the enrolment form and the
 * pages of answers. They read and change the JSON of the inherited server field and count the
 * requests it receives, so they can check that data the app sends comes back when a screen is
 * opened again. The helpers at the end of the class hold the navigation and view lookups the tests
 * share. Loading is asynchronous, so most checks wait on a condition before they assert.
 */
package br.com.gardania.redesabesp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.gardania.redesabesp.view.activity.ActivityInscricoesPrograma;
import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.MeusProgramasActivity;
import br.com.gardania.redesabesp.view.activity.MeusProgramasListActivity;
import br.com.gardania.redesabesp.view.activity.ProgramaActivity;
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity;
import br.com.gardania.redesabesp.view.activity.ProgramasListActivity;
import br.com.gardania.redesabesp.view.component.questoes.QuestaoAnexoView;
import br.com.gardania.redesabesp.view.component.questoes.QuestaoComboView;
import br.com.gardania.redesabesp.view.component.questoes.QuestaoDataView;
import br.com.gardania.redesabesp.view.component.questoes.QuestaoHoraView;
import br.com.gardania.redesabesp.view.component.questoes.QuestaoMultiplaEscolhaView;
import br.com.gardania.redesabesp.view.component.questoes.QuestaoTextoLongoView;
import br.com.gardania.redesabesp.view.component.questoes.QuestaoTextoView;
import br.com.gardania.redesabesp.view.component.questoesVisualizacao.QuestaoRespostaAnexoView;
import br.com.gardania.redesabesp.view.component.questoesVisualizacao.QuestaoRespostaTextoView;
import br.com.gardania.redesabesp.view.fragment.MeusProgramasFragment;
import br.com.gardania.redesabesp.view.fragment.ProgramasListFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16–J22: programs, enrolment forms and answers. */
public class ProgramasTest extends AppTest {

    /**
     * Opens the second item of the Serviços carousel and checks what its detail screen shows
     * before moving on to enrolment.
     */
    @Test
    public void j16DetalheDoProgramaMostraTextoDataImagemEInscreve() {
        ProgramaNoticiaDetailActivity detalhe = detalheDoServico(1);   // Ideias que Transformam
        // The other fields are filled in the same pass as the title, so waiting for the title
        // first keeps the next assertions from reading an empty screen.
        waitFor(() -> text(detalhe, R.id.titulo).equals("Ideias que Transformam"));
        assertEquals("Envie sua ideia de melhoria para os nossos processos e concorra a pontos no programa de reconhecimento.",
                text(detalhe, R.id.descricao));
        // Only the prefix is compared: the author and the day, dia(-5), are fixed, but the time
        // after "às" is not checked.
        assertTrue(text(detalhe, R.id.data).startsWith("Por Comunicação Interna Hidrovale, em " + dia(-5) + ", às "));
        // A non-null drawable shows that an image was actually set on the view.
        assertNotNull(((ImageView) detalhe.findViewById(R.id.imagem)).getDrawable());
        click(detalhe, R.id.inscrevaBtn);
        ProgramaActivity programa = next(detalhe, ProgramaActivity.class);
        // The id travels as a long extra; the default of 0 makes a missing extra fail instead of
        // passing.
        assertEquals(1L, programa.getIntent().getLongExtra("programa_id", 0));
        assertEquals("Ideias que Transformam", text(programa, R.id.titulo_tela));
    }

    @Test
    public void j17ProgramasDoMaisNovoAoMaisAntigoEItemAbreODetalhe() throws Exception {
        // The third entry of the server's "programas" array is the one the list shows first, so
        // the list does not keep the array's order.
        com.google.gson.JsonObject ginastica = server.dados().getAsJsonArray("programas").get(2).getAsJsonObject();
        // The removed element is kept so the same image can be put back later; until then the
        // program's row must render without one.
        com.google.gson.JsonElement imagem = ginastica.remove("arquivo");   // for now without image
        MeusProgramasActivity programas = todosOsProgramas(login("maria", "maria123"));
        assertEquals(0, ((ViewPager) programas.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView lista = lista(programas, ProgramasListFragment.class);
        waitFor(() -> lista.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Ginástica Laboral", "Ideias que Transformam", "Voluntariado Mãos que Ajudam"), titulos(lista));
        waitFor(() -> lista.findViewHolderForAdapterPosition(0) != null);
        // With "arquivo" removed, row 0 hides its image view instead of leaving an empty frame.
        assertEquals(View.GONE, lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagem).getVisibility());
        // reloaded once the program has an image: its row, bound again, shows it
        ginastica.add("arquivo", imagem);
        // The list's direct parent is cast to SwipeRefreshLayout, so the layout must keep the
        // RecyclerView directly inside it; the pull makes the app reload from the changed server
        // data.
        puxar((android.support.v4.widget.SwipeRefreshLayout) lista.getParent());
        // The row is bound again after the reload, so the check waits until the new holder at
        // position 0 shows the image.
        waitFor(() -> lista.findViewHolderForAdapterPosition(0) != null
                && lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagem).getVisibility() == View.VISIBLE);
        // Clicking view_conteudo inside row 1 opens that program's detail, not the enrolment form.
        item(lista, 1).findViewById(R.id.view_conteudo).performClick();
        ProgramaNoticiaDetailActivity detalhe = next(programas, ProgramaNoticiaDetailActivity.class);
        waitFor(() -> text(detalhe, R.id.titulo).equals("Ideias que Transformam"));
    }

    @Test
    public void j18MeusProgramasMostramInscritoEVariasVezesEAbremAsRespostas() {
        MeusProgramasActivity meus = meusProgramas(login("maria", "maria123"));
        // Entering through the feed's programs section opens the same screen, but on tab 1.
        assertEquals(1, ((ViewPager) meus.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView lista = lista(meus, MeusProgramasFragment.class);
        waitFor(() -> lista.getAdapter().getItemCount() == 2);
        List<String> voluntariado = textos(item(lista, 0)), copa = textos(item(lista, 1));
        assertEquals("Voluntariado Mãos que Ajudam", voluntariado.get(0));
        // A user enrolled twice sees the count in the text; the Copa row, enrolled once, shows the
        // phrase without one.
        assertTrue(voluntariado.contains("Você está inscrito 2 vezes"));
        assertEquals("Copa de Futebol Society", copa.get(0));
        assertTrue(copa.contains("Você está inscrito"));
        // In "Meus programas" the like/dislike bar is hidden, while the all-programs list in the
        // next test shows it.
        assertEquals(View.GONE, item(lista, 0).findViewById(R.id.view_barra).getVisibility());
        item(lista, 0).findViewById(R.id.view_conteudo).performClick();
        ActivityInscricoesPrograma respostas = next(meus, ActivityInscricoesPrograma.class);
        // This screen reads the id as an int extra under a different key than the detail screen
        // uses; -1 as the default makes a missing extra fail.
        assertEquals(2, respostas.getIntent().getIntExtra("id_programa", -1));
    }

    @Test
    public void j19CurtirRecoloreALinhaEOServidorGuarda() {
        HomeActivity home = login("maria", "maria123");
        RecyclerView lista = lista(todosOsProgramas(home), ProgramasListFragment.class);
        waitFor(() -> lista.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, item(lista, 0).findViewById(R.id.view_barra).getVisibility());
        // Before any vote, the like text shows the neutral light_gray colour.
        assertEquals(cor(R.color.light_gray), corGostei(item(lista, 0), R.id.tv_gostei));
        // The colour changes as soon as the click happens, before the server answers.
        item(lista, 0).findViewById(R.id.gostei).performClick();
        assertEquals(cor(R.color.azul), corGostei(item(lista, 0), R.id.tv_gostei));
        item(lista, 1).findViewById(R.id.nao_gostei).performClick();
        assertEquals(cor(R.color.red), corGostei(item(lista, 1), R.id.tv_nao_gostei));
        // The app shows nothing after a vote, so the two POSTs counted by the server, one per
        // click, are the only sign that both were sent.
        waitFor(() -> server.feitas("POST", "noticia/curtir") == 2);   // the app shows no answer to a vote

        // opened again, the list comes from the server with the votes kept
        RecyclerView outra = lista(todosOsProgramas(home), ProgramasListFragment.class);
        // This is a fresh screen and list, so the wait covers both the item count and the blue
        // colour that can only come back from the server.
        waitFor(() -> outra.getAdapter().getItemCount() == 3 && corGostei(item(outra, 0), R.id.tv_gostei) == cor(R.color.azul));
        assertEquals(cor(R.color.red), corGostei(item(outra, 1), R.id.tv_nao_gostei));
        // The third row was never voted on and stays gray, so the colours are set per row and not
        // left over from the recycled views.
        assertEquals(cor(R.color.light_gray), corGostei(item(outra, 2), R.id.tv_gostei));
    }

    @Test
    public void j20InscricaoMontaAsQuestoesValidaOsObrigatoriosEEnvia() throws Exception {
        HomeActivity home = login("maria", "maria123");
        MeusProgramasActivity programas = todosOsProgramas(home);
        RecyclerView lista = lista(programas, ProgramasListFragment.class);
        waitFor(() -> lista.getAdapter().getItemCount() == 3);
        // The row's own inscrevaBtn goes straight to the form for row 1, skipping the detail
        // screen.
        item(lista, 1).findViewById(R.id.inscrevaBtn).performClick();
        ProgramaActivity form = next(programas, ProgramaActivity.class);
        ViewGroup questoes = form.findViewById(R.id.container_questoes);
        // The form builds one child view per question once the questions arrive, seven for this
        // program.
        waitFor(() -> questoes.getChildCount() == 7);
        Class<?>[] tipos = {QuestaoComboView.class, QuestaoTextoView.class, QuestaoAnexoView.class, QuestaoTextoLongoView.class,
                QuestaoMultiplaEscolhaView.class, QuestaoDataView.class, QuestaoHoraView.class};
        // The comparison uses getClass equality, so each position must hold exactly that view
        // class in this order; a subclass would fail.
        for (int i = 0; i < 7; i++) assertEquals(tipos[i], questoes.getChildAt(i).getClass());

        View finalizar = form.findViewById(R.id.finalizar);
        // Sending is disabled until the regulation checkbox is ticked.
        assertFalse(finalizar.isEnabled());
        ((CheckBox) form.findViewById(R.id.check_concordo_regulamento)).setChecked(true);
        assertTrue(finalizar.isEnabled());
        finalizar.performClick();
        idle();
        // A failed validation shows one snackbar with every empty required field, each preceded by
        // a newline; only three of the seven questions are required.
        assertEquals("\nCampo Área da ideia obrigatório\nCampo Título da ideia obrigatório\nCampo Descrição da ideia obrigatório", snackbar(form));
        // The button is enabled again after the validation error, so the user can retry.
        assertTrue(finalizar.isEnabled());

        // combo
        ((TextInputLayout) questoes.getChildAt(0)).getEditText().performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((TextInputLayout) questoes.getChildAt(1)).getEditText().setText("Coleta seletiva");
        // attachment: the document picker's answer, as Android gives it
        questoes.getChildAt(2).performClick();
        // Clicking the attachment question asks Android for a document through
        // ACTION_OPEN_DOCUMENT and waits for the result.
        ShadowActivity.IntentForResult documento = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, documento.intent.getAction());
        // The answer page later shows this URI's path, "/document/12", as the attachment's answer.
        Uri arquivo = Uri.parse("content://com.android.providers.downloads.documents/document/12");
        // the provider's stream comes in two parts (available() tells only the first)
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(arquivo, () -> new java.io.SequenceInputStream(
                new ByteArrayInputStream("%PDF-1.4 ".getBytes()), new ByteArrayInputStream("ideia".getBytes())));
        // Handing the URI back as the RESULT_OK data is the picker's answer, and the attachment
        // question takes it as its value.
        shadowOf(form).receiveResult(documento.intent, Activity.RESULT_OK, new Intent().setData(arquivo));
        ((TextInputLayout) questoes.getChildAt(3)).getEditText().setText("Separar o lixo reciclável nas unidades.");
        // multiple choice
        questoes.getChildAt(4).performClick();
        // Items 0 and 2 are ticked, and the positive button confirms them; the answer page later
        // lists them joined by "; ", with a trailing separator.
        android.support.v7.app.AlertDialog multipla = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        multipla.getListView().performItemClick(multipla.getListView().getChildAt(0), 0, 0);
        multipla.getListView().performItemClick(multipla.getListView().getChildAt(2), 2, 2);
        multipla.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // date and time pickers
        ((TextInputLayout) questoes.getChildAt(5)).getEditText().performClick();
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 0 is January and the field reads 15/01/2030.
        data.updateDate(2030, 0, 15);
        data.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextInputLayout) questoes.getChildAt(6)).getEditText().performClick();
        TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A 9:05 pick is shown zero-padded as 09:05.
        hora.updateTime(9, 5);
        hora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialogs' callbacks run before the fields are read.
        idle();
        assertEquals("15/01/2030", ((TextInputLayout) questoes.getChildAt(5)).getEditText().getText().toString());
        assertEquals("09:05", ((TextInputLayout) questoes.getChildAt(6)).getEditText().getText().toString());

        finalizar.performClick();
        // A successful send closes the form, so its finishing is the signal to wait for.
        waitFor(form::isFinishing);
        assertEquals("Inscrição realizada com sucesso.", ShadowToast.getTextOfLatestToast());
        // The form's result code must match the code the list screen is fed in the next step, or
        // the list would not refresh.
        assertEquals(9897, shadowOf(form).getResultCode());
        shadowOf(programas).receiveResult(form.getIntent(), 9897, null);
        // Receiving that result puts the list into its refreshing state to reload.
        assertTrue(((android.support.v4.widget.SwipeRefreshLayout) lista.getParent()).isRefreshing());   // the list reloads

        // the server keeps it: my programs now hold it, and its answers are there in question order
        MeusProgramasActivity meus = meusProgramas(home);
        RecyclerView minhas = lista(meus, MeusProgramasFragment.class);
        // The new enrolment makes three and is listed first.
        waitFor(() -> minhas.getAdapter().getItemCount() == 3);
        assertEquals("Ideias que Transformam", textos(item(minhas, 0)).get(0));
        item(minhas, 0).findViewById(R.id.view_conteudo).performClick();
        ActivityInscricoesPrograma respostas = next(meus, ActivityInscricoesPrograma.class);
        // The first text is the enrolment day; SimpleDateFormat uses the device's default zone, so
        // today is formatted the same way here.
        List<String> pagina = pagina(respostas, 0);   // enrolled now: today in the device's zone
        // After the day come the question titles, each followed by its answer, in question order;
        // combo item 1 is "Atendimento", and the attachment shows its URI path.
        assertEquals(Arrays.asList(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "Área da ideia", "Atendimento", "Título da ideia", "Coleta seletiva", "/document/12",
                "Descrição da ideia", "Separar o lixo reciclável nas unidades.", "Benefícios esperados", "Redução de custos; Qualidade; ",
                "Data de início sugerida", "15/01/2030", "Melhor horário para apresentar", "09:05"), pagina);

        // J22: the attachment opens whole in a viewer; with no app for its type a snackbar says so
        ViewPager paginas = respostas.findViewById(R.id.viewPager);
        // instantiateItem builds page 0's view, which is then searched for the attachment answer.
        ViewGroup itens = ((View) paginas.getAdapter().instantiateItem(paginas, 0)).findViewById(R.id.view_respostas);
        View anexo = null;
        // If several attachment answers were present, the last one would be kept; this page has
        // only one.
        for (int i = 0; i < itens.getChildCount(); i++) if (itens.getChildAt(i) instanceof QuestaoRespostaAnexoView) anexo = itens.getChildAt(i);
        anexo.performClick();
        Intent visor = shadowOf(respostas).getNextStartedActivity();
        // The viewer's URI ends in a file name that must sit in the app's external
        // DIRECTORY_DOCUMENTS folder.
        File aberto = new File(respostas.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), visor.getData().getLastPathSegment());
        // The file holds both parts of the stream, "%PDF-1.4 " plus "ideia", so the app read to
        // the end rather than stopping at what available() reported.
        assertEquals("%PDF-1.4 ideia", new String(Files.readAllBytes(aberto.toPath())));
        // From here on, an intent that no activity resolves is not launched, so the second click
        // takes the path for having no viewer.
        shadowOf(respostas.getApplication()).checkActivities(true);
        anexo.performClick();
        idle();
        assertEquals("Nenhum aplicativo encontrado para abrir o anexo.", snackbar(respostas));
    }

    @Test
    public void j20InscricaoEncerradaMostraOErroDoServidor() {
        HomeActivity home = login("maria", "maria123");
        RecyclerView feed = home.findViewById(R.id.colaborador_recycler);
        // The feed needs all four sections loaded; section 1 holds the programs summary carousel.
        waitFor(() -> feed.getAdapter().getItemCount() == 4);
        RecyclerView meus = item(feed, 1).findViewById(R.id.programas_resumo);
        // Copa is the second card of that carousel; its enrolments are closed on the server.
        item(meus, 1).performClick();                                   // Copa de Futebol Society, closed
        ProgramaNoticiaDetailActivity detalhe = next(home, ProgramaNoticiaDetailActivity.class);
        // The button appears only once the detail has loaded.
        waitFor(() -> detalhe.findViewById(R.id.inscrevaBtn).getVisibility() == View.VISIBLE);
        click(detalhe, R.id.inscrevaBtn);
        ProgramaActivity form = next(detalhe, ProgramaActivity.class);
        ViewGroup questoes = form.findViewById(R.id.container_questoes);
        // This program's form has a single question.
        waitFor(() -> questoes.getChildCount() == 1);
        ((TextInputLayout) questoes.getChildAt(0)).getEditText().setText("Os Saneadores");
        ((CheckBox) form.findViewById(R.id.check_concordo_regulamento)).setChecked(true);
        click(form, R.id.finalizar);
        // The server's refusal is shown as a snackbar with the server's own text.
        waitFor(() -> "As inscrições para este programa estão encerradas.".equals(snackbar(form)));
        // After the error the button is enabled again and the form stays open, so nothing is lost.
        assertTrue(form.findViewById(R.id.finalizar).isEnabled());
        assertFalse(form.isFinishing());
    }

    @Test
    public void j21RegulamentoAbreOLeitorDePdfOuAvisaQueNaoHa() throws Exception {
        // Carousel index 0 is Ginástica Laboral, the program with a regulation PDF.
        ProgramaNoticiaDetailActivity detalhe = detalheDoServico(0);   // Ginástica Laboral
        waitFor(() -> detalhe.findViewById(R.id.inscrevaBtn).getVisibility() == View.VISIBLE);
        click(detalhe, R.id.inscrevaBtn);
        ProgramaActivity form = next(detalhe, ProgramaActivity.class);
        // The regulation link becomes visible only after the program has loaded.
        waitFor(() -> form.findViewById(R.id.text_regulamento).getVisibility() == View.VISIBLE);
        // Earlier started activities are cleared, so the next one read is the PDF viewer.
        shadowOf(form).clearNextStartedActivities();
        click(form, R.id.text_regulamento);
        // A one-element array lets the lambda store the intent it found.
        Intent[] leitor = new Intent[1];
        waitFor(() -> (leitor[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, leitor[0].getAction());
        assertEquals("application/pdf", leitor[0].getType());
        // The app writes the regulation to regulamento.pdf in its external cache directory before
        // opening it; its first four bytes are "%PDF".
        byte[] pdf = Files.readAllBytes(new File(form.getExternalCacheDir(), "regulamento.pdf").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4));

        // With intent checks on, the viewer intent resolves to nothing, which is the case for a
        // device with no PDF reader.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no app opens PDFs
        click(form, R.id.text_regulamento);
        waitFor(() -> "Nenhum leitor de PDF encontrado.".equals(snackbar(form)));
    }

    @Test
    public void j22MinhasRespostasUmaPaginaPorInscricaoComDataERespostas() {
        MeusProgramasActivity meus = meusProgramas(login("maria", "maria123"));
        RecyclerView lista = lista(meus, MeusProgramasFragment.class);
        waitFor(() -> lista.getAdapter().getItemCount() == 2);
        item(lista, 0).findViewById(R.id.view_conteudo).performClick();
        ActivityInscricoesPrograma respostas = next(meus, ActivityInscricoesPrograma.class);
        ViewPager paginas = respostas.findViewById(R.id.viewPager);
        // Voluntariado was joined twice, so its pager has two pages, one per enrolment.
        waitFor(() -> paginas.getAdapter().getCount() == 2);
        assertEquals("Voluntariado Mãos que Ajudam", text(respostas, R.id.textViewTituloPrograma));
        // Page 0 is the older enrolment, four days back, with two answered questions; page 1 is
        // from yesterday, with one.
        assertEquals(Arrays.asList(dia(-4), "Ação de interesse", "Plantio de mudas", "Observações", "Posso levar ferramentas."), pagina(respostas, 0));
        assertEquals(Arrays.asList(dia(-1), "Ação de interesse", "Educação ambiental"), pagina(respostas, 1));
        ViewGroup primeira = (ViewGroup) paginas.getAdapter().instantiateItem(paginas, 0);
        ViewGroup itens = primeira.findViewById(R.id.view_respostas);
        // The child at index 1, after the day, is the text answer view.
        assertEquals(QuestaoRespostaTextoView.class, itens.getChildAt(1).getClass());
    }

    @Test
    public void listasQueOHostAbreMostramOsProgramas() {
        login("maria", "maria123");
        // Building the list activity directly skips the navigation; it relies only on the login
        // done above.
        ProgramasListActivity todos = Robolectric.buildActivity(ProgramasListActivity.class).setup().get();
        RecyclerView lista = todos.findViewById(R.id.listaProgramas);
        waitFor(() -> lista.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Ginástica Laboral", "Ideias que Transformam", "Voluntariado Mãos que Ajudam"), titulos(lista));
        MeusProgramasListActivity meus = Robolectric.buildActivity(MeusProgramasListActivity.class).setup().get();
        RecyclerView minhas = meus.findViewById(R.id.listaProgramas);
        waitFor(() -> minhas.getAdapter().getItemCount() == 2);
        // These standalone screens show the same titles, in the same order, as the two tabs.
        assertEquals(Arrays.asList("Voluntariado Mãos que Ajudam", "Copa de Futebol Society"), titulos(minhas));
    }

    // ---- helpers ----

    /** Home → Serviços → the program carousel's item i → its detail screen. */
    private ProgramaNoticiaDetailActivity detalheDoServico(int i) {
        HomeActivity home = login("maria", "maria123");
        click(home, R.id.servicos_tab);
        RecyclerView servicos = home.findViewById(R.id.servicos_recycler);
        // The Serviços list has two sections; section 0 holds the program carousel.
        waitFor(() -> servicos.getAdapter().getItemCount() == 2);
        // The inner RecyclerView is taken from the row, and its item i is clicked.
        item(item(servicos, 0).findViewById(R.id.programas_resumo), i).performClick();
        return next(home, ProgramaNoticiaDetailActivity.class);
    }

    /** Home → Serviços → the carousel's "ver todos": the programs screen on its first tab. */
    private MeusProgramasActivity todosOsProgramas(HomeActivity home) {
        click(home, R.id.servicos_tab);
        RecyclerView servicos = home.findViewById(R.id.servicos_recycler);
        waitFor(() -> servicos.getAdapter().getItemCount() == 2);
        item(servicos, 0).findViewById(R.id.ver_todos).performClick();
        return next(home, MeusProgramasActivity.class);
    }

    /** Home → the feed's programs section "ver todos": the programs screen on "Meus programas". */
    private MeusProgramasActivity meusProgramas(HomeActivity home) {
        RecyclerView feed = home.findViewById(R.id.colaborador_recycler);
        waitFor(() -> feed.getAdapter().getItemCount() == 4);
        item(feed, 1).findViewById(R.id.ver_todos).performClick();
        return next(home, MeusProgramasActivity.class);
    }

    /**
     * Returns the listaProgramas RecyclerView from the first attached fragment of the given type;
     * an AssertionError names the type when none is attached, so a wrong tab fails with a clear
     * message.
     */
    private static RecyclerView lista(AppCompatActivity activity, Class<? extends Fragment> tipo) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (tipo.isInstance(f)) return f.getView().findViewById(R.id.listaProgramas);
        throw new AssertionError("no " + tipo.getSimpleName());
    }

    /**
     * Reads each row's title from position 0 up to the adapter's item count, so the result follows
     * the adapter's order.
     */
    private List<String> titulos(RecyclerView lista) {
        List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) l.add(text(item(lista, i), R.id.titulo));
        return l;
    }

    /**
     * Casts to TextView, so an id that points at another kind of view throws instead of returning
     * text.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the colour the text is drawn with right now, which is what a vote changes.
     */
    private static int corGostei(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Resolves a colour resource to its int against the application, so it can be compared with
     * getCurrentTextColor.
     */
    private static int cor(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    /** The texts of enrolment page i, as the pager's adapter builds it. */
    private List<String> pagina(ActivityInscricoesPrograma respostas, int i) {
        ViewPager paginas = respostas.findViewById(R.id.viewPager);
        // Waits until the adapter has more than i pages, so page i exists, then builds it and
        // collects its texts in order.
        waitFor(() -> paginas.getAdapter().getCount() > i);
        return textos((View) paginas.getAdapter().instantiateItem(paginas, i));
    }

    /** Day today+dias (America/Sao_Paulo, at noon, where the server puts dates) as dd/MM/yyyy here. */
    private static String dia(int dias) {
        ZoneId sp = ZoneId.of("America/Sao_Paulo");
        // The day is fixed at noon in São Paulo and then formatted in the device's zone; noon
        // there is 15:00 UTC, so a device on UTC shows dia(0) as the same day.
        return new SimpleDateFormat("dd/MM/yyyy").format(Date.from(LocalDate.now(sp).plusDays(dias).atTime(12, 0).atZone(sp).toInstant()));
    }
}
