/*
 * Points the app's requests at a MockWebServer, queues one response per test and makes one
 * UserApi.getUserSummary call, then reads the ErrorResponse or body the mapping produced. The test
 * object is registered on the default EventBus between setUp and tearDown, so onEvent can record
 * whether a response posted an InvalidTokenEvent.
 */
package jerry.framework.network;

import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.network.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import jerry.framework.event.InvalidTokenEvent;
import jerry.framework.network.request.ErrorResponse;
import jerry.framework.network.request.HttpResponse;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * OperatorMapResponseToBodyOrError as every Api call meets it: the server's answers mapped to a
 * body or an ErrorResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseMappingTest {
    private MockWebServer server;
    /**
     * Set from onEvent when an InvalidTokenEvent is posted; it starts false in each test, because
     * JUnit makes a new instance per test.
     */
    private boolean invalidToken;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Every later UserApi call in the test goes to this server's base URL.
        TestUtil.pointAt(server.url("/").toString());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering keeps the default EventBus from holding this test instance and passing it
        // events from later tests.
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onEvent(InvalidTokenEvent event) {
        invalidToken = true;
    }

    /**
     * Queues exactly one response for the single call. The cast assumes the mapping fails with an
     * ErrorResponse.
     */
    private ErrorResponse failureOf(MockResponse response) {
        server.enqueue(response);
        AtomicReference<Throwable> error = new AtomicReference<>();
        UserApi.getInstance().getUserSummary().subscribe(user -> { }, error::set);
        TestUtil.waitFor(() -> error.get() != null);
        return (ErrorResponse) error.get();
    }

    @Test
    public void serverErrorMessageBecomesTheMessage() {
        // A 400 response whose body has an error field: code HTTP_ERROR_COED with the field's text
        // as msg, and no token event.
        ErrorResponse error = failureOf(new MockResponse().setResponseCode(400).setBody("{\"error\":\"验证码错误\"}"));
        assertEquals(HttpResponse.HTTP_ERROR_COED, error.code);
        assertEquals("验证码错误", error.msg);
        assertFalse(invalidToken);
    }

    @Test
    public void invalidTokenAlsoPostsInvalidTokenEvent() {
        // This error text also posts an InvalidTokenEvent. It may arrive after the failure, so the
        // flag is polled.
        ErrorResponse error = failureOf(new MockResponse().setResponseCode(400).setBody("{\"error\":\"无效Token\"}"));
        assertEquals("无效Token", error.msg);
        TestUtil.waitFor(() -> invalidToken);
    }

    @Test
    public void badRequestWithoutErrorFieldIsSystemException() {
        // A 400 response with no error field still gets HTTP_ERROR_COED, but with a fixed
        // system-error message.
        ErrorResponse error = failureOf(new MockResponse().setResponseCode(400).setBody("{}"));
        assertEquals(HttpResponse.HTTP_ERROR_COED, error.code);
        assertEquals("系统异常", error.msg);
    }

    @Test
    public void successWithEmptyBodyIsAnError() {
        // A 200 status with an empty body is not a success: it maps to HTTP_SYSTEM_EXCEPTION.
        ErrorResponse error = failureOf(new MockResponse().setResponseCode(200).setBody(""));
        assertEquals(HttpResponse.HTTP_SYSTEM_EXCEPTION, error.code);
    }

    @Test
    public void otherStatusIsSystemExceptionWithTimeoutText() {
        // For a 500 status the body's error field is ignored, and the message is the fixed timeout
        // text.
        ErrorResponse error = failureOf(new MockResponse().setResponseCode(500).setBody("{\"error\":\"x\"}"));
        assertEquals(HttpResponse.HTTP_SYSTEM_EXCEPTION, error.code);
        assertEquals("连接服务器超时", error.msg);
    }

    @Test
    public void bodyArrivesWithTheServerClock() {
        server.enqueue(new MockResponse().setBody("{\"_id\":\"u1\",\"phone\":\"13800000000\",\"token\":\"t\"}")
                .setHeader("Date", "Thu, 01 Jun 2017 08:30:00 GMT"));
        AtomicReference<String> phone = new AtomicReference<>();
        UserApi.getInstance().getUserSummary().subscribe(user -> phone.set(user.getPhone()), e -> { });
        TestUtil.waitFor(() -> phone.get() != null);
        assertEquals("13800000000", phone.get());
        // The response's Date header, as epoch milliseconds, must reach
        // CustomApplication.mServerTime along with the body.
        assertTrue(jerry.framework.context.CustomApplication.getInstance().mServerTime == 1496305800000L);
    }
}
