/*
 * Keeps every posted score in one list that both handlers share, guarded by synchronizing on it.
 * post stamps each entry with the server's current date. get copies the entries for the requested
 * game, sorts the copy and builds both lists from it, so daily is total filtered to today's date.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's ranking server (a game's server is not rebuilt here): a plain
 * in-memory server on 127.0.0.1:3000 that speaks HttpRanking's protocol. POST /post with the
 * form fields name, score_data, uuid and game_id stores a score; GET /get/{game_id} lists that
 * game's scores best first, ascending when the path ends in /1 and else descending, all time
 * under "total" and today's under "daily".
 */
public final class RankingServer {
	public static final int PORT = 3000;

	private final HttpServer server;
	private final List<Map<String, String>> scores = new ArrayList<Map<String, String>>();

	public RankingServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/post", this::post);
		server.createContext("/get/", this::get);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void post(HttpExchange exchange) throws IOException {
		Map<String, String> score = new HashMap<String, String>();
		try (InputStream in = exchange.getRequestBody()) {
			for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					score.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
		}
		if (!"POST".equals(exchange.getRequestMethod()) || !score.containsKey("name")
				|| !isNumber(score.get("score_data")) || !isNumber(score.get("game_id"))) {
			answer(exchange, 400, "bad request");
			return;
		}
		score.put("day", LocalDate.now().toString());
		synchronized (scores) {
			scores.add(score);
		}
		answer(exchange, 200, "ok");
	}

	private void get(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		if (path.length < 3 || !isNumber(path[2])) {
			answer(exchange, 404, "not found");
			return;
		}
		Comparator<Map<String, String>> order = Comparator.comparingLong(s -> Long.parseLong(s.get("score_data")));
		if (path.length < 4 || !path[3].equals("1")) {
			order = order.reversed();
		}
		List<Map<String, String>> game = new ArrayList<Map<String, String>>();
		synchronized (scores) {
			for (Map<String, String> s : scores) {
				if (s.get("game_id").equals(path[2])) {
					game.add(s);
				}
			}
		}
		game.sort(order);
		try {
			JSONArray total = new JSONArray();
			JSONArray daily = new JSONArray();
			for (Map<String, String> s : game) {
				JSONObject row = new JSONObject().put("name", s.get("name")).put("score_data", s.get("score_data"));
				total.put(row);
				if (s.get("day").equals(LocalDate.now().toString())) {
					daily.put(row);
				}
			}
			answer(exchange, 200, new JSONObject().put("total", new JSONObject().put("list", total))
					.put("daily", new JSONObject().put("list", daily)).toString());
		} catch (JSONException e) {
			answer(exchange, 500, e.toString());
		}
	}

	private static boolean isNumber(String s) {
		return s != null && s.matches("-?\\d+");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
