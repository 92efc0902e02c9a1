/*
 * Tests three package helpers: XmlParserUtils against a real pull parser, HashBuilder's combining
 * arithmetic, and ReferenceCache's one-reference-per-key rule.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Test
    public void xmlParserUtilsFindsAttributesAndTellsTags() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<item name=\"a\" value=\"b\"></item>"));
        // The first next() reaches the item start tag; the element has no content, so the second
        // next() below lands directly on its end tag.
        parser.next();
        assertTrue(XmlParserUtils.isStartTagNamed(parser, "item"));
        assertFalse(XmlParserUtils.isStartTagNamed(parser, "other"));
        assertFalse(XmlParserUtils.isEndTag(parser));
        assertEquals("b", XmlParserUtils.findAttributeValue(parser, "value"));
        assertNull(XmlParserUtils.findAttributeValue(parser, "missing"));
        parser.next();
        assertTrue(XmlParserUtils.isEndTagNamed(parser, "item"));
        assertFalse(XmlParserUtils.isStartTag(parser));
    }

    @Test
    public void hashBuilderCombinesParts() {
        int hash = new HashBuilder().append("x").append(null).appendBoolean(true).getHash();
        // Starting from 1, each append multiplies by 31 and adds the part's hash, with null adding
        // 0 and true adding 1: (1 * 31 + hash("x")) * 31 * 31 + 1.
        assertEquals(((31 + "x".hashCode()) * 31) * 31 + 1, hash);
    }

    @Test
    public void referenceCacheSharesOneReferencePerKey() {
        ReferenceCache<String> cache = new ReferenceCache<>();
        // assertSame checks identity, so both calls for "a" must return the very same object, not
        // merely equal ones.
        assertSame(cache.getOrCreate("a"), cache.getOrCreate("a"));
        assertNotSame(cache.getOrCreate("a"), cache.getOrCreate("b"));
    }
}
