package com.elvevik.fenvolin.business.httpdns.impl;

import static org.junit.Assert.assertTrue;

import com.elvevik.fenvolin.ProgramServer;
import com.qualator.configcenter.ConfigManager;
import com.qualator.httpdns.core.CoreDNS;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Turning httpdns off in the config centre turns the program's HTTP-DNS off without a new start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class HttpDnsServiceImplTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void configSwitchTurnsHttpDnsOff() throws Exception {
        assertTrue(CoreDNS.getInstance().isHttpDnsEnabled());
        program.server.answerVap("appconf/getConfig", "{\"httpdns\":\"false\"}");
        Thread.sleep(600); // the config centre takes one request per 500 ms
        ConfigManager.getInstance().loadConfig(null, null);
        assertTrue(ProgramServer.idleUntil(() -> !CoreDNS.getInstance().isHttpDnsEnabled()));
    }
}
