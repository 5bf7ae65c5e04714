/*
 * Checks device id generation: the first call creates an id, a second call returns the same id,
 * and registrationStatus records which path was taken. DeviceInfo's string is expected to start
 * with that status, and resetting the device state yields a different id.
 */
package cn.jiguang.device;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.core.utils.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDeviceIdIsGeneratedOnceKeptAndNewAfterAReset() {
        String id = PushDeviceHelper.generateDeviceId(app);
        assertFalse(id.isEmpty());
        // The status is one less than the code for the path taken: GENERATED on the first call,
        // FROM_PREFS when the saved id is read back.
        assertEquals(StatusCodes.GENERATED - 1, PushDeviceHelper.registrationStatus);
        assertEquals(id, PushDeviceHelper.generateDeviceId(app));
        assertEquals(StatusCodes.FROM_PREFS - 1, PushDeviceHelper.registrationStatus);

        DeviceInfo.getInstance().loadDeviceInfo(app);
        assertTrue(DeviceInfo.getInstance().getDeviceInfo().startsWith(String.valueOf(StatusCodes.FROM_PREFS - 1)));

        // the login's answer 108 resets the device state (ConnectionThread)
        PushDeviceHelper.resetDeviceState(app);
        assertNotEquals(id, ConnectControl.getDeviceId());
    }
}
