/*
 * Reads an XML resource of index elements containing node elements into a two-level map. Each
 * index's first attribute keys a group, and each node's first attribute keys its text inside that
 * group. The pull loop keeps currentGroup across events, so each node lands in the index that
 * encloses it.
 */
package com.obvotro.reader.utils;

import android.content.res.XmlResourceParser;
import android.support.v4.util.ArrayMap;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtil {

    public static ArrayMap<String, ArrayMap<String, String>> parseNodes(XmlResourceParser xmlPullParser) throws
            Exception {
        if (xmlPullParser == null)
            return null;

        // rootData is only created on START_DOCUMENT, so a parser already past that event returns
        // null.
        ArrayMap<String, ArrayMap<String, String>> rootData = null;
        ArrayMap<String, String> currentGroup = null;
        int eventType = xmlPullParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    rootData = new ArrayMap<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("index".equals(xmlPullParser.getName())) {
                        // The key is the attribute at index 0 whatever its name; a repeated key
                        // replaces the earlier group.
                        String key = xmlPullParser.getAttributeValue(0);
                        currentGroup = new ArrayMap<>();
                        if (rootData != null) {
                            rootData.put(key, currentGroup);
                        }
                    } else if ("node".equals(xmlPullParser.getName())) {
                        String key = xmlPullParser.getAttributeValue(0);
                        // nextText reads the element's text and leaves the parser on its END_TAG,
                        // so the next() at the bottom continues after that node.
                        String value = xmlPullParser.nextText();
                        if (currentGroup != null) {
                            // A node outside any index is dropped because currentGroup is null.
                            // Example: index "a" holding node "x" with text "1" yields {a: {x:
                            // 1}}.
                            currentGroup.put(key, value);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("index".equals(xmlPullParser.getName())) {
                        // Clearing the group stops nodes after a closed index from being added to
                        // it.
                        currentGroup = null;
                    }
                    break;
                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }

        return rootData;
    }

}
