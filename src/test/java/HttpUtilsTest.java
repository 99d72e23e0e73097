// In the unnamed package, beside stubs/service/SchoolService, which it starts.
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvovan.material.common.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * Picked once for the class; every test points HttpUtils at the server started on it, except
     * the closed-port case.
     */
    private static int port;

    @BeforeClass
    public static void startService() throws Exception {
        port = freePort();
        // Returns once the server is listening; its users map is static, so registrations made by
        // one test stay visible to the others.
        SchoolService.main(new String[] {String.valueOf(port)});
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes on return, so nothing listens
        // there until something binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void useService(int port, String path) {
        System.setProperty("service.url", "http://localhost:" + port + path);
    }

    @Test
    public void registerOnceThenLoginUploadsPoints() throws Throwable {
        useService(port, "/service/mobileservlet");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // HttpUtils.main prints its result, so stdout is swapped for a buffer and restored before
        // the asserts.
        System.setOut(new PrintStream(printed));
        HttpUtils.main(null);
        System.setOut(out);
        assertTrue(printed.toString().startsWith("result->{\"success\":\"true\""));
        // Assumes main registered loginname 80000 with password 666666; registering that name
        // again must be refused.
        assertTrue(HttpUtils.register("80000", "other", "1").contains("\"success\":\"false\""));

        // id is 1 because this is the only registration that reaches the server in this JVM, and
        // the service numbers users from users.size() + 1.
        Map<String, Object> user = HttpUtils.getMapFromJSON(HttpUtils.Login("80000", "666666", "800000", "70"));
        assertEquals(Map.of("id", "1", "name", "80000", "grade", "8", "points", "70", "status", "-1"), user);
        // A wrong password makes the service answer {"success":"false"}, and getMapFromJSON must
        // turn that into null.
        assertNull(HttpUtils.getMapFromJSON(HttpUtils.Login("80000", "wrong", "800000", "70")));
    }

    @Test
    public void schoolNameByMac() throws Throwable {
        useService(port, "/service/mobileservlet");
        assertEquals("Riverside School", HttpUtils.getOrgnamebyMac("3C:4D:5E:6F:70:81"));
        // An address that matches no school must come back as an empty string.
        assertEquals("", HttpUtils.getOrgnamebyMac("FF:FF:FF:00:00:00"));
    }

    @Test
    public void failedPostGivesEmptyAnswer() throws Exception {
        // The JDK server answers 404 for a path with no context, and that must yield an empty
        // answer.
        useService(port, "/service/missing");
        assertEquals("", HttpUtils.register("80001", "666666", "1"));
        // A freshly freed port refuses the connection, which must also yield an empty answer.
        useService(freePort(), "/service/mobileservlet");
        assertEquals("", HttpUtils.register("80001", "666666", "1"));
    }
}
