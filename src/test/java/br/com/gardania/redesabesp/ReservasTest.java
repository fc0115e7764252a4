/*
 * Robolectric tests that drive the coworking and meeting-room reservation flows end to end. Each
 * test logs in, opens a service from Home and walks the screens in order: list, space, calendar or
 * time slots, summary, then the confirmation dialog back to the list. They check both what the
 * screens show and what the server answers. The private helpers carry shared steps: `servico`
 * reaches a service's first screen, `linha` waits for a list row, and `concluir` finishes a
 * summary through its dialog. Expected dates come from `util`, because the seed data places
 * reservations on working days relative to today.
 */
package br.com.gardania.redesabesp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.gardania.redesabesp.view.activity.CalendarioSalaReuniaoActivity;
import br.com.gardania.redesabesp.view.activity.EspacosListActivity;
import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.MinhasReservasListActivity;
import br.com.gardania.redesabesp.view.activity.ReservaDataActivity;
import br.com.gardania.redesabesp.view.activity.ResumoReservaActivity;
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivity;
import br.com.gardania.redesabesp.view.activity.ScheduleActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28–J36: coworking and meeting-room reservations. */
@Config(qualifiers = "w360dp-h2000dp")
public class ReservasTest extends AppTest {

    /** The n-th working day after today, as the seed data counts ("util+n"). */
    private static LocalDate util(int n) {
        // The date is taken in the São Paulo zone, so "today" does not shift with the JVM's
        // default zone near midnight.
        LocalDate d = LocalDate.now(ZoneId.of("America/Sao_Paulo"));
        // Each step moves at least one day and then skips Saturday (6) and Sunday (7). From a
        // Friday, util(1) is the next Monday. util(0) returns today, even on a weekend.
        for (int i = 0; i < n; i++)
            do d = d.plusDays(1); while (d.getDayOfWeek().getValue() >= 6);
        return d;
    }

    /**
     * The password is the user name plus "123", so "maria" signs in with "maria123". The screen of
     * class `tela` is the one Home starts after the service titled `titulo` is tapped.
     */
    private <T extends Activity> T servico(String usuario, String titulo, Class<T> tela) {
        HomeActivity home = login(usuario, usuario + "123");
        abrirServico(home, titulo);
        return next(home, tela);
    }

    /**
     * Casts without checking, so an id that is not a TextView fails with ClassCastException rather
     * than a failed assertion.
     */
    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of the list holding a shown text that ends with {@code fim}, once the list has it. */
    private View linha(Activity tela, int lista, String fim) {
        // Only children the RecyclerView has attached are searched, so the row must be laid out;
        // the tall screen set in @Config keeps more rows attached.
        RecyclerView rv = tela.findViewById(lista);
        // A one-element array carries the found row out of the lambda, since a lambda can only
        // capture effectively final locals.
        View[] achada = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++)
                if (temTexto(rv.getChildAt(i), fim)) return (achada[0] = rv.getChildAt(i)) != null;
            return false;
        });
        return achada[0];
    }

    /**
     * Searches depth-first and counts only views that are shown, meaning the view and all its
     * ancestors are visible. A hidden label with the same ending is therefore not matched.
     */
    private static boolean temTexto(View v, String fim) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().endsWith(fim)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (temTexto(((android.view.ViewGroup) v).getChildAt(i), fim)) return true;
        return false;
    }

    /**
     * Counts the adapter's items, not attached children, so rows scrolled off screen are included.
     */
    private int linhas(Activity tela, int lista) {
        return ((RecyclerView) tela.findViewById(lista)).getAdapter().getItemCount();
    }

    private void tocarDia(MaterialCalendarView calendario, LocalDate dia) {
        // The idle step lets the calendar's listeners and any request they start run before the
        // caller asserts.
        diaNoCalendario(calendario, dia).performClick();
        idle();
    }

    /** Resumo → "concluir" → the confirmation dialog with the server's message → OK → the list it opens. */
    private <T extends Activity> T concluir(ResumoReservaActivity resumo, String mensagem, Class<T> lista) {
        click(resumo, R.id.btnConcluir);
        // The server's reply is asynchronous, so the dialog is awaited until it is showing rather
        // than read right after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals(mensagem, ((TextView) dialogo.findViewById(R.id.textViewSucesso)).getText().toString());
        // OK is clicked on the dialog's own view; the returned screen is the list that this tap
        // starts.
        dialogo.findViewById(R.id.textViewOk).performClick();
        idle();
        return next(resumo, lista);
    }

    // ---- coworking ----

    @Test // J28
    public void minhasReservasDeCoworking() {
        // maria's seed data holds one coworking reservation, two working days ahead, on both
        // shifts.
        MinhasReservasListActivity tela = servico("maria", "Coworking", MinhasReservasListActivity.class);
        View linha = linha(tela, R.id.recyclerViewCoworking, "Estação Compartilhada 1");
        assertEquals("Sede - 3º andar", texto(linha, R.id.textViewLocal));
        assertEquals(String.format("%02d", util(2).getDayOfMonth()), texto(linha, R.id.textViewDia));
        // The month abbreviation uses the default locale and is upper-cased, so a March date in
        // English shows "MAR".
        assertEquals(util(2).format(DateTimeFormatter.ofPattern("MMM", Locale.getDefault())).toUpperCase(), texto(linha, R.id.textViewMes));
        assertEquals("Matutino, Vespertino", texto(linha, R.id.textViewTurno));
        assertEquals("Você pode ter até 3 reservas ativas", text(tela, R.id.textViewReservaInfo));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.fabReservar).getVisibility());
    }

    @Test // J29; joao reaches the limit of 3 and the add button hides
    public void reservarCoworking() {
        MinhasReservasListActivity lista = servico("joao", "Coworking", MinhasReservasListActivity.class);
        // joao starts with two reservations, one below the limit of three that J28 shows in the
        // info text.
        waitFor(() -> linhas(lista, R.id.recyclerViewCoworking) == 2);
        click(lista, R.id.fabReservar);
        EspacosListActivity espacos = next(lista, EspacosListActivity.class);
        linha(espacos, R.id.listaEspacos, "Sala Colaborativa Norte").performClick();
        ReservaDataActivity data = next(espacos, ReservaDataActivity.class);
        MaterialCalendarView calendario = data.findViewById(R.id.calendarView2);
        // A maximum date being set shows the calendar has been configured from the space's data.
        waitFor(() -> calendario.getMaximumDate() != null);
        // Adding two months with Calendar clamps the day to the target month's length, so 31
        // December gives the end of February.
        java.util.Calendar doisMeses = java.util.Calendar.getInstance();
        doisMeses.add(java.util.Calendar.MONTH, 2);
        assertEquals(CalendarDay.today(), calendario.getMinimumDate());
        assertEquals(CalendarDay.from(doisMeses), calendario.getMaximumDate());
        // TemporalAdjusters.next is strictly after, so this is the first Sunday after util(1),
        // which must be disabled.
        LocalDate domingo = util(1).with(java.time.temporal.TemporalAdjusters.next(DayOfWeek.SUNDAY));
        assertFalse(diaNoCalendario(calendario, domingo).isEnabled());
        LocalDate dia = util(1);
        tocarDia(calendario, dia);
        assertEquals(View.VISIBLE, data.findViewById(R.id.buttonMatutino).getVisibility());
        assertEquals(View.VISIBLE, data.findViewById(R.id.buttonVespertino).getVisibility());
        // This space offers no evening shift, so its button is gone rather than disabled.
        assertEquals(View.GONE, data.findViewById(R.id.buttonNoturno).getVisibility());
        // Advancing stays disabled until a shift is chosen.
        assertFalse(data.findViewById(R.id.buttonAvancar).isEnabled());
        click(data, R.id.buttonVespertino);
        assertTrue(data.findViewById(R.id.buttonAvancar).isEnabled());
        click(data, R.id.buttonAvancar);
        ResumoReservaActivity resumo = next(data, ResumoReservaActivity.class);
        assertEquals("Vespertino", text(resumo, R.id.textViewTurno));
        // An address without a dot after the "@" part is refused with an error on the field.
        type(resumo, R.id.email_gerente_edt, "gestor@empresa");
        assertEquals("E-mail inválido", ((EditText) resumo.findViewById(R.id.email_gerente_edt)).getError());
        // With the terms accepted but the e-mail invalid, the finish button must stay disabled; it
        // enables only once both hold.
        click(resumo, R.id.checkBoxConcordoTermo);
        assertFalse(resumo.findViewById(R.id.btnConcluir).isEnabled());
        type(resumo, R.id.email_gerente_edt, "gestor.obras@empresa.example");
        assertTrue(resumo.findViewById(R.id.btnConcluir).isEnabled());
        MinhasReservasListActivity depois = concluir(resumo, "Reserva realizada com sucesso.", MinhasReservasListActivity.class);
        View nova = linha(depois, R.id.recyclerViewCoworking, "Sala Colaborativa Norte");
        assertEquals("Vespertino", texto(nova, R.id.textViewTurno));
        assertEquals(String.format("%02d", dia.getDayOfMonth()), texto(nova, R.id.textViewDia));
        // The new row brings joao to three, so the add button hides.
        assertEquals(3, linhas(depois, R.id.recyclerViewCoworking));
        assertEquals(View.GONE, depois.findViewById(R.id.fabReservar).getVisibility());
    }

    @Test // J29: a space's closed day is disabled; a full shift is refused with the server's error_description
    public void diaIndisponivelEturnoLotado() {
        MinhasReservasListActivity lista = servico("ana", "Coworking", MinhasReservasListActivity.class);
        // ana has one reservation, so the limit is not what blocks her.
        waitFor(() -> linhas(lista, R.id.recyclerViewCoworking) == 1);
        click(lista, R.id.fabReservar);
        EspacosListActivity espacos = next(lista, EspacosListActivity.class);
        linha(espacos, R.id.listaEspacos, "Estação Compartilhada 1").performClick();
        ReservaDataActivity data = next(espacos, ReservaDataActivity.class);
        MaterialCalendarView calendario = data.findViewById(R.id.calendarView2);
        waitFor(() -> calendario.getMaximumDate() != null);
        // util(6) is a day this space is closed in the seed data, so it is disabled even though it
        // is a working day.
        assertFalse(diaNoCalendario(calendario, util(6)).isEnabled());
        tocarDia(calendario, util(2));
        click(data, R.id.buttonMatutino);
        click(data, R.id.buttonAvancar);
        ResumoReservaActivity resumo = next(data, ResumoReservaActivity.class);
        type(resumo, R.id.email_gerente_edt, "gestor.rh@empresa.example");
        click(resumo, R.id.checkBoxConcordoTermo);
        click(resumo, R.id.btnConcluir);
        // The expected text carries the date as two-digit day and month and four-digit year, the
        // way the server's error_description puts it.
        String lotado = "Turno Matutino lotado em " + util(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                + ". Escolha outra data ou turno.";
        waitFor(() -> naTela(resumo, lotado));
        // The refusal leaves the summary open with the button still usable, so another try can be
        // made.
        assertTrue(resumo.findViewById(R.id.btnConcluir).isClickable());
    }

    /** maria's coworking reservation: swipe the row and tap its edit button. */
    private ReservaDataActivity editarCoworking(MinhasReservasListActivity lista) {
        linha(lista, R.id.recyclerViewCoworking, "Estação Compartilhada 1").findViewById(R.id.btnEditar).performClick();
        ReservaDataActivity data = next(lista, ReservaDataActivity.class);
        // The edit screen loads the stored reservation; advancing becomes enabled once its day and
        // shifts are selected.
        waitFor(() -> data.findViewById(R.id.buttonAvancar).isEnabled());
        return data;
    }

    @Test // J30
    public void editarReservaDeCoworking() {
        MinhasReservasListActivity lista = servico("maria", "Coworking", MinhasReservasListActivity.class);
        ReservaDataActivity data = editarCoworking(lista);
        MaterialCalendarView calendario = data.findViewById(R.id.calendarView2);
        LocalDate dia = util(2);
        // CalendarDay.from takes a zero-based month, hence the minus one: a March date becomes
        // month 2.
        assertEquals(CalendarDay.from(dia.getYear(), dia.getMonthValue() - 1, dia.getDayOfMonth()), calendario.getSelectedDate());
        assertEquals(View.VISIBLE, data.findViewById(R.id.buttonMatutino).getVisibility());
        assertEquals(View.VISIBLE, data.findViewById(R.id.buttonVespertino).getVisibility());
        // maria's reservation has both shifts, so tapping Matutino turns it off and only
        // Vespertino remains.
        click(data, R.id.buttonMatutino); // leaves Vespertino
        click(data, R.id.buttonAvancar);
        ResumoReservaActivity resumo = next(data, ResumoReservaActivity.class);
        // The manager e-mail comes prefilled from the stored reservation.
        assertEquals("gestor.ti@empresa.example", text(resumo, R.id.email_gerente_edt));
        click(resumo, R.id.checkBoxConcordoTermo);
        MinhasReservasListActivity depois = concluir(resumo, "Reserva alterada com sucesso.", MinhasReservasListActivity.class);
        assertEquals("Vespertino", texto(linha(depois, R.id.recyclerViewCoworking, "Estação Compartilhada 1"), R.id.textViewTurno));
    }

    @Test // J31
    public void cancelarReservaDeCoworking() {
        MinhasReservasListActivity lista = servico("maria", "Coworking", MinhasReservasListActivity.class);
        // The delete button sits in the row itself, so it is found inside the row that `linha`
        // returns.
        linha(lista, R.id.recyclerViewCoworking, "Estação Compartilhada 1").findViewById(R.id.btnExcluir).performClick();
        idle();
        android.app.AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // The cancel dialog asks for the manager e-mail again, prefilled; an invalid value
        // disables confirming.
        EditText email = dialogo.findViewById(R.id.email_gerente_edt);
        assertEquals("gestor.ti@empresa.example", email.getText().toString());
        email.setText("gestor");
        assertFalse(dialogo.findViewById(R.id.btn_yes).isEnabled());
        email.setText("gestor.ti@empresa.example");
        dialogo.findViewById(R.id.btn_yes).performClick();
        // The toast and the emptied list arrive asynchronously after the server answers, so both
        // are awaited.
        waitFor(() -> "Reserva excluída com sucesso.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> linhas(lista, R.id.recyclerViewCoworking) == 0);
        assertFalse(dialogo.isShowing());
        assertEquals(View.VISIBLE, lista.findViewById(R.id.textViewEmpty).getVisibility());
    }

    @Test // J32
    public void termoDeCoworkingAbertoNumLeitorDePdf() throws Exception {
        MinhasReservasListActivity lista = servico("maria", "Coworking", MinhasReservasListActivity.class);
        ReservaDataActivity data = editarCoworking(lista);
        click(data, R.id.buttonAvancar);
        ResumoReservaActivity resumo = next(data, ResumoReservaActivity.class);
        // The regulations link writes the terms to the external cache and starts a PDF viewer with
        // ACTION_VIEW.
        click(resumo, R.id.text_regulamento);
        Intent[] visor = new Intent[1];
        waitFor(() -> (visor[0] = shadowOf(resumo).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, visor[0].getAction());
        assertEquals("application/pdf", visor[0].getType());
        File termo = new File(resumo.getExternalCacheDir(), "termo_reserva.pdf");
        // A PDF file begins with the ASCII header "%PDF", so any charset decodes the prefix the
        // same way.
        assertTrue(new String(java.nio.file.Files.readAllBytes(termo.toPath())).startsWith("%PDF"));
    }

    // ---- meeting rooms ----

    @Test // J33
    public void minhasReservasDeSala() {
        // maria's seed data holds one meeting-room reservation on the next working day, 14:00 to
        // 15:30.
        SalaReuniaoActivity tela = servico("maria", "Sala de Reunião", SalaReuniaoActivity.class);
        View linha = linha(tela, R.id.recyclerViewSalaReuniao, "Sala de Reunião Ipê");
        assertEquals("Sede - 5º andar", texto(linha, R.id.salaReuniaoTextViewLocal));
        assertEquals(String.format("%02d", util(1).getDayOfMonth()), texto(linha, R.id.salaReuniaoTextViewDia));
        assertEquals("14:00 até 15:30", texto(linha, R.id.salaReuniaoTextViewHora));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.salaReuniaoFabReservar).getVisibility());
    }

    /** The slot row of ScheduleActivity showing that time. */
    private View horario(ScheduleActivity agenda, String hora) {
        // Waits for the adapter to have items, then idles so that its rows are bound before they
        // are looked up.
        RecyclerView rv = agenda.findViewById(R.id.listaHorarops);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        idle();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for positions not laid out, so every
            // slot must fit on the tall test screen.
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (texto(v, R.id.hora_txt).equals(hora)) return v;
        }
        // Reaching the end without a match fails the test, naming the missing time.
        throw new AssertionError("no slot " + hora);
    }

    /**
     * Selects which of the two slot colours `marcado` compares against.
     */
    private static final int OCUPADO = 0, SELECIONADO = 1;

    private boolean marcado(View slot, int como) {
        // Only the slot's inner box background is compared; a background that is not a
        // ColorDrawable fails with ClassCastException.
        int cor = como == OCUPADO ? R.color.horario_ocupado : R.color.horario_selecionado;
        return ((android.graphics.drawable.ColorDrawable) slot.findViewById(R.id.box).getBackground()).getColor()
                == slot.getContext().getResources().getColor(cor);
    }

    @Test // J34
    public void reservarSalaDeReuniao() {
        SalaReuniaoActivity lista = servico("maria", "Sala de Reunião", SalaReuniaoActivity.class);
        linha(lista, R.id.recyclerViewSalaReuniao, "Sala de Reunião Ipê");
        click(lista, R.id.salaReuniaoFabReservar);
        EspacosListActivity espacos = next(lista, EspacosListActivity.class);
        linha(espacos, R.id.listaEspacos, "Sala de Reunião Ipê").performClick();
        CalendarioSalaReuniaoActivity calendario = next(espacos, CalendarioSalaReuniaoActivity.class);
        MaterialCalendarView mcv = calendario.findViewById(R.id.calendarView);
        waitFor(() -> mcv.getMaximumDate() != null);
        tocarDia(mcv, util(1));
        Intent[] paraAgenda = new Intent[1];
        waitFor(() -> (paraAgenda[0] = shadowOf(calendario).getNextStartedActivity()) != null);
        // Robolectric records started activities without launching them, so the schedule is built
        // from the captured intent.
        ScheduleActivity agenda = Robolectric.buildActivity(ScheduleActivity.class, paraAgenda[0]).setup().get();
        RecyclerView horarios = agenda.findViewById(R.id.listaHorarops);
        // Half-hour slots from 08:00 to 17:30 span 9.5 hours, which is 19 steps plus the first
        // slot, 20 in all.
        waitFor(() -> horarios.getAdapter() != null && horarios.getAdapter().getItemCount() == 20); // 08:00 to 17:30
        assertEquals("08:00", texto(horario(agenda, "08:00"), R.id.hora_txt));
        assertTrue(marcado(horario(agenda, "09:30"), OCUPADO));
        assertEquals("JOAO CARLOS PEREIRA", texto(horario(agenda, "09:00"), R.id.usuario_reserva_txt));
        assertTrue(marcado(horario(agenda, "10:00"), OCUPADO));
        // A reservation ending at 10:30 occupies 09:00, 09:30 and 10:00 only.
        assertFalse(marcado(horario(agenda, "10:30"), OCUPADO));   // joao's 09:00–10:30 leaves the slot at its end free
        click(agenda, R.id.button_avancar);
        // Advancing with nothing selected is refused with a toast.
        assertEquals("Necessário selecionar 1 horário", ShadowToast.getTextOfLatestToast());
        // 10:00 is taken and ignored, 10:30 is selected, 12:00 is not next to the selection and is
        // refused, and 11:00 is adjacent and accepted. That leaves 10:30 and 11:00, which is 10:30
        // to 11:30.
        for (String h : new String[]{"10:00", "10:30", "12:00", "11:00"}) { // taken and non-adjacent slots are not taken up
            horario(agenda, h).findViewById(R.id.box).performClick();
            idle();
        }
        assertFalse(marcado(horario(agenda, "12:00"), SELECIONADO));
        click(agenda, R.id.button_avancar);
        ResumoReservaActivity resumo = next(agenda, ResumoReservaActivity.class);
        assertEquals("10:30 até 11:30", text(resumo, R.id.textViewTurno));
        // Meeting rooms ask for no manager e-mail, so the field is gone.
        assertEquals(View.GONE, resumo.findViewById(R.id.email_gerente_edt).getVisibility());
        SalaReuniaoActivity depois = concluir(resumo, "Reserva realizada com sucesso.", SalaReuniaoActivity.class);
        linha(depois, R.id.recyclerViewSalaReuniao, "10:30 até 11:30");
        // A fresh schedule from the same intent reloads from the server, so the new booking shows
        // as occupied.
        ScheduleActivity denovo = Robolectric.buildActivity(ScheduleActivity.class, paraAgenda[0]).setup().get();
        assertTrue(marcado(horario(denovo, "10:30"), OCUPADO));
        assertTrue(marcado(horario(denovo, "11:00"), OCUPADO));
        assertFalse(marcado(horario(denovo, "11:30"), OCUPADO));
    }

    @Test // J33 on a screen recreated (a configuration change): its view model, which stays, no longer holds the old screen
    public void salaRecriadaNaoFicaNaMemoria() {
        SalaReuniaoActivity lista = servico("maria", "Sala de Reunião", SalaReuniaoActivity.class);
        // A second screen is built from the same intent so that it alone is recreated and tracked.
        ActivityController<SalaReuniaoActivity> tela = Robolectric.buildActivity(SalaReuniaoActivity.class, lista.getIntent()).setup();
        java.lang.ref.WeakReference<SalaReuniaoActivity> velha = new java.lang.ref.WeakReference<>(tela.get());
        // Recreating keeps the view model but destroys the old activity; the weak reference lets
        // the test see whether it can be collected.
        tela.recreate();
        waitFor(() -> {
            // The garbage collector is asked on each poll; if anything still holds the old screen,
            // the wait times out and the test fails.
            System.gc();
            return velha.get() == null;
        });
    }

    @Test // J35
    public void editarReservaDeSala() {
        SalaReuniaoActivity lista = servico("maria", "Sala de Reunião", SalaReuniaoActivity.class);
        linha(lista, R.id.recyclerViewSalaReuniao, "Sala de Reunião Ipê").findViewById(R.id.salaReuniaoBtnEditar).performClick();
        CalendarioSalaReuniaoActivity calendario = next(lista, CalendarioSalaReuniaoActivity.class);
        // The edit flow opens the calendar titled with the reserved room's name.
        assertEquals("Sala de Reunião Ipê", text(calendario, R.id.app_title));
        MaterialCalendarView mcv = calendario.findViewById(R.id.calendarView);
        LocalDate dia = util(1);
        // The stored date is preselected asynchronously, so the test waits for it before tapping
        // that day.
        waitFor(() -> CalendarDay.from(dia.getYear(), dia.getMonthValue() - 1, dia.getDayOfMonth()).equals(mcv.getSelectedDate()));
        tocarDia(mcv, dia);
        ScheduleActivity agenda = next(calendario, ScheduleActivity.class);
        // The 14:00–15:30 reservation appears as three selected slots, the last starting at 15:00.
        for (String h : new String[]{"14:00", "14:30", "15:00"}) assertTrue(h, marcado(horario(agenda, h), SELECIONADO));
        assertFalse(marcado(horario(agenda, "15:30"), SELECIONADO));
        // Adding the adjacent 15:30 slot extends the end to 16:00.
        horario(agenda, "15:30").findViewById(R.id.box).performClick();
        idle();
        click(agenda, R.id.button_avancar);
        ResumoReservaActivity resumo = next(agenda, ResumoReservaActivity.class);
        assertEquals("14:00 até 16:00", text(resumo, R.id.textViewTurno));
        SalaReuniaoActivity depois = concluir(resumo, "Reserva alterada com sucesso.", SalaReuniaoActivity.class);
        linha(depois, R.id.recyclerViewSalaReuniao, "14:00 até 16:00");
        // Editing replaces the reservation, so the list still has a single row.
        assertEquals(1, linhas(depois, R.id.recyclerViewSalaReuniao));
    }

    @Test // J36
    public void cancelarReservaDeSala() {
        SalaReuniaoActivity lista = servico("maria", "Sala de Reunião", SalaReuniaoActivity.class);
        linha(lista, R.id.recyclerViewSalaReuniao, "Sala de Reunião Ipê").findViewById(R.id.salaReuniaoBtnExcluir).performClick();
        idle();
        // Room cancellation uses a support-library dialog, read through ShadowDialog, unlike the
        // framework AlertDialog used for coworking.
        android.support.v7.app.AlertDialog dialogo = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja excluir a reserva da sala?", ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Reserva excluída com sucesso.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> linhas(lista, R.id.recyclerViewSalaReuniao) == 0);
        assertEquals(View.VISIBLE, lista.findViewById(R.id.salaReuniaoTextViewEmpty).getVisibility());
    }
}
