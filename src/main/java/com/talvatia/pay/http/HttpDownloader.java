/*
 * Fetches a URL through HttpURLConnection and either writes the body to a file with
 * FileUtils.writeToDirFromInput or reads it into a String. downFile opens the stream with
 * getInputStreamFromUrl and closes it in finally. It reports ERROR for any exception or an ERROR
 * write status, and SUCCESS otherwise.
 */
package com.talvatia.pay.http;

import com.talvatia.pay.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpDownloader
{
	public static FileUtils.WRITE_STATUS downFile(String url, String dir, String subName)
	{
		InputStream inputStream = null;

		try
		{
			inputStream = getInputStreamFromUrl(url);
			FileUtils.WRITE_STATUS status = FileUtils.writeToDirFromInput(dir, subName, inputStream);
			
			// Any write status other than ERROR falls through and is reported as SUCCESS.
			if (FileUtils.WRITE_STATUS.ERROR == status)
			{
				return FileUtils.WRITE_STATUS.ERROR;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return FileUtils.WRITE_STATUS.ERROR;
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		return FileUtils.WRITE_STATUS.SUCCESS;
	}
	/**
	 * 根据URL获取输入流数据
	 * 
	 * @param urlStr
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public static InputStream getInputStreamFromUrl(String urlStr) throws MalformedURLException, IOException
	{
		URL url = new URL(urlStr);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		// The connection may take up to 40 s to connect and up to 300 s between reads. Either
		// timeout throws, and downFile turns that into ERROR.
		urlConn.setConnectTimeout(40 * 1000);// 设置连接超时
		urlConn.setReadTimeout(5 * 60 * 1000);// 设置读取超时
		return urlConn.getInputStream();
	}
	
	/**
	 * 将输入流转为字符串
	 * @param inputstream
	 * @return
	 * @throws IOException 
	 */
	public static String inputStream2String(InputStream inputstream) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i;
		// Reads one byte at a time until end of stream. The caller still owns the stream and has
		// to close it.
		while((i=inputstream.read())!=-1){
		  baos.write(i);
		}
		// The bytes are decoded with the platform default charset.
		return baos.toString();
	}

}
