/*
 * Downloads content over HTTP with retries. getWithRetry sends GET requests through HttpUtils
 * until one returns 200 or the retries run out, and hands back the response. downloadBytes makes
 * up to four calls to fetchBytes, which opens an HttpURLConnection directly, reads the body, and
 * retries exceptions and unexpected statuses with a growing delay. Both paths take their log tags,
 * messages, header names and values, and system property from the shared string table built when
 * the class loads.
 */
package cn.jpush.android.http;

import android.os.Build;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jpush.android.util.JLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class HttpDownloader {
   /**
    * Holds twenty entries, filled once by the static initializer and only read afterwards. Index 9
    * is the log tag for every log call.
    */
   private static final String[] strings;

   static {
      String[] encoded = new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""};
      String[] decoded = new String[20];
      // Each string is stored XOR-ed with a repeating five-value key
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         for (int position = 0; position < chars.length; position++) {
            int key;
            switch(position % 5) {
            case 0:
               key = 99;
               break;
            case 1:
               key = 65;
               break;
            case 2:
               key = 120;
               break;
            case 3:
               key = 118;
               break;
            default:
               key = 87;
            }

            chars[position] = (char)(key ^ chars[position]);
         }
         decoded[index] = new String(chars).intern();
      }
      strings = decoded;
   }

   /**
    * Returns the first 200 response. Otherwise it returns the last response after maxRetries+1
    * attempts, or null if every attempt threw. maxRetries is not clamped here, so zero or a
    * negative value gives a single attempt; maxRetries 2 allows up to three requests.
    */
   public static HttpResponse getWithRetry(String url, int maxRetries, long retryDelay) {
      HttpResponse response = null;
      int attempt = 0;
      JLogger.logInfo(strings[9], strings[19] + url);
      // A delay outside 200–60000 ms is replaced, so 100 becomes 2000.
      if(retryDelay < 200L || retryDelay > 60000L) {
         retryDelay = 2000L;
      }

      while(true) {
         try {
            HttpRequest request = new HttpRequest(url);
            request.setRequestProperty(strings[3], strings[11]);
            request.setRequestProperty(strings[4], strings[16]);
            // Older platform versions need a system property set before connecting
            if(Integer.parseInt(Build.VERSION.SDK) < 8) {
               System.setProperty(strings[13], strings[10]);
            }

            // A non-200 response is kept but falls through to the retry check instead of
            // returning.
            response = HttpUtils.httpGet(null, request);
            int responseCode = response.getResponseCode();
            JLogger.logVerbose(strings[9], strings[14] + responseCode);
            if(responseCode == HttpURLConnection.HTTP_OK) {
               return response;
            }
         } catch (Exception e) {
            JLogger.logException(strings[9], strings[15], e);
         } catch (AssertionError error) {
            JLogger.logError(strings[9], strings[18] + error.toString());
         }

         // Checking before incrementing is what makes the total maxRetries+1 attempts.
         if(attempt >= maxRetries) {
            return response;
         }
         attempt++;

         try {
            // The pause between attempts is the same every time, unlike the growing delay in
            // fetchBytes.
            Thread.sleep(retryDelay);
         } catch (InterruptedException e) {
            ;
         }
      }
   }

   /**
    * Each outer pass runs its own retry loop, so the worst case is 4 × (maxRetries+1) connections.
    */
   public static byte[] downloadBytes(String url, int maxRetries, long retryDelay, int expectingSize) {
      byte[] bytes = null;
      for(int attempt = 0; attempt < 4; ++attempt) {
         bytes = fetchBytes(url, maxRetries, retryDelay);
         if(bytes != null) {
            break;
         }
      }

      return bytes;
   }

   private static byte[] fetchBytes(String url, int maxRetries, long retryDelay) {
      // Out-of-range retry counts become 1, so 0 or 11 both allow two attempts.
      if(maxRetries <= 0 || maxRetries > 10) {
         maxRetries = 1;
      }
      if(retryDelay < 200L || retryDelay > 60000L) {
         retryDelay = 2000L;
      }
      JLogger.logInfo(strings[9], strings[7] + url);

      HttpURLConnection connection = null;
      InputStream stream = null;
      int attempt = 0;

      while(true) {
         int responseCode = 0;
         int contentLength = 0;
         byte[] bytes = null;
         // Set only for 200, 400 or 404, which ends the loop with a result instead of retrying.
         boolean received = false;

         try {
            connection = (HttpURLConnection)(new URL(url)).openConnection();
            connection.setRequestProperty(strings[4], strings[16]);
            connection.addRequestProperty(strings[3], strings[11]);
            if(Integer.parseInt(Build.VERSION.SDK) < 8) {
               System.setProperty(strings[13], strings[10]);
            }

            responseCode = connection.getResponseCode();
            JLogger.logVerbose(strings[9], strings[14] + responseCode);
            // Any other status is retried
            if(responseCode == HttpURLConnection.HTTP_OK) {
               // getContentLength reports -1 when the length is unknown. Since -1 is not zero, any
               // body then passes the length check below.
               contentLength = connection.getContentLength();
               stream = connection.getInputStream();
               if(stream != null) {
                  bytes = HttpUtils.readInputStream(stream);
               }
               received = true;
            } else if(responseCode == HttpURLConnection.HTTP_BAD_REQUEST || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
               received = true;
            }
         } catch (SSLPeerUnverifiedException e) {
            JLogger.logWarning(strings[9], strings[6]);
         } catch (Exception e) {
            JLogger.logException(strings[9], strings[15], e);
         } finally {
            // Every attempt closes its stream and disconnects, so each retry opens a new
            // connection.
            if(stream != null) {
               try {
                  stream.close();
               } catch (IOException e) {
                  ;
               }
            }

            if(connection != null) {
               connection.disconnect();
            }
         }

         // 400 and 404 return null at once without using the remaining retries.
         if(received) {
            if(HttpURLConnection.HTTP_OK != responseCode) {
               if(HttpURLConnection.HTTP_BAD_REQUEST != responseCode) {
                  if(HttpURLConnection.HTTP_NOT_FOUND != responseCode) {
                     JLogger.logInfo(strings[9], strings[5] + responseCode + strings[1] + url);
                     return null;
                  }
                  JLogger.logInfo(strings[9], strings[0] + url);
                  return null;
               }
               JLogger.logInfo(strings[9], strings[8] + url);
               return null;
            }

            try {
               // A Content-Length of zero gives null. A body shorter than the declared length also
               // gives null: 1000 declared but 800 read returns null.
               if(contentLength != 0) {
                  if(bytes.length >= contentLength) {
                     return bytes;
                  }
                  JLogger.logInfo(strings[9], strings[17]);
                  return null;
               }
               JLogger.logInfo(strings[9], strings[12]);
               return null;
            } catch (Exception e) {
               JLogger.logException(strings[9], strings[2], e);
               return null;
            }
         }

         // Exceptions and statuses other than 200, 400 and 404 reach this retry check.
         if(attempt >= maxRetries) {
            return null;
         }

         ++attempt;
         // The delay grows linearly with the attempt count: with retryDelay 2000 the sleeps are
         // 2000, 4000, then 6000 ms.
         long delay = attempt * retryDelay;

         try {
            Thread.sleep(delay);
         } catch (InterruptedException e) {
            ;
         }
      }
   }
}
