/*
 * Tests LockerConfig's binary round trip through TProtocol, how read copes with unexpected fields,
 * and a JSON form that overwrites only the keys present. full() gives the fields mostly distinct
 * values, so a field that is dropped or swapped breaks equals. Robolectric runs the tests so that
 * Android's org.json classes have working bodies.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import nox.adcore.outside.aio.common.thrift.TException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockerConfigTest {

    private static LockerConfig full() {
        LockerConfig c = new LockerConfig();
        c.enable = 1;
        c.adNeeded = 2;
        c.blockHome = 3;
        c.mediaSourceWork = 4;
        c.enforceCount = 5;
        c.autoEnforce = 6;
        // 1L << 40 is 1099511627776, beyond 32 bits, so carrying this field as an i32 anywhere on
        // the way would lose it.
        c.firstAutoEnforceOnTime = 1L << 40;
        c.autoEnforceOnTime = -7;
        c.dailyCountLimit = 8;
        c.timeIntervalLimit = 9;
        c.showIcon = 0;
        c.showTitle = 0;
        // The non-ASCII ä checks that strings keep multi-byte characters through write and read.
        c.title = "Lädt";
        c.backgroundUrl = "http://localhost/bg.png";
        c.preloadAdInterval = 10;
        c.loadAdInterval = 11;
        c.showAdInterval = 12;
        c.startTime = 13;
        c.endTime = 14;
        c.admobAdCacheTimeInterval = 15;
        c.autoCloseLockerTime = 16;
        return c;
    }

    @Test
    public void roundTripsThroughBinaryProtocolWithEveryFieldAndFlag() throws Exception {
        LockerConfig sent = full();
        TProtocol out = new TProtocol();
        sent.write(out);
        LockerConfig got = new LockerConfig();
        got.read(new TProtocol(out.toByteArray()));

        assertEquals(sent, got);
        assertEquals("Lädt", got.title);
        assertEquals(1L << 40, got.firstAutoEnforceOnTime);
        // Every field went onto the wire, so read must have marked every set flag.
        for (boolean flag : got.setFlags) {
            assertTrue(flag);
        }
        // equalsConfig compares the admob cache interval too.
        got.admobAdCacheTimeInterval++;
        assertNotEquals(sent, got);
    }

    @Test
    public void readSkipsUnknownFieldsAndWrongWireTypes() throws Exception {
        TProtocol out = new TProtocol();
        // Read must skip the whole string here rather than parse it, so enable keeps 0 and its
        // flag stays clear, as checked below.
        out.writeFieldBegin(new TField("", (byte) 11, (short) 1)); // enable sent as a string
        out.writeString("not an i32");
        out.writeFieldBegin(new TField("", (byte) 12, (short) 99)); // unknown struct
        // This list reuses field id 1 inside the unknown struct, and skipping the struct whole
        // keeps it away from enable.
        out.writeFieldBegin(new TField("", (byte) 15, (short) 1));  // holding a list of two i32
        out.writeByte((byte) 8);
        out.writeI32(2);
        out.writeI32(1);
        out.writeI32(2);
        // This stop closes the nested struct; the config's own stop comes after dailyCountLimit.
        out.writeFieldStop();
        out.writeFieldBegin(new TField("", (byte) 13, (short) 98)); // unknown map string -> i64
        out.writeByte((byte) 11);
        out.writeByte((byte) 10);
        out.writeI32(1);
        out.writeString("k");
        out.writeI64(3);
        // This is the one known field with its proper type, placed after all the skipped data, so
        // it reads right only if every skip consumed exactly its own bytes.
        out.writeFieldBegin(LockerConfig.DAILY_COUNT_LIMIT_FIELD_DESC);
        out.writeI32(5);
        out.writeFieldStop();
        LockerConfig got = new LockerConfig();
        got.read(new TProtocol(out.toByteArray()));

        assertEquals(0, got.enable);
        assertFalse(got.setFlags[0]);
        assertEquals(5, got.dailyCountLimit);
        assertTrue(got.setFlags[7]);
        // title and backgroundUrl were never sent, and their defaults differ: the empty string for
        // one, null for the other.
        assertEquals("", got.title);
        assertNull(got.backgroundUrl);

        // Data that ends inside a field, or a type Thrift doesn't know, is an error.
        assertThrows(TException.class, () -> new LockerConfig().read(new TProtocol(new byte[] {8, 0, 1, 0})));
        assertThrows(TException.class, () -> new LockerConfig().read(new TProtocol(new byte[] {7, 0, 1, 0})));
    }

    @Test
    public void jsonMergesPresentKeysOnly() throws Exception {
        LockerConfig got = new LockerConfig();
        got.fromJson(new JSONObject("{\"enable\":1,\"show_ad_interval\":5,\"title\":\"T\"}"));
        assertEquals(1, got.enable);
        assertTrue(got.setFlags[0]);
        assertEquals(5, got.showAdInterval);
        assertTrue(got.setFlags[13]);
        assertEquals("T", got.title);
        // dailyCountLimit is absent from the JSON, so it keeps its default of 100 and stays
        // unflagged.
        assertEquals(100, got.dailyCountLimit);
        assertFalse(got.setFlags[7]);
        assertNull(got.backgroundUrl);

        JSONObject json = new JSONObject();
        // toJson fills the object it is given; reading that back must reproduce every field, so
        // each field has a key in both directions.
        full().toJson(json);
        LockerConfig back = new LockerConfig();
        back.fromJson(json);
        assertEquals(full(), back);
    }
}
