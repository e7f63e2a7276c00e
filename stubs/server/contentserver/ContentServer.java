/*
 * Stand-in for the app's content server (the maker's, not to be had here), written from the app's
 * callers. It serves, on 127.0.0.1 at a free port:
 *   /Service/{Table}_GetData   the JSON array of that table's rows, from data/{Table}.json
 *   /Service/CheckLogin, RegisterByAndroid, ModifyPassWord, Feedback
 *                              {"d":"Suc"|"Err","ret":message}, against users and messages it keeps
 *   /App/...                   the update file that UpdateHelper reads and the APK that it names
 *   /Images/...                the pictures that the rows name
 * "${server}" in a served text file stands for this server's own address.
 */
package contentserver;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {
	private final File dataDir;
	private final HttpServer server;
	private final Map<String, String> users = new HashMap<String, String>();
	private final List<String[]> feedback = new ArrayList<String[]>();

	/** Serves the files of stubs/server/data. */
	public ContentServer() throws IOException {
		this(new File("stubs/server/data"));
	}

	public ContentServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Service/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				service(exchange);
			}
		});
		HttpHandler files = new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				file(exchange, exchange.getRequestURI().getPath().substring(1));
			}
		};
		server.createContext("/App/", files);
		server.createContext("/Images/", files);
		server.start();
	}

	/** This server's address, e.g. http://127.0.0.1:40123 */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The address that Global.SERVER_URL takes. */
	public String getServiceUrl() {
		return getUrl() + "/Service/";
	}

	public void stop() {
		server.stop(0);
	}

	private void service(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring("/Service/".length());
		Map<String, String> form = readForm(exchange);
		if (method.endsWith("_GetData")) {
			file(exchange, method.substring(0, method.length() - "_GetData".length()) + ".json");
			return;
		}
		String phone = form.get("PhoneNumber");
		String password = form.get("Password");
		String reply;
		if ("CheckLogin".equals(method)) {
			reply = password != null && password.equals(users.get(phone))
					? answer("Suc", "登录成功") : answer("Err", "手机号或密码错误");
		} else if ("RegisterByAndroid".equals(method)) {
			if (isEmpty(phone) || isEmpty(password)) {
				reply = answer("Err", "手机号和密码不能为空");
			} else if (users.containsKey(phone)) {
				reply = answer("Err", "该手机号已注册");
			} else {
				users.put(phone, password);
				reply = answer("Suc", "注册成功");
			}
		} else if ("ModifyPassWord".equals(method)) {
			if (!users.containsKey(phone)) {
				reply = answer("Err", "该手机号未注册");
			} else if (isEmpty(password)) {
				reply = answer("Err", "新密码不能为空");
			} else {
				users.put(phone, password);
				reply = answer("Suc", "密码修改成功");
			}
		} else if ("Feedback".equals(method)) {
			String contact = form.get("Contact");
			String contents = form.get("Contents");
			if (isEmpty(phone) || isEmpty(contact) || isEmpty(contents)) {
				reply = answer("Err", "反馈信息不完整");
			} else {
				feedback.add(new String[] { phone, contact, contents });
				reply = answer("Suc", "反馈已收到，谢谢您的意见");
			}
		} else {
			send(exchange, 404, new byte[0]);
			return;
		}
		send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
	}

	/** Sends a data file; a text file with this server's address put in for "${server}". */
	private void file(HttpExchange exchange, String name) throws IOException {
		File file = new File(dataDir, name);
		if (name.contains("..") || !file.isFile()) {
			send(exchange, 404, new byte[0]);
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		if (name.endsWith(".json") || name.endsWith(".js")) {
			body = new String(body, StandardCharsets.UTF_8).replace("${server}", getUrl())
					.getBytes(StandardCharsets.UTF_8);
		} else {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		}
		send(exchange, 200, body);
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		byte[] body = exchange.getRequestBody().readAllBytes();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String answer(String flag, String message) {
		return "{\"d\":\"" + flag + "\",\"ret\":\"" + message + "\"}";
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
