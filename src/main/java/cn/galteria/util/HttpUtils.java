/*
 * Blocking HTTP helpers, each returning null when it catches an exception. get and post send one
 * request with a new Apache client and return the body as UTF-8 text. getBitmap downloads with
 * HttpURLConnection and passes the stream to decodeStream for a downsampled bitmap. No status code
 * is returned, so callers only ever see a string, a bitmap or null.
 */
package cn.galteria.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求的工具类
 */
public final class HttpUtils {
	// 解析输入流为一个位图
	private static Bitmap decodeStream(InputStream inputStream) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A 100 KB scratch buffer for the decoder; RGB_565 stores 2 bytes per pixel instead of 4.
		options.inTempStorage = new byte[100 * 1024];
		// With inSampleSize 2 and RGB_565, a 1000x800 image decodes to 500x400 pixels at 2 bytes
		// each, 400,000 bytes in all.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inSampleSize = 2; // width，hight设为原来的二分之一
		options.inInputShareable = true;

		Bitmap bm = null;
		// Only OutOfMemoryError is caught here, leaving bm null; other exceptions go up to
		// getBitmap's handler.
		try {
			bm = BitmapFactory.decodeStream(inputStream, null, options);
		} catch (OutOfMemoryError e) {
			Log.e("HttpUtils", "加载图片过大导致内存溢出"); // 图片过大，以至于内存溢出
		}
		return bm;
	}

	// 请求网络数据
	public static String get(String url) {
		String result = null;
		try {
			System.out.println("HttpUtils->get:" + url);
			HttpGet get = new HttpGet(url);
			HttpClient client = new DefaultHttpClient();
			// Timeouts are in milliseconds: 11 seconds to connect, 5 seconds of silence while
			// reading.
			client.getParams().setParameter("http.connection.timeout", 11000);// 连接超时
			client.getParams().setParameter("http.socket.timeout", 5000);// 读取超时
			HttpResponse response = client.execute(get);
			// The body is read whatever the status code, so an error page comes back as text just
			// like a success.
			HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity, "UTF-8");
			Log.i("HttpUtils->result：", result);
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("HttpUtils：", "请求出现异常");
			result = null;
		}
		return result;
	}

	// 访问网络(项目接口采用post请求)
	public static String post(String url, Map<String, String> params) {
		Log.i("HttpUtils->url:", url);
		String result = null; // 用来返回的字符串
		// params must not be null: the copying loop runs outside the try, so a null map throws to
		// the caller.
		List<BasicNameValuePair> paramsList = new LinkedList<BasicNameValuePair>();

		// 将参数map转变成parmasList
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String name = entry.getKey();
			String value = entry.getValue();
			paramsList.add(new BasicNameValuePair(name, value));
		}

		try {
			// 采用post请求
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(paramsList, "utf-8")); // 只需将param设置到请求中，自动会拼接成“key=value&key=value”的形式

			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post); // 1-获取状态信息
			int code = response.getStatusLine().getStatusCode();

			Log.i("HttpClient", "code:" + code);
			// A 401 leaves result null; every other status, error codes included, returns the
			// response body.
			if (code == HttpStatus.SC_UNAUTHORIZED) {
				Log.e("HttpUtils", "登录失效。。。。");
			} else {
				// 将回应的数据进行解析得到字符串（utf-8解析特殊字符，防止乱码）
				result = EntityUtils.toString(response.getEntity(), "utf-8");
				Log.e("RegResult:", result);
			}
			httpClient.getConnectionManager().shutdown();
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e("HttpUtils", "连接出现异常。。。。");
		}
		return result;
	}

	/*
	 * 得到下载的位图
	 */
	public static Bitmap getBitmap(String urlString) {
		Bitmap bm = null;
		try {
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection
					.setRequestProperty(
							"User-Agent",
							"Mozilla/5.0 (Windows NT 6.1; rv:24.0) Gecko/20100101 Firefox/24.0");
			// 判断是否成功返回
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Only HTTP 200 reaches decoding; any other code, or data BitmapFactory cannot
				// decode, gives null.
				InputStream is = connection.getInputStream();
				bm = decodeStream(is);
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("HttpUtils:", "获取图片失败");
			bm = null;
		}
		return bm;
	}

}
