package br.com.gardania.redesabesp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.LoginActivity;
import br.com.gardania.redesabesp.view.activity.SplashActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RedeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app from its start under Robolectric against an in-process server replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected RedeServer server;
    /** Errors RxJava could hand to no one (a LiveData set off the main thread, say): on a device they end the app. */
    private final List<Throwable> errosRx = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = RedeServer.start(0);
        System.setProperty("rede.server", server.url());
        RxJavaPlugins.setErrorHandler(errosRx::add);
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
        assertEquals(List.of(), errosRx);
    }

    /** Runs the main looper (and its clock) until the condition holds: network calls run on Rx's threads. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the activity of this app that {@code from} starts, checks its class and brings it up. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        // Intents for other apps (camera, gallery) that the screen started earlier are passed over.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent[0]).setup().get();
        idle();
        return activity;
    }

    /** A finger's tap on the middle of v: it reaches whatever view lies on top there. */
    protected void tocar(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The pull-to-refresh gesture: what SwipeRefreshLayout calls when the user pulls. */
    protected void puxar(android.support.v4.widget.SwipeRefreshLayout s) throws Exception {
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
        idle();
    }

    /** A camera app on the device: what MediaStore.ACTION_IMAGE_CAPTURE resolves to. */
    protected void instalarCamera() {
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Activity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    protected LoginActivity loginScreen() {
        return next(splash(), LoginActivity.class);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in from the app's start, as a user does, and returns the home screen. */
    protected HomeActivity login(String usuario, String senha) {
        LoginActivity login = loginScreen();
        type(login, R.id.edtUsuario, usuario);
        type(login, R.id.edtSenha, senha);
        click(login, R.id.btnEntrar);
        return next(login, HomeActivity.class);
    }

    /** Text of the Snackbar shown in the activity, or null when there is none. */
    protected String snackbar(Activity activity) {
        TextView t = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /** Taps the service tile titled {@code titulo} on the home's services page. */
    protected void abrirServico(HomeActivity home, String titulo) {
        click(home, R.id.servicos_tab);
        android.support.v7.widget.RecyclerView[] tiles = new android.support.v7.widget.RecyclerView[1];
        waitFor(() -> (tiles[0] = home.findViewById(R.id.servicos_resumo)) != null && tiles[0].getAdapter() != null);
        android.support.v7.widget.RecyclerView.Adapter adapter = tiles[0].getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder tile = adapter.createViewHolder(tiles[0], adapter.getItemViewType(i));
            adapter.bindViewHolder(tile, i);
            if (titulo.equals(((TextView) tile.itemView.findViewById(R.id.title)).getText().toString())) {
                tile.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + titulo);
    }

    /** Whether a shown text view of the activity (a snackbar, a placeholder) has exactly this text. */
    protected boolean naTela(Activity activity, String texto) {
        java.util.ArrayDeque<View> fila = new java.util.ArrayDeque<>();
        fila.add(activity.getWindow().getDecorView());
        while (!fila.isEmpty()) {
            View v = fila.poll();
            if (v instanceof TextView && v.isShown() && texto.equals(((TextView) v).getText().toString())) return true;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) fila.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return false;
    }

    /** The cell of that day in a MaterialCalendarView, after paging month by month to it as a user does. */
    protected View diaNoCalendario(com.prolificinteractive.materialcalendarview.MaterialCalendarView calendario, java.time.LocalDate dia) {
        for (int i = 0, mes; i < 24 && (mes = calendario.getCurrentDate().getYear() * 12 + calendario.getCurrentDate().getMonth()) != dia.getYear() * 12 + dia.getMonthValue() - 1; i++) {
            if (mes < dia.getYear() * 12 + dia.getMonthValue() - 1) calendario.goToNext(); else calendario.goToPrevious();
            idle();
        }
        Object alvo = com.prolificinteractive.materialcalendarview.CalendarDay.from(dia.getYear(), dia.getMonthValue() - 1, dia.getDayOfMonth());
        java.util.ArrayDeque<View> fila = new java.util.ArrayDeque<>();
        fila.add(calendario);
        while (!fila.isEmpty()) {
            View v = fila.poll();
            if (v.getClass().getSimpleName().equals("DayView") && v.isShown()) {
                try {
                    java.lang.reflect.Method data = v.getClass().getDeclaredMethod("getDate");
                    data.setAccessible(true);
                    if (alvo.equals(data.invoke(v))) return v;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) fila.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no cell for " + dia);
    }

    /** FileProvider keeps its roots in a static cache across tests, while each test has its own file dirs. */
    @Before
    public void esquecerRaizesDoFileProvider() {
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    /** What Android does at process start for the providers in the manifest: Picasso.get() needs its provider. */
    @Before
    public void instalarProvedores() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** Row i of a RecyclerView as its adapter builds and binds it (whether or not it is on screen). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected View item(android.support.v7.widget.RecyclerView lista, int i) {
        android.support.v7.widget.RecyclerView.Adapter a = lista.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder vh = a.createViewHolder(lista, a.getItemViewType(i));
        a.bindViewHolder(vh, i);
        return vh.itemView;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    protected java.util.List<String> textos(View v) {
        java.util.List<String> l = new java.util.ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return l;
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) l.addAll(textos(((android.view.ViewGroup) v).getChildAt(i)));
        return l;
    }
}
