/*
 * Drives the partners screens under Robolectric with the device placed at a fixed GPS location.
 * Each test logs in as maria and either reaches the partners list through the home screen or
 * builds the check-in activity directly. It then checks listing, search, category filter, route,
 * rating and check-in against the test server. The @Before method runs before any activity starts,
 * so the permission and last known location are in place when the list asks for nearby partners.
 * Rows are found by their title text through nomes and linha, which read only view holders the
 * RecyclerView has bound.
 */
package br.com.gardania.redesabesp;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.gardania.redesabesp.common.enumeration.ConvenioCategoriaEnum;
import br.com.gardania.redesabesp.model.entidade.Convenio;
import br.com.gardania.redesabesp.view.activity.ConveniosActivity;
import br.com.gardania.redesabesp.view.activity.ConveniosCheckinActivity;
import br.com.gardania.redesabesp.view.component.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37–J39: partners (convênios) near the device, rating and check-in. */
@Config(qualifiers = "w360dp-h2000dp")
public class ConveniosTest extends AppTest {

    /** The device stands on Av. Paulista: 7 of the 8 partners lie within the server's 10 km. */
    @Before
    public void localizacao() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted on the shadow application, so a runtime permission check made
        // by the screen passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(-23.5614);
        l.setLongitude(-46.6559);
        // The location is stored on the shadow LocationManager, so it is what getLastKnownLocation
        // returns for GPS_PROVIDER.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * Opens the list and returns only once seven names are bound, the count that the location set
     * in localizacao yields; every test starting here relies on that count.
     */
    private ConveniosActivity convenios() {
        ConveniosActivity a = next(abrirConvenios(), ConveniosActivity.class);
        waitFor(() -> nomes(a).size() == 7);
        return a;
    }

    private android.app.Activity abrirConvenios() {
        // login's result is used as the home screen and is cast to HomeActivity for abrirServico.
        android.app.Activity home = login("maria", "maria123");
        abrirServico((br.com.gardania.redesabesp.view.activity.HomeActivity) home, "Convênios");
        return home;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not bound, so position
     * i must be laid out or this line throws a NullPointerException.
     */
    private static View linha(android.app.Activity a, int lista, int i) {
        RecyclerView r = a.findViewById(lista);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The assertion message prints the names seen, so a missing partner fails with the visible
     * list rather than with an index of -1.
     */
    private static View linha(android.app.Activity a, String nome) {
        List<String> n = nomes(a);
        assertTrue(n + " has " + nome, n.contains(nome));
        return linha(a, R.id.listaConvenios, n.indexOf(nome));
    }

    /**
     * Collects titles in adapter order and stops at the first position without a bound holder, so
     * the result can be shorter than the adapter count; waits such as size() == 7 count only rows
     * that are laid out.
     */
    private static List<String> nomes(android.app.Activity a) {
        RecyclerView r = a.findViewById(R.id.listaConvenios);
        List<String> n = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(i);
            if (h == null) return n;
            n.add(((TextView) h.itemView.findViewById(R.id.titulo_convenio)).getText().toString());
        }
        return n;
    }

    /**
     * The search IME action is fired directly on the box, the same callback the keyboard's search
     * key reaches.
     */
    private void pesquisar(ConveniosActivity a, String texto) {
        EditText e = a.findViewById(R.id.pesquisarConvenio);
        e.setText(texto);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void j37ListaPorRaioFiltraPesquisaETracaRota() {
        ConveniosActivity a = convenios();
        // The first row and the absence of the Campinas shop follow from the server's radius
        // around the location set in localizacao.
        assertEquals("Academia Corpo Ativo", nomes(a).get(0));
        assertFalse(nomes(a).contains("Supermercado Bom Preço Campinas"));
        RecyclerView categorias = a.findViewById(R.id.listaCategorias);
        waitFor(() -> categorias.getAdapter().getItemCount() == 9);   // a request of their own
        // a category's marker as the app reads and writes it (Gson, as Retrofit does): 14 services, 16 shops
        com.google.gson.Gson gson = new com.google.gson.Gson();
        assertEquals(ConvenioCategoriaEnum.SERVICOS, gson.fromJson("14", ConvenioCategoriaEnum.class));
        assertEquals("16", gson.toJson(gson.fromJson("16", ConvenioCategoriaEnum.class)));

        // the search lists every match, also out of the radius; an empty box restores the nearby list
        pesquisar(a, "campinas");
        waitFor(() -> nomes(a).size() == 1);
        assertEquals("Supermercado Bom Preço Campinas", nomes(a).get(0));
        ((EditText) a.findViewById(R.id.pesquisarConvenio)).setText("");
        waitFor(() -> nomes(a).size() == 7);

        // category chip "Cafés"
        linha(a, R.id.listaCategorias, 2).performClick();
        waitFor(() -> nomes(a).size() == 1);
        assertEquals("Café do Largo", nomes(a).get(0));

        linha(a, "Café do Largo").performClick();
        // The route label is awaited until it becomes visible, then its full text is compared.
        waitFor(() -> a.findViewById(R.id.textViewRota).getVisibility() == View.VISIBLE);
        assertEquals("Rota até Café do Largo: 12 pontos", text(a, R.id.textViewRota));
    }

    @Test
    public void j38AvaliarEnviaANotaEAMediaMuda() {
        ConveniosActivity a = convenios();
        View cafe = linha(a, "Café do Largo");
        // The average starts at 3.0; after a 5 is sent, the row is looked up again through linha
        // instead of reusing cafe, since the list may rebind its rows.
        assertEquals("3.0", ((TextView) cafe.findViewById(R.id.media_convenio)).getText().toString());
        cafe.findViewById(R.id.rating).performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm button is disabled until a score is set on the dialog's rating bar.
        assertFalse(d.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ratingDoDialogo(d).setScore(5);
        assertTrue(d.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            TextView s = a.findViewById(android.support.design.R.id.snackbar_text);
            return s != null && s.getText().toString().equals("Avaliação registrada com sucesso.");
        });
        waitFor(() -> ((TextView) linha(a, "Café do Largo").findViewById(R.id.media_convenio)).getText().toString().equals("4.0"));
    }

    private static CustomRatingBar ratingDoDialogo(Dialog d) {
        // The rating bar is found by its class, by walking the views under the dialog's decor
        // view.
        return buscar(d.getWindow().getDecorView(), CustomRatingBar.class);
    }

    /**
     * Depth-first search that returns the first view of the type, the root included; it returns
     * null when nothing matches, and ratingDoDialogo passes that on unchecked.
     */
    private static <T extends View> T buscar(View v, Class<T> tipo) {
        if (tipo.isInstance(v)) return tipo.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = buscar(((android.view.ViewGroup) v).getChildAt(i), tipo);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void j39CheckinNoConvenioConfirmaEFecha() {
        ConveniosActivity a = convenios();
        linha(a, "Drogaria Saúde Já").findViewById(R.id.checkin).performClick();
        ConveniosCheckinActivity c = next(a, ConveniosCheckinActivity.class);
        assertEquals("Drogaria Saúde Já", text(c, R.id.textViewNome));
        // The send button is GONE before a score and VISIBLE after setScore(4), so a check-in
        // cannot be sent without a rating.
        assertEquals(View.GONE, c.findViewById(R.id.btnEviar).getVisibility());
        ((CustomRatingBar) c.findViewById(R.id.ratingBar)).setScore(4);
        assertEquals(View.VISIBLE, c.findViewById(R.id.btnEviar).getVisibility());
        click(c, R.id.btnEviar);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewOk).performClick();
        // Tapping OK in the confirmation dialog finishes the check-in activity.
        assertTrue(c.isFinishing());
    }

    @Test
    public void checkinPeloAutocompleteERecusaDoServidor() {
        login("maria", "maria123");
        // Built without an intent extra, so the partner is picked through the autocomplete box
        // instead of from the list.
        ConveniosCheckinActivity c = Robolectric.buildActivity(ConveniosCheckinActivity.class).setup().get();
        AutoCompleteTextView busca = c.findViewById(R.id.autoCompletePesquisar);
        busca.setText("pinacoteca");
        waitFor(() -> busca.getAdapter().getCount() == 1);
        // The listener is called directly for position 0, the single suggestion; the parent and
        // view passed are null, so this only works while the listener selects by position.
        busca.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
        assertEquals("Pinacoteca do Estado de São Paulo", text(c, R.id.textViewNome));
        assertEquals(View.GONE, c.findViewById(R.id.btnEviar).getVisibility());
        ((CustomRatingBar) c.findViewById(R.id.ratingBar)).setScore(5);
        click(c, R.id.btnEviar);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // a partner without a name: the server refuses the check-in
        Convenio semNome = new Convenio("", -23.5, -46.6);
        semNome.setNota(2);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConveniosCheckinActivity.class).putExtra("convenio", semNome);
        ConveniosCheckinActivity r = Robolectric.buildActivity(ConveniosCheckinActivity.class, i).setup().get();
        click(r, R.id.btnEviar);
        waitFor(() -> "Não foi possível processar a solicitação".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
    }
}
