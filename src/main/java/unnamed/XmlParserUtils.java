/*
 * Static helpers over an XmlPullParser's current event: tests for start or end tags, optionally
 * with a name, and a lookup of an attribute on the current element.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParserUtils {
  public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
    return (parser.getEventType() == XmlPullParser.END_TAG);
  }

  public static boolean isEndTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
    // getName is called only after the event check passes; the name comparison is case-sensitive.
    return (isEndTag(parser) && parser.getName().equals(name));
  }

  /**
   * Scans attributes in order and returns the first whose name equals the argument, or null when
   * none match. A null name throws NullPointerException once any attribute exists.
   */
  public static String findAttributeValue(XmlPullParser parser, String name) {
    int count = parser.getAttributeCount();
    for (int index = 0; index < count; index++) {
      if (name.equals(parser.getAttributeName(index)))
        return parser.getAttributeValue(index); 
    } 
    return null;
  }

  public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
    return (parser.getEventType() == XmlPullParser.START_TAG);
  }

  public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
    return (isStartTag(parser) && parser.getName().equals(name));
  }
}
