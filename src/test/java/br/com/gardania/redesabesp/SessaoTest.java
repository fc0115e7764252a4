package br.com.gardania.redesabesp;

import br.com.gardania.redesabesp.view.activity.LoginActivity;

import org.junit.Test;

/** J01–J05: sign-in, session and push. */
public class SessaoTest extends AppTest {

    @Test
    public void semLoginGuardadoAbreOLogin() {
        next(splash(), LoginActivity.class);
    }
}
