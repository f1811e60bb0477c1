/*
 * Performs HTTP GET and multipart-style POST requests with the Apache HttpClient and turns the
 * responses into JSON, either on the calling thread or on a background thread. requestAsync runs
 * executeWithRetry on a new thread. executeWithRetry resolves the URL, calls sendRequest up to a
 * configured number of times (only timeouts repeat) and records one event per outcome. sendRequest
 * checks connectivity, builds a fresh client through createHttpClient, encodes the parameters and
 * reads the body with readResponseBody. createHttpClient takes its timeouts from per-app
 * configuration and adds a proxy found by getProxyInfo on mobile networks, while getErrorCode maps
 * I/O failures to negative codes for reporting.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

	/**
	 * Get host address of proxy.
	 */
	public static String getProxyHost(Context context) {
		String host = null;
		// Before Honeycomb the android.net.Proxy API is consulted, first for the given context and
		// then for the global default when that gives an empty host; from Honeycomb on the host
		// comes from a JVM system property instead, so it may be null.
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ) {
			if ( context != null ) {
				host = Proxy.getHost(context);
				if ( TextUtils.isEmpty(host) ) {
					host = Proxy.getDefaultHost();
				}
			} else {
				host = Proxy.getDefaultHost();
			}
		} else {
			host = System.getProperty(Decryptor.decode(""));
		}
		
		return host;
	}
	
	/**
	 * Get port of proxy.
	 */
	public static int getProxyPort(Context context) {
		// -1 means no proxy port; getProxyInfo treats any negative port as no proxy.
		int port = -1;
		
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ) {
			if ( context != null ) {
				port =  Proxy.getPort(context);
				if ( port < 0 ) {
					port = Proxy.getDefaultPort();
				}
			} else {
				port = Proxy.getDefaultPort();
			}
		} else {
			// The property is a string, so a missing, empty or non-numeric value leaves the port
			// at -1 instead of throwing.
			String portStr = System.getProperty(Decryptor.decode(""));
			
			if ( !TextUtils.isEmpty(portStr) ) {
				try {
					port = Integer.parseInt(portStr);
				} catch (NumberFormatException e) {
				}
			}
		}
		
		return port;
	}
	
	/**
	 * convert bundle into URL arguments string
	 */
	public static String encodeBundle(Bundle parameters) {
		
		// A null bundle gives an empty string, so sendRequest then appends nothing after the URL
		// suffix.
		if (parameters == null) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		
		// isFirst makes the pair separator go only between pairs, never before the first; values
		// that are neither String nor String[] are skipped and add no separator.
		boolean isFirst = true;
		
		for (String key : parameters.keySet()) {
			
			Object parameter = parameters.get(key);
		
			if ( parameter instanceof String || parameter instanceof String[]) {
				
				if (parameter instanceof String[]) {
					if ( isFirst ) {
						isFirst = false;
					} else {
						sb.append(Decryptor.decode(""));
					}
					
					sb.append(URLEncoder.encode(key) + Decryptor.decode(""));
					
					String[] array = parameters.getStringArray(key);
					// A key whose array is null still contributes its encoded key and key/value
					// mark, but no values.
					if (array == null) {
						continue;
					}
					
					for (int i = 0; i < array.length; i++) {
						if (i == 0) {
							sb.append(URLEncoder.encode(array[i]));
						} else {
							sb.append(URLEncoder.encode(Decryptor.decode("") + array[i]));
						}
					}
					
				} else {
					if ( isFirst ) {
						isFirst = false;
					} else {
						sb.append(Decryptor.decode(""));
					}
					sb.append(URLEncoder.encode(key) + Decryptor.decode(""));
					// The single-argument URLEncoder.encode uses the platform default charset; a
					// null string value here makes the encoder fail.
					sb.append(URLEncoder.encode(parameters.getString(key)));
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * HTTP return
	 * 
	 */
	public static class HttpStatusException extends Exception {
		static {
			Decryptor.decode("");
		}

		public HttpStatusException(String detailMessage) {
			super(detailMessage);
		}
	}
	
	/**
	 * Thrown by sendRequest when the connectivity service reports no active network or an
	 * unavailable one; it is not an IOException, so callers catch it separately.
	 */
	public static class NoNetworkException extends Exception {
		static {
			Decryptor.decode("");
		}

		public NoNetworkException(String detailMessage) {
			super(detailMessage);
		}
	}
	
	/**
	 * Codes are picked by the first instanceof branch that matches and default to -2 for any other
	 * IOException. For example, an UnknownHostException gives -51 and a plain IOException gives
	 * -2. -7, -8 and -3 match the codes executeWithRetry assigns directly for connect timeouts,
	 * socket timeouts and malformed URLs.
	 */
	public static int getErrorCode(IOException e) {
		int code = -2;
		if ( e instanceof java.io.CharConversionException ) {
			code = -20;
		} 
		else if ( e instanceof java.nio.charset.MalformedInputException ) {
			code = -21;
			
		} else if ( e instanceof java.nio.charset.UnmappableCharacterException ) {
			code = -22;
			
		} else if ( e instanceof org.apache.http.client.HttpResponseException ) {
			code = -23;
			
		} else if ( e instanceof java.nio.channels.ClosedChannelException ) {
			code = -24;
			
		} else if ( e instanceof org.apache.http.ConnectionClosedException ) {
			code = -25;
			
		} else if ( e instanceof java.io.EOFException ) {
			code = -26;
			
		} else if ( e instanceof java.nio.channels.FileLockInterruptionException ) {
			code = -27;
			
		} else if ( e instanceof java.io.FileNotFoundException ) {
			code = -28;
			
		} else if ( e instanceof java.net.HttpRetryException ) {
			code = -29;
			
		} else if ( e instanceof org.apache.http.conn.ConnectTimeoutException ) {
			code = -7;
			
		} else if ( e instanceof java.net.SocketTimeoutException ) {
			code = -8;
			
		} else if ( e instanceof java.util.InvalidPropertiesFormatException ) {
			code = -30;
			
		} else if ( e instanceof org.apache.http.MalformedChunkCodingException ) {
			code = -31;
			
		} else if ( e instanceof java.net.MalformedURLException ) {
			code = -3;
			
		} else if ( e instanceof org.apache.http.NoHttpResponseException ) {
			code = -32;
			
		} else if ( e instanceof java.io.InvalidClassException ) {
			code = -33;
			
		} else if ( e instanceof java.io.InvalidObjectException ) {
			code = -34;
			
		} else if ( e instanceof java.io.NotActiveException ) {
			code = -35;
			
		} else if ( e instanceof java.io.NotSerializableException ) {
			code = -36;
			
		} else if ( e instanceof java.io.OptionalDataException ) {
			code = -37;
			
		} else if ( e instanceof java.io.StreamCorruptedException ) {
			code = -38;
			
		} else if ( e instanceof java.io.WriteAbortedException ) {
			code = -39;
			
		} else if ( e instanceof java.net.ProtocolException ) {
			code = -40;
			
		} else if ( e instanceof javax.net.ssl.SSLHandshakeException ) {
			code = -41;
			
		} else if ( e instanceof javax.net.ssl.SSLKeyException ) {
			code = -42;
			
		} else if ( e instanceof javax.net.ssl.SSLPeerUnverifiedException ) {
			code = -43;
			
		} else if ( e instanceof javax.net.ssl.SSLProtocolException) {
			code = -44;
			
		} else if ( e instanceof java.net.BindException ) {
			code = -45;
			
		} else if ( e instanceof java.net.ConnectException ) {
			code = -46;
			
		} else if ( e instanceof java.net.NoRouteToHostException ) {
			code = -47;
			
		} else if ( e instanceof java.net.PortUnreachableException ) {
			code = -48;
			
		} else if ( e instanceof java.io.SyncFailedException ) {
			code = -49;
			
		} else if ( e instanceof java.io.UTFDataFormatException ) {
			code = -50;
			
		} else if ( e instanceof java.net.UnknownHostException ) {
			code = -51;
			
		} else if ( e instanceof java.net.UnknownServiceException ) {
			code = -52;
			
		} else if ( e instanceof java.io.UnsupportedEncodingException ) {
			code = -53;
			
		} else if ( e instanceof java.util.zip.ZipException ) {
			code = -54;
			
		}
		
		return code;
	}
	
	/**
	 * Sends one event through PluginLoader when the URL contains any of eight fixed substrings;
	 * otherwise it does nothing.
	 */
	public static void checkAndReport(Context context, SettingsStore appInfo, String url) {
		if ( url.indexOf(Decryptor.decode("")) > -1
				|| url.indexOf(Decryptor.decode("")) > -1
				|| url.indexOf(Decryptor.decode("")) > -1
				|| url.indexOf(Decryptor.decode("")) > -1
				|| url.indexOf(Decryptor.decode("")) > -1
				|| url.indexOf(Decryptor.decode("")) > -1
				|| url.indexOf(Decryptor.decode("")) > -1
				|| url.indexOf(Decryptor.decode("")) > -1) {
			
			PluginLoader.sendEvent(context, appInfo, Decryptor.decode(""), url);
		}
	}
	
	public static HttpClient createHttpClient(Context context, String appKey,
			String url) {
		// Plain connections are registered on port 80 and secure ones on 443, under scheme names
		// that requests must match.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme(Decryptor.decode(""), PlainSocketFactory
				.getSocketFactory(), 80));
		
		try {
			// On API 23 and later the stock secure factory is used with strict hostname checking.
			// Older releases use SSLSocketFactoryEx. If either setup throws, the stock factory is
			// registered with its default verifier.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
				factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
				schemeRegistry.register(new Scheme(Decryptor.decode(""), factory,
						443));
			} else {
				schemeRegistry.register(new Scheme(Decryptor.decode(""), new SSLSocketFactoryEx(), 443));
			}
		} catch (Exception e) {
			schemeRegistry.register(new Scheme(Decryptor.decode(""), SSLSocketFactory
					.getSocketFactory(), 443));
		}

		HttpParams httpParams = new BasicHttpParams();

		ConfigManager helper = null;
		// Without a context no configuration is read, so both timeouts fall back to the defaults
		// below.
		if ( context != null ) {
			helper = ConfigManager.getInstance(context, appKey);
		}
		
		int connectionTimeout = 0;
		int socketTimeout = 0;
		
		if ( helper != null ) {
			connectionTimeout = helper.getInt(Decryptor.decode(""));
			socketTimeout = helper.getInt(Decryptor.decode(""));
		}
		
		// A configured value of 0 means unset. Defaults are 30000 ms for socket reads and 15000 ms
		// for connecting.
		if ( socketTimeout == 0 ) {
			socketTimeout = 30000;
		}
		
		if ( connectionTimeout == 0 ) {
			connectionTimeout = 15000;
		}
		
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
		
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, Decryptor.decode(""));
		// The user agent is built from the SDK level, the device name and the release string,
		// joined by fixed text.
		HttpProtocolParams.setUserAgent(
				httpParams,
				Decryptor.decode("") + Build.VERSION.SDK + Decryptor.decode("") + Build.DEVICE + Decryptor.decode("")
						+ Build.VERSION.RELEASE);

		// Each call builds a new connection manager, which sendRequest shuts down after its single
		// request.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);
		
		HttpClient httpclient = new DefaultHttpClient(manager, httpParams);
		
		ProxyInfo info = getProxyInfo(context);
		// A proxy is set only when getProxyInfo finds one, which happens only on mobile networks.
		if ( info != null ) {
		
			HttpHost host = new HttpHost(info.host, info.port);

			httpclient.getParams().setParameter(Decryptor.decode(""),
					host);
		}
		
		return httpclient;
	}
	
	/**
	 * Immutable host and port pair produced by getProxyInfo.
	 */
	public static class ProxyInfo {
		public final String host;
		public final int port;
		public ProxyInfo(String host, int port) {
			super();
			this.host = host;
			this.port = port;
		}
	}
	
	/**
	 * Returns null for a null context, a missing connectivity service, no active network, any
	 * non-mobile network type, an empty host or a negative port. Otherwise it returns the proxy
	 * reported by getProxyHost and getProxyPort.
	 */
	public static ProxyInfo getProxyInfo(Context context) {
		
		// check Host and Port
		if ( context == null ) {
			return null;
		}
		
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
		.getSystemService(Decryptor.decode(""));

		if ( connectivityManager == null ) {
			return null;
		}
		
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if ( info == null ) {
			return null;
		}
		
		if ( info.getType() == ConnectivityManager.TYPE_MOBILE ) {
			String host = HttpHelper.getProxyHost(context);
			int port = HttpHelper.getProxyPort(context);
			
			if ( TextUtils.isEmpty(host) || port < 0 ) {
				return null;
			}
			
			return new ProxyInfo(host, port);
		}
		
		return null;
	}
	
	public static SdkUtils.Response sendRequest(Context context, String url, String httpMethod, Bundle parameters) throws 
			NoNetworkException, HttpStatusException, IOException {
		
		int bodyLength = 0;
		
		// The connectivity check is skipped when the context or the service is null, so the
		// request is then attempted anyway.
		if ( context != null ) {
			final ConnectivityManager connectivityManager = (ConnectivityManager) context
			.getSystemService(Decryptor.decode(""));
			
			if ( connectivityManager != null ) {
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if ( info == null || !info.isAvailable() ) {
					throw new NoNetworkException(Decryptor.decode(""));
				}
			}
		}
		
		Bundle clonedParameters = null;
		
		if ( parameters != null ) {
			// Working on a copy lets the app key entry be removed and a method entry be added
			// without changing the caller's bundle.
			clonedParameters = new Bundle(parameters);
		} else {
			clonedParameters = new Bundle();
		}
			
		// The app key only selects configuration in createHttpClient and is removed so it is not
		// sent as a parameter.
		String appKey = clonedParameters.getString(Decryptor.decode(""));
		clonedParameters.remove(Decryptor.decode(""));
		
		HttpClient httpclient = createHttpClient(context, appKey, url);
		
		// Set the http request and add parameters
		HttpUriRequest request = null;
		int count = -1;
		if (httpMethod.equals(Decryptor.decode(""))) {
			
			// For GET, bodyLength counts the characters of the encoded query string.
			String pString = encodeBundle(clonedParameters);
			bodyLength += pString.length();
			
			Logger.debug(Decryptor.decode(""), Decryptor.decode("") + url);
			
			final String requestURL;
			// One of two suffixes is appended to the URL depending on whether it already contains
			// a given substring, and the encoded parameters follow it.
			if(url.indexOf(Decryptor.decode("")) == -1){
				requestURL = url + Decryptor.decode("");
			}else{
				requestURL = url + Decryptor.decode("");
			}
			
			Bundle p3 = LogHelper.maskParams(clonedParameters); 
			
			// maskParams returning a different bundle signals that something was masked, so the
			// masked copy is encoded for the log instead of the real query.
			if ( p3 != clonedParameters ) {
				
				Logger.info(Decryptor.decode("") , Decryptor.decode("") + HttpHelper.encodeBundle(p3) + Decryptor.decode("") + requestURL);
				
			} else {
				Logger.info(Decryptor.decode("") , Decryptor.decode("") + pString + Decryptor.decode("") + requestURL);
			}
			
			String requestURLWithParameter = requestURL + pString; 
			
			request = new HttpGet(requestURLWithParameter);
			
			request.addHeader(Decryptor.decode(""), Decryptor.decode(""));
			
		} else if (httpMethod.equals(Decryptor.decode(""))) {
			
			HttpPost post = new HttpPost(url);
			request = post;
			
			request.addHeader(Decryptor.decode(""), Decryptor.decode(""));
			
			// Only byte[] values are gathered here; they are written as binary parts after the
			// string parts.
			Bundle param = new Bundle();
			
			// collect the byte[] parameters for the binary parts
			for ( String key : clonedParameters.keySet() ) {
				
				Object data = clonedParameters.get(key);
				
				if ( data instanceof byte[] ) {
					param.putByteArray(key, (byte[]) data);
				} 
			}
			
			// The method name is added as a parameter only if the caller has not already supplied
			// that entry.
			if ( !clonedParameters.containsKey(Decryptor.decode("")) ) {
				clonedParameters.putString(Decryptor.decode(""), httpMethod);
			}
			
			//POST header
			post.setHeader(Decryptor.decode(""), Decryptor.decode(""));
			post.setHeader(Decryptor.decode(""), Decryptor.decode(""));
			
			//POST BODY
			ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
			
			bodyStream.write(SdkUtils.toUtf8Bytes(Decryptor.decode("")));
			// buildBundleString writes the String values only; byte[] values go out in the loop
			// below.
			bodyStream.write(SdkUtils.toUtf8Bytes(buildBundleString(clonedParameters, Decryptor.decode(""))));
			final int pSize = param.size();
			if ( !param.isEmpty() ) {
				
				bodyStream.write(SdkUtils.toUtf8Bytes(Decryptor.decode("")));
				
				for ( String key : param.keySet() ) {
					
					// count is the index of the current binary part. With two parts, index 0 gets
					// a separator after it and index 1 does not, because separators go only
					// between parts.
					count ++;
					
					bodyStream.write(SdkUtils.toUtf8Bytes(Decryptor.decode("") + key + Decryptor.decode("") + key + Decryptor.decode("") + "\r\n"));
					bodyStream.write(SdkUtils.toUtf8Bytes(Decryptor.decode("")));
					  
					byte[] valueOfParameterInBytes = param.getByteArray(key); 
					if ( valueOfParameterInBytes != null ) {
						bodyStream.write(valueOfParameterInBytes);
					}
					
					if ( count < pSize-1) {
						bodyStream.write(SdkUtils.toUtf8Bytes(Decryptor.decode("")));
					}
				}
			}
			
			bodyStream.write(SdkUtils.toUtf8Bytes(Decryptor.decode("")));
			
			final byte[] body = bodyStream.toByteArray();
			
			// For POST, bodyLength is the byte size of the complete body rather than a character
			// count.
			bodyLength += body.length;
			
			bodyStream.close();
	
			ByteArrayEntity formEntity = new ByteArrayEntity(body);
			
			post.setEntity(formEntity);
		}
		
		// Any status other than 200 throws HttpStatusException with the status appended to a
		// prefix. The finally block shuts down this call's connection manager whether the request
		// succeeds or fails.
		try {
			HttpResponse response = httpclient.execute(request);
		
			StatusLine status = response.getStatusLine();
			int statusCode = status.getStatusCode();
		
			Logger.info(Decryptor.decode(""), Decryptor.decode("") + statusCode);
			if (statusCode != 200) {
				throw new HttpStatusException(Decryptor.decode("") + statusCode);
			}
		
			// read the result
			String body = readResponseBody(response);
		
			// The body and the request size are passed to SdkUtils.Response.
			return new SdkUtils.Response(body, bodyLength);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Each String value becomes a part made of a header naming the key, a blank line and the
	 * value. The index i counts every key, including non-String ones, and a separator follows a
	 * part only while i is below size - 1.
	 */
	public static String buildBundleString(Bundle param, String separatorBoundaryPrifix) {
		
		if ( param == null ) {
			return "";
		}
		
		int i = -1;
		int size = param.size();
		
		StringBuilder sb = new StringBuilder();
		
		for (String k : param.keySet()) {
			
			i++;
			Object p = param.get(k);
			
			if (p instanceof String) {
				
				sb.append(Decryptor.decode("") + k + Decryptor.decode("") + "\r\n\r\n" + (String) p);
				if(i < size -1){
					sb.append(Decryptor.decode("") + separatorBoundaryPrifix + "\r\n");	
				}
			}
		}
		
		return sb.toString();
	}
	
	public static String readResponseBody(HttpResponse response)throws IllegalStateException, IOException {
		InputStream in = response.getEntity().getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Header headerCE = response.getFirstHeader(Decryptor.decode(""));
		// The body is wrapped in a GZIPInputStream when the first matching header value contains a
		// given token, compared in lower case.
		if (headerCE != null && headerCE.getValue().toLowerCase().indexOf(Decryptor.decode("")) > -1) {
			
			in = new GZIPInputStream(in);
		}
		
		// The body is copied in 512-byte chunks and decoded all at once with a fixed charset, so
		// multi-byte characters are never split across reads.
		byte[] buffer = new byte[512];
		
		int count = -1;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		
		String responseBody = new String(out.toByteArray(), Decryptor.decode(""));
		in.close();

		return responseBody;
	}
	
	public static JSONObject executeWithRetry(SettingsStore appInfo, Context context, String url, Bundle params, String httpMethod) throws IOException, JSONException, HttpStatusException, NoNetworkException {
		String requestUrl = url;
		Logger.info(Decryptor.decode(""), Decryptor.decode(""));
		final String originUrl;
		// URLs without the expected prefix are treated as relative and joined to a base from
		// UrlHostRewriter. requestUrl and originUrl are built the same way, and originUrl is used
		// for event reporting.
		if ( !url.toLowerCase().startsWith(Decryptor.decode("")) ) {
			
			requestUrl = UrlHostRewriter.getInstance().rewriteUrl(context, Decryptor.decode("")) + url;
			originUrl = UrlHostRewriter.getInstance().rewriteUrl(context, Decryptor.decode("")) + url;
			
		} else {
		
			originUrl = requestUrl;
			
		}
		HttpHelper.checkAndReport(context, appInfo, url);
		
		long startTime = SystemClock.elapsedRealtime();
		
		JSONObject json = null;
		SdkUtils.Response response = null;
		
		// -4 stays the code when the JSON lacks the status field.
		int errorCode = -4; // json exception
		long send = 0;
		long receive = 0;
		
		ConfigManager api = ConfigManager.getInstance(
				context, appInfo.getKey());
		
		int maxRetries = api.getInt(Decryptor.decode(""));
		Logger.debug(Decryptor.decode(""), Decryptor.decode("") + maxRetries + Decryptor.decode("") + appInfo.getKey() + Decryptor.decode("") + originUrl);
		// An unset (0) retry count means 3 attempts. With 3, two timeouts followed by a success
		// send three requests; a third timeout is reported and rethrown.
		if ( maxRetries == 0 ) {
			maxRetries = 3;
		}
		Logger.debug(Decryptor.decode(""), Decryptor.decode("") + maxRetries + Decryptor.decode("") + appInfo.getKey() + Decryptor.decode("") + originUrl);
		int requestCount = 0;
		// the request is sent at least once and only timeouts are retried
		do {
			
			requestCount ++;
			
			try {
				
				response = sendRequest(context, requestUrl, httpMethod, params);
				
				json = SdkUtils.parseJson(response.body);
				
				try {
					errorCode = json.getInt(Decryptor.decode(""));
				} catch (JSONException e) {
					errorCode = -4;
					
				}
				
				send = response.requestLength;
				receive = response.responseLength;
				// On success the loop stops and the parsed JSON is returned after one event is
				// recorded with the sent and received sizes.
				break;
				
			} catch (ConnectTimeoutException e) {
				
				// Both timeout handlers must come before the IOException handler because their
				// exceptions are subclasses of IOException.
				errorCode = -7;
				e.printStackTrace();
				
				if ( requestCount >= maxRetries ) {
					
					EventReporter.getInstance().recordEvent(originUrl, startTime, 0, 0, -7);
					
					// just throw
					throw e;
				}
				
				// Restarting the clock means a reported duration covers only the last attempt, not
				// the earlier timed-out ones.
				startTime = SystemClock.elapsedRealtime();
				
			} catch (SocketTimeoutException e) {
				
				errorCode = -8;
				
				e.printStackTrace();
				
				if ( requestCount >= maxRetries ) {
					
					EventReporter.getInstance().recordEvent(originUrl, startTime, 0, 0, -8);
					
					// just throw
					throw e;
				}
				
				startTime = SystemClock.elapsedRealtime();
				
			} catch (HttpStatusException e) {
				// just throw
				errorCode = -9;
				
				e.printStackTrace();
				
				// get error code?
				String message = e.getMessage();
				
				try {
					// Removing the message prefix leaves just the status, for example "404", which
					// replaces -9. If the parse fails, -9 is kept.
					errorCode = Integer.parseInt(message.replace(Decryptor.decode(""), ""));
					
				} catch(Exception e1) {
					
					e1.printStackTrace();
				}
				
				EventReporter.getInstance().recordEvent(originUrl, startTime, 0, 0, errorCode);
				
				throw e;
				
			} catch (NoNetworkException e) {
				// just throw
				e.printStackTrace();
				
				// No event is recorded when the network is unavailable.
				throw e;
				
			} catch (MalformedURLException e) {
				// just throw
				errorCode = -3;
				
				e.printStackTrace();
				EventReporter.getInstance().recordEvent(originUrl, startTime, 0, 0, errorCode);
				
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				// Any other IOException, for example an UnknownHostException, is reported with the
				// code from getErrorCode and is not retried.
				errorCode = getErrorCode(e);
				
				EventReporter.getInstance().recordEvent(originUrl, startTime, 0, 0, errorCode);
				
				throw e;
			} catch ( JSONException e ) {
				// just throw
				errorCode = -4;
				
				e.printStackTrace();
				EventReporter.getInstance().recordEvent(originUrl, startTime, 0, 0, errorCode);
				
				throw e;
			} 
		} while (requestCount < maxRetries);
		
		EventReporter.getInstance().recordEvent(originUrl, startTime, send, receive, errorCode);
		
		return json;
	}

	/**
	 * Each call starts a new thread that runs executeWithRetry and reports exactly one outcome to
	 * the callback. The callback runs on that background thread, not the caller's thread.
	 */
	public static void requestAsync(final SettingsStore appInfo, final Context context,
			final String url, final Bundle params, final String httpMethod,
			final RequestCallback callback) {
		
		Logger.info(Decryptor.decode(""), Decryptor.decode(""));
		
		Thread t = new Thread() {
			public void run() {
				try {
					JSONObject json = executeWithRetry(appInfo, context, url, params,
							httpMethod);

					// With a null callback the result and any error are dropped, and nothing is
					// logged either.
					if ( callback != null ) {
						callback.onJsonResult(json);
						
						Logger.info(Decryptor.decode(""), Decryptor.decode(""));
					}
					
				} catch (java.net.MalformedURLException e) {
					if ( callback != null ) {
						callback.onMalformedUrl(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
				} catch ( ConnectTimeoutException e) {
					if ( callback != null ) {
						callback.onConnectTimeout(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
					
				} catch (java.net.SocketTimeoutException e) {
					if ( callback != null ) {
						callback.onTimeout(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
				} catch (NoNetworkException e) {
					if ( callback != null ) {
						callback.onNoNetwork(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
				} catch (HttpStatusException e) {
					if ( callback != null ) {
						callback.onFailure(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
				} catch (java.io.IOException e) {
					if ( callback != null ) {
						callback.onIoError(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
				} catch (JSONException e) {
					if ( callback != null ) {
						callback.onJsonError(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
				} catch (Exception e) {
					if ( callback != null ) {
						callback.onException(e);
						Logger.error(Decryptor.decode(""), Decryptor.decode("") + e.toString());
					}
				}
			}
		};
		t.start();
	}
}
