package br.com.gardania.redesabesp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import br.com.gardania.redesabesp.common.util.AccountUtil;
import br.com.gardania.redesabesp.model.remote.FirebaseNotificationIdService;
import br.com.gardania.redesabesp.model.remote.FirebaseNotificationService;
import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.LoginActivity;
import br.com.gardania.redesabesp.view.activity.NotificacoesActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01–J05: sign-in, session and push. */
public class SessaoTest extends AppTest {

    private Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void semLoginGuardadoAbreOLogin() {
        next(splash(), LoginActivity.class);
    }

    /** J01: a stored login is checked with the server and goes straight to Home. */
    @Test
    public void loginGuardadoVaiParaHome() {
        login("maria", "maria123");
        HomeActivity home = next(splash(), HomeActivity.class);
        waitFor(() -> text(home, R.id.cumprimento).startsWith("Oi, Maria"));
    }

    /** J01: when the server refuses the stored token, or can't be reached, the stored login is removed and the login opens. */
    @Test
    public void verificacaoQueFalhaRemoveOLogin() {
        login("maria", "maria123");
        AccountUtil.Companion.setUserAuth(app(), "token-vencido");
        next(splash(), LoginActivity.class);
        assertEquals("", AccountUtil.Companion.getUserAuth(app()));
        login("maria", "maria123");
        server.stop();   // the server can no longer be reached
        next(splash(), LoginActivity.class);
        assertEquals("", AccountUtil.Companion.getUserAuth(app()));
    }

    /** J01: without a network the dialog shows; "tentar novamente" checks again once the network is back. */
    @Test
    public void semRedeMostraDialogoETentaDeNovo() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo rede = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        android.app.Activity splash = splash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sem conexão com a internet", shadowOf(dialog).getMessage().toString());
        assertEquals("Tentar novamente", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(rede);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(splash, LoginActivity.class);
    }

    /** J02: a known user lands on Home, greeted by name from the stored (Room) user, with the token kept. */
    @Test
    public void loginAbreHomeComONome() {
        HomeActivity home = login("maria", "maria123");
        waitFor(() -> text(home, R.id.cumprimento).equals("Oi, Maria Aparecida Souza "));
        assertFalse(AccountUtil.Companion.getUserAuth(app()).isEmpty());
    }

    /** J02: a wrong password stays on the login screen with "Login inválido". */
    @Test
    public void senhaErradaMostraLoginInvalido() {
        LoginActivity login = loginScreen();
        type(login, R.id.edtUsuario, "maria");
        type(login, R.id.edtSenha, "errada");
        click(login, R.id.btnEntrar);
        waitFor(() -> "Login inválido".equals(snackbar(login)));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AccountUtil.Companion.getUserAuth(app()));
    }

    /** J03: a refreshed push token is kept and registered with the server for the user at the next login. */
    @Test
    public void tokenDoPushERegistradoNoLogin() {
        Robolectric.buildService(FirebaseNotificationIdService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app()).getString("firebase_token", null));
        login("maria", "maria123");
        waitFor(() -> server.dispositivos("maria").contains(token));
    }

    /** J04: a push message posts a notification with its title and body; tapping it opens the notifications. */
    @Test
    public void pushMostraNotificacaoQueAbreAsNotificacoes() throws Exception {
        login("maria", "maria123");
        Intent mensagem = new Intent(app(), FirebaseNotificationService.class)
                .putExtra("title", "Canal RH").putExtra("body", "Seu chamado foi respondido.");
        Robolectric.buildService(FirebaseNotificationService.class, mensagem).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("Canal RH", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Seu chamado foi respondido.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        n.contentIntent.send();
        Intent aberta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificacoesActivity.class.getName(), aberta.getComponent().getClassName());
    }

    /** J05: "sair" removes the stored login, drops the push id and opens the login; a new start goes to the login. */
    @Test
    public void sairVoltaAoLogin() {
        HomeActivity home = login("maria", "maria123");
        String id = FirebaseInstanceId.getInstance().getToken();
        click(home, R.id.user_photo_card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logout).performClick();
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", AccountUtil.Companion.getUserAuth(app()));
        waitFor(() -> !id.equals(FirebaseInstanceId.getInstance().getToken()));
        next(splash(), LoginActivity.class);
    }
}
