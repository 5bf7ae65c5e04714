/*
 * Posts a URL-encoded form on a new thread, reads a 200 reply as UTF-8 and parses it as XML into
 * nested XmlNodeData maps, then hands the filled HttpResponse to one of three HttpInterface
 * methods on the main thread. Each call starts its own thread, and the calls share only the
 * main-thread handler.
 */
package com.talvatia.pay.http;

import android.os.Handler;
import android.os.Looper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 在子线程把表单 POST 到 HttpConfig 的服务器地址 + action，应答解析成 XmlNodeData，
 * 在主线程按 HttpInterface 所述回调
 */
public final class HttpClient {

	/**
	 * Bound to the main looper so that the callbacks run on the UI thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void getXMLWithPostUrl(final String action, final HashMap<String, String> params,
			final HttpInterface callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpResponse response = new HttpResponse();
				response.setAction(action);
				response.setUri(HttpConfig.getInstance().getServerUrl() + action);
				try {
					// Null values are sent as empty, and pairs follow the HashMap's iteration
					// order, e.g. a=1&b=x%26y.
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						String value = entry.getValue() == null ? "" : entry.getValue();
						form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(value, "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(response.getUri()).openConnection();
					conn.setConnectTimeout(30 * 1000);
					conn.setReadTimeout(30 * 1000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// getResponseCode sends the request and reads the status; text and XML are
					// filled only for a 200.
					response.setHttpStatus(conn.getResponseCode());
					if (response.getHttpStatus() == HttpURLConnection.HTTP_OK) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) {
							body.write(buffer, 0, n);
						}
						in.close();
						response.setText(body.toString("UTF-8"));
						// If parsing throws, the text is already set and the XML stays null, so a
						// 200 body that isn't XML reaches requestSuccess.
						response.setXml((XmlNodeData) parse(DocumentBuilderFactory.newInstance().newDocumentBuilder()
								.parse(new ByteArrayInputStream(body.toByteArray())).getDocumentElement()));
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted even after an exception, so exactly one callback runs for each call.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A non-200 status, or a failure before any status was read, goes to
						// requestFailed; a 200 with XML goes to executeFailed for the caller to
						// inspect.
						if (response.getHttpStatus() != HttpURLConnection.HTTP_OK) {
							callBack.requestFailed(response);
						} else if (response.getXml() == null) {
							callBack.requestSuccess(response);
						} else {
							callBack.executeFailed(response);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 元素的子元素：名字 → 文本，有子元素的 → XmlNodeData，同名多个 → XmlNodeArray
	 */
	private static Object parse(Element element) {
		XmlNodeData data = new XmlNodeData();
		// Only element children count, and text between them is ignored when an element has child
		// elements.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				Object value = parse((Element) node);
				Object old = data.get(node.getNodeName());
				if (old == null) {
					data.put(node.getNodeName(), value);
				} else {
					// A repeated name turns the stored value into an XmlNodeArray that holds the
					// earlier value first, then each later one in document order.
					XmlNodeArray list = old instanceof XmlNodeArray ? (XmlNodeArray) old : new XmlNodeArray();
					if (list != old) {
						list.add(old);
						data.put(node.getNodeName(), list);
					}
					list.add(value);
				}
			}
		}
		// Leaves return their text and the root always returns a map, so the caller's cast holds;
		// e.g. <r><a>1</a><a>2</a><b><c>x</c></b></r> gives {a: [1, 2], b: {c: x}}.
		return data.isEmpty() && element.getParentNode() != element.getOwnerDocument() ? element.getTextContent() : data;
	}
}
