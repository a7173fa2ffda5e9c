/*
 * Checks, under Robolectric with BaseApplication, how the parameter store returned by getParamDao
 * reads and writes string, boolean and integer values by key. It also checks the defaults for keys
 * that are absent or unparsable.
 */
package client.torsavan_overseas.base.db

import client.torsavan_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ParamDaoTest {
    @Test
    fun storesAndReadsValuesAsTheSplashScreenDoes() {
        val dao = getParamDao()
        // A key that has never been set must read back empty, which relies on each test starting
        // with a fresh store.
        assertEquals("", dao.getValue("isFist"))
        dao.setValue("isFist", "1")
        dao.setBooleanValue("needSearchClip", true)
        assertEquals("1", dao.getValue("isFist"))
        assertTrue(dao.contains("isFist"))
        assertTrue(dao.getBooleanValue("needSearchClip"))
        // After clearValue, the key must read empty and contains must also turn false, so the
        // entry is removed rather than blanked.
        dao.clearValue("isFist")
        assertEquals("", dao.getValue("isFist"))
        assertFalse(dao.contains("isFist"))
    }

    @Test
    fun integersReadMinusOneWhenAbsentOrNotANumber() {
        val dao = getParamDao()
        assertEquals(-1, dao.getIntegerValue("count"))
        // A stored value that does not parse as an integer, here "x1", reads as -1 just as an
        // absent key does.
        dao.setValue("count", "x1")
        assertEquals(-1, dao.getIntegerValue("count"))
        dao.setIntegerValue("count", 42)
        assertEquals(42, dao.getIntegerValue("count"))
        // A key holding 42 still reads false as a boolean.
        assertFalse(dao.getBooleanValue("count"))
    }
}
