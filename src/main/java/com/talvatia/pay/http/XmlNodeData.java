/*
 * HashMap whose values can be nested XmlNodeData maps, XmlNodeArray lists or Strings. getList and
 * getMap cast directly and throw ClassCastException if the type is wrong.
 */
package com.talvatia.pay.http;

import java.util.HashMap;

public final class XmlNodeData extends HashMap<Object, Object>
{


    private static final long serialVersionUID = -474930809860388732L;

    public XmlNodeData()
    {
        super();
    }

    public XmlNodeArray getList(String key)
    {
        return (XmlNodeArray) get(key);
    }

    public XmlNodeData getMap(String key)
    {
        return (XmlNodeData) get(key);
    }

    /**
     * Returns "" when the key is missing or its value is not a String.
     */
    public String getText(Object key)
    {
        Object text = super.get(key);

        if (text != null && text instanceof String)
        {
            return (String) text;
        }
        else
        {
            return "";
        }

    }
}
