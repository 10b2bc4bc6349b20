/*
 * Runs the real BillingApi client against the TestSupport server and checks one flow end to end.
 * An employee logs in, the report password check returns true only for the right password, and a
 * call is refused with 401 when the token is missing or has been logged out.
 */
package com.ginexpos.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.LoginInput;
import com.ginexpos.billing.model.LoginOutput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.BillingApi;

/** BillingApi requests reach the server's route with their JSON body and the authorization header. */
@RunWith(RobolectricTestRunner.class)
public class BillingApiTest {
    @Rule
    public final TestRule server = TestSupport.server(false);

    @Test
    public void bodyAndHeaderDecideTheAnswer() throws Exception {
        BillingApi api = ApiUtils.INSTANCE.getAPIService(RuntimeEnvironment.getApplication());
        LoginInput login = new LoginInput();
        login.setMobile_no(TestSupport.EMPLOYEE_MOBILE);
        login.setPassword(TestSupport.EMPLOYEE_PASSWORD);
        LoginOutput employee = api.login(login).execute().body();
        // The employee login must report user type "3" and return a token, which every later call
        // in this test reuses.
        assertEquals("3", employee.getUserType());
        assertNotNull(employee.getToken());

        InputField password = new InputField();
        password.setPassword(TestSupport.REPORT_PASSWORD);
        // Same token, two passwords: the body alone decides whether status comes back true or
        // false.
        assertTrue(api.checkReportPassword(employee.getToken(), password).execute().body().getStatus());
        password.setPassword("wrong");
        assertFalse(api.checkReportPassword(employee.getToken(), password).execute().body().getStatus());
        // a null token drops the header: the server refuses the call
        assertEquals(401, api.checkReportPassword(null, password).execute().code());
        // after logout the token no longer opens a route
        assertTrue(api.logout(employee.getToken()).execute().isSuccessful());
        // After logout the same token gets a 401, like the missing header, rather than a body with
        // status false.
        assertEquals(401, api.checkReportPassword(employee.getToken(), password).execute().code());
    }
}
