/*
 * Stand-in for the article API at assistant-api.example, which can't be had here: a small HTTP server
 * on 127.0.0.1 port 80 that answers index.php?m=Article&a=lists from the data file stubs/articles.tsv
 * and serves the pictures in stubs/pic/. The JVM reaches it under the code's host name through
 * -Djdk.net.hosts.file=stubs/hosts. Paths are relative to the project's root.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleApiServer {
	private static HttpServer server;
	private static List<String> articles;

	public static void start() throws IOException {
		articles = Files.readAllLines(new File("stubs/articles.tsv").toPath(), StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/index.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					send(exchange, "application/json; charset=utf-8", lists(exchange).toString().getBytes(StandardCharsets.UTF_8));
				} catch (JSONException e) {
					throw new IOException(e);
				}
			}
		});
		server.createContext("/pic/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File picture = new File("stubs/pic", new File(exchange.getRequestURI().getPath()).getName());
				if (picture.isFile()) {
					send(exchange, "image/png", Files.readAllBytes(picture.toPath()));
				} else {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
				}
			}
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}

	/** typeid filters (0: all), keyword matches titles, page and pageSize cut the list. */
	private static JSONObject lists(HttpExchange exchange) throws IOException, JSONException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		int typeid = Integer.parseInt(value(query, "typeid", "0"));
		String keyword = value(query, "keyword", "");
		int page = Integer.parseInt(value(query, "page", "1"));
		int pageSize = Integer.parseInt(value(query, "pageSize", "20"));
		String pictures = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pic/";
		JSONArray data = new JSONArray();
		int matched = 0;
		for (String line : articles) {
			String[] article = line.split("\t");
			if (line.startsWith("#") || (typeid != 0 && typeid != Integer.parseInt(article[1]))
					|| !article[2].contains(keyword)) {
				continue;
			}
			if (matched / pageSize == page - 1) {
				data.put(new JSONObject().put("aid", Integer.parseInt(article[0])).put("title", article[2])
						.put("litpic", pictures + article[3]));
			}
			matched++;
		}
		return new JSONObject().put("next", matched > page * pageSize).put("data", data);
	}

	private static Map<String, String> query(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static String value(Map<String, String> query, String name, String otherwise) {
		return query.containsKey(name) ? query.get(name) : otherwise;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
