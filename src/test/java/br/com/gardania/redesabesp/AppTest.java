package br.com.gardania.redesabesp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.LoginActivity;
import br.com.gardania.redesabesp.view.activity.SplashActivity;

import java.time.Duration;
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

    @Before
    public void startServer() throws Exception {
        server = RedeServer.start(0);
        System.setProperty("rede.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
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

    /** Waits for the activity that {@code from} starts, checks its class and brings it up. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent[0]).setup().get();
        idle();
        return activity;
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

    /** FileProvider keeps each authority's roots in a static map, while every test has its own directories. */
    @Before
    public void esquecerRaizesDoFileProvider() throws Exception {
        java.lang.reflect.Field f = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }
}
