package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the SDK's push server (outside service; the app's Constants.URL
 * is never called here): answers POST .../PushServlet?action=getPush with the
 * push message (an ApplicationMsg JSON) read from a file, "{base}" in it replaced
 * by this server's own http://127.0.0.1:port, and serves any other GET path as a
 * file of a folder (icons, big images, apks), 404 when missing.
 * Start: java -cp target/classes pushserver.PushServer <port> <message.json> <folder>
 * Sample data: stubs/pushdata (push.json, placeholder icons, big image, apk).
 * Online config getenpath/getcnpath = getPushPath().
 */
public class PushServer {
	private final HttpServer server;
	private final byte[] message;
	private final File folder;

	/** Starts serving on 127.0.0.1:port (0 = any free port). */
	public PushServer(int port, String messageFile, String folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		this.folder = new File(folder);
		message = new String(Files.readAllBytes(new File(messageFile).toPath()), StandardCharsets.UTF_8)
				.replace("{base}", getBase()).getBytes(StandardCharsets.UTF_8);
		server.createContext("/", this::handle);
		server.start();
	}

	public String getBase() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The value for online config getenpath/getcnpath (the app appends the action). */
	public String getPushPath() {
		return getBase() + "/wallpaperMarket/PushServlet?action=";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		while (in.read() != -1) {
		}
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		if ("POST".equals(ex.getRequestMethod())) {
			if (path.endsWith("/PushServlet") && "action=getPush".equals(ex.getRequestURI().getQuery())) {
				body = message;
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
		} else if ("GET".equals(ex.getRequestMethod())) {
			File file = new File(folder, path);
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
				String type = URLConnection.guessContentTypeFromName(file.getName());
				ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
			}
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
		ex.close();
	}

	public static void main(String[] args) throws IOException {
		PushServer s = new PushServer(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("push server: getenpath = " + s.getPushPath());
	}
}
