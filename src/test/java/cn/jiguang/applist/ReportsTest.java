/*
 * Robolectric tests for reporting: before each test a loopback HTTP server starts on a free port
 * and records every request body, and its address is registered with AwakeReporter along with
 * saved user info. The device-info test checks that a second report with unchanged data sends
 * nothing. The statistics test checks the per-key counters in the database and that reporting
 * sends them once and clears them. The crash test checks that an uncaught exception is passed on,
 * wrapped.
 */
package cn.jiguang.applist;

import android.app.Application;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.analytics.report.ReportScheduler;
import cn.jiguang.awake.AwakeReporter;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.core.data.ConnectRecord;
import cn.jiguang.core.data.DbHelper;
import cn.jiguang.core.utils.StatisticsReporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/** Reports go to the address the server lookup hands out; here a loopback HTTP server of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server's handler thread writes to this list while the test thread reads it, hence a
     * thread-safe list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void registeredWithAReportAddress() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reports later.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        AwakeReporter.recordAddress("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
        ConnectControl.saveUserInfo(5, "code", "reg-1", "dev-1", null);
    }

    @After
    public void stop() {
        // Clears the address so that later tests don't report to a stopped server.
        AwakeReporter.recordAddress(null);
        server.stop(0);
    }

    @Test
    public void deviceInfoIsReportedWhenChangedOrDueOnly() {
        // Clearing the cache and the last-report time makes the first call due; the second call
        // then has identical info and a recent report time.
        DeviceInfoReporter.cachedInfo = null;
        ReportScheduler.lastReported = 0;
        DeviceInfoReporter.reportDeviceInfo(app);
        assertEquals(1, received.size());
        DeviceInfoReporter.reportDeviceInfo(app);
        assertEquals(1, received.size());
    }

    @Test
    public void loginStatisticsAreCountedPerKeyThenReportedAndCleared() {
        // Three events under key 0 with values 500, 2000 and 4000, where only the last has a final
        // argument of 1; the assertions below expect one low, one mid, no high and one event
        // count.
        StatisticsReporter.recordEvent(app, 0, 500, 0);
        StatisticsReporter.recordEvent(app, 0, 2000, 0);
        StatisticsReporter.recordEvent(app, 0, 4000, 1);
        DbHelper db = DbHelper.getInstance(app);
        db.open(false);
        Cursor rows = db.queryDetails();
        ConnectRecord record = db.readRecord(rows);
        assertEquals(3, record.getTotalCount());
        assertEquals(1, record.getEventCount());
        assertEquals(1, record.getLowCount());
        assertEquals(1, record.getMidCount());
        assertEquals(0, record.getHighCount());
        rows.close();

        StatisticsReporter.reportAndClear(app);
        assertEquals(1, received.size());
        db.open(false);
        // After reporting, no detail rows remain, so queryDetails returns null.
        assertNull(db.queryDetails());
        db.close();
    }

    @Test
    public void aCrashStillReachesTheHandlerThatWasThereBefore() {
        CrashHandler handler = CrashHandler.getInstance();
        RuntimeException crash = new IllegalStateException("boom");
        try {
            handler.uncaughtException(Thread.currentThread(), crash);
            // fail throws AssertionError, which the catch below doesn't take, so the test fails if
            // the handler returns normally.
            fail();
        } catch (RuntimeException rethrown) {
            // The rethrown exception wraps the original crash as its cause.
            assertSame(crash, rethrown.getCause());
        }
    }
}
