/*
 * Checks that SignalStrengthListener, fed a GSM signal strength built through Robolectric, stores
 * the reading on its CellInfoCollector and then calls the collector sink's onComplete.
 */
package cn.jiguang.cellinfo;

import android.app.Application;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signal listener, the path taken when the device lists no cells. */
@RunWith(RobolectricTestRunner.class)
public class CellInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theListenerReportsDbmAndTellsTheSinkThatCollectionEnded() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The shadow is given a GSM cell location, and the collector's telephonyManager field is
        // set directly to this same instance.
        shadowOf(telephony).setCellLocation(new GsmCellLocation());
        CellInfoCollector collector = new CellInfoCollector(app);
        collector.telephonyManager = telephony;
        // A one-element array lets the anonymous sink record the callback, since a captured local
        // must be effectively final.
        final boolean[] completed = {false};
        collector.sink = new CellDataSink() {
            @Override public void onCellData(JSONArray cells) { }
            @Override public void onComplete() { completed[0] = true; }
        };
        // An RSSI of -73 is expected to reach gsmSignalStrength unchanged.
        CellSignalStrength gsm = CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build();
        new SignalStrengthListener(collector).onSignalStrengthsChanged(
                SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.singletonList(gsm)).build());
        assertEquals(-73, collector.gsmSignalStrength);
        assertTrue(completed[0]);
    }
}
