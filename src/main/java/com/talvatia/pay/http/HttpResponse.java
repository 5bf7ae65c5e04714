/*
 * Mutable holder for one HTTP result: the status code, the uri, the action, raw text, a tag, and a
 * body kept as JSON, as XmlNodeData or as an InputStream. Nothing here parses, converts or closes
 * anything. It only stores whatever the setters are given.
 */
package com.talvatia.pay.http;

import java.io.InputStream;

import org.json.JSONObject;

public final class HttpResponse
{
    /**
     * Stays 0 until setHttpStatus is called.
     */
    private int httpStatus;
    /**
     * uri and action start as empty strings but text and tag start as null, so the getters on an
     * unset object return different kinds of empty value.
     */
    private String uri = "", action = "", text, tag;
    private JSONObject json;
    private XmlNodeData xml;
    private InputStream inputStream = null;
    public String getAction()
    {
        return action;
    }

    public int getHttpStatus()
    {
        return httpStatus;
    }

    public InputStream getInputStream()
    {
        return inputStream;
    }

    public JSONObject getJson()
    {
        return json;
    }

    public String getTag()
    {
        return tag;
    }

    public String getText()
    {
        return text;
    }

    public String getUri()
    {
        return uri;
    }

    public XmlNodeData getXml()
    {
        return xml;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setHttpStatus(int httpStatus)
    {
        this.httpStatus = httpStatus;
    }

    public void setInputStream(InputStream inputStream)
    {
        this.inputStream = inputStream;
    }

    public void setJson(JSONObject json)
    {
        this.json = json;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }

    public void setXml(XmlNodeData xml)
    {
        this.xml = xml;
    }

}
