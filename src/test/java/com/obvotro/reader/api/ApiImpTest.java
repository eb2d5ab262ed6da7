/*
 * Checks the response envelope of UserService against the test server by sending an SMS code,
 * being refused with a wrong code, and then logging in with the code the server recorded. The
 * server is started before and stopped after each test.
 */
package com.obvotro.reader.api;

import com.obvotro.reader.TestSupport;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ApiImpTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer();
    }

    @Test
    public void resultEnvelopeCarriesCodeMessageAndData() {
        UserService service = ApiImp.getInstance().getService(UserService.class);
        Result sent = service.smsSend("13800138000", "login").blockingFirst();
        assertEquals(0, sent.getCode());

        String code = TestSupport.server().lastSmsCode("13800138000");
        // Always picks a code that differs from the real one. For example, a real "000000" gives
        // "111111", and anything else gives "000000".
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        LoginResult<LoginData> refused = service.smsLogin("1.0", "13800138000", wrongCode, "", "1").blockingFirst();
        // A refusal must carry a non-zero code and a non-empty message.
        assertNotEquals(0, refused.getCode());
        assertFalse(refused.getMsg().isEmpty());

        LoginResult<LoginData> login = service.smsLogin("1.0", "13800138000", code, "", "1").blockingFirst();
        assertEquals(0, login.getCode());
        assertFalse(login.getToken().isEmpty());
        assertNotNull(login.getData());
    }
}
