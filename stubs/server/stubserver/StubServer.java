package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server, which can't be had here. It listens on 127.0.0.1, http on
 * port 80 and https on port 443 (keystore.p12, for api.quakeapp.example), and answers from the
 * files of a data folder: a POST with action=get_videos or action=gallery pages through
 * videos.json or gallery.json, newest first; a GET is answered with the file named by the last
 * segment of its path.
 */
public class StubServer implements HttpHandler {

	static final char[] PASSWORD = "stubpass".toCharArray();

	/**
	 * Starts both listeners once in this JVM; a later call only points them at other data.
	 */
	public static synchronized void start(String dataDir) throws Exception {
		System.setProperty("stubserver.data", dataDir);
		if (System.getProperty("stubserver.started") != null)
			return;
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/server/keystore.p12")) {
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", new StubServer());
			server.start();
		}
		System.setProperty("stubserver.started", "true");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File data = new File(System.getProperty("stubserver.data"));
		int status = 200;
		byte[] body;
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				body = query(data, new String(exchange.getRequestBody().readAllBytes(),
						StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			} else {
				String path = exchange.getRequestURI().getPath();
				body = Files.readAllBytes(new File(data, path.substring(path.lastIndexOf('/') + 1)).toPath());
			}
		} catch (Exception e) {
			status = 404;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String query(File data, String form) throws Exception {
		Map<String, String> params = new HashMap<>();
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String file = "get_videos".equals(params.get("action")) ? "videos.json" : "gallery.json";
		JSONArray rows = new JSONArray(new String(Files.readAllBytes(new File(data, file).toPath()),
				StandardCharsets.UTF_8));
		List<JSONObject> sorted = new ArrayList<>();
		for (int i = 0; i < rows.length(); i++)
			sorted.add(rows.getJSONObject(i));
		sorted.sort(Comparator.comparing((JSONObject row) -> row.optString("published_date"))
				.thenComparingInt(row -> row.optInt("id")).reversed());
		int start = Integer.parseInt(params.get("start"));
		int end = Math.min(sorted.size(), start + Integer.parseInt(params.get("limit")));
		JSONArray page = new JSONArray();
		for (int i = start; i < end; i++)
			page.put(sorted.get(i));
		return new JSONObject().put("data", page).toString();
	}
}
