/*
 * ArrayList of Object whose getNode casts the element at index to XmlNodeData.
 */
package com.talvatia.pay.http;

import java.util.ArrayList;

public final class XmlNodeArray extends ArrayList<Object>
{
	private static final long serialVersionUID = 6623000096444218849L;

	public XmlNodeData getNode(int index)
	{
		return (XmlNodeData) get(index);
	}
}
