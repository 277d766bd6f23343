/*
 * Stand-in for the ad service. This is not the real ad server: it plays its part for AdView
 * (com.cysavan.android.ads) on this machine, bound to loopback only.
 *
 * At the path of AdProtocal.AD_SERVER_URL ("/ad/") it answers AdRequestData's queries (t = 1 first
 * request, t = 0 later ones) with the JSON that AdResponseData reads, handing out the ad types in
 * turn: text, picture (PNG), animation (GIF), picture and text (BMP). AdSendResultData's queries
 * (t = 2 and up) are recorded in memory; read them with results() or GET /results.
 * The images are small solid placeholders made at start-up. Their URLs name the host ads.example,
 * like AD_SERVER_URL; run the app's JVM with -Djdk.net.hosts.file=stubs/hosts so that
 * name points at this machine.
 *
 * It speaks HTTPS with the key in the key store that -Djavax.net.ssl.trustStore names (password
 * -Djavax.net.ssl.trustStorePassword); the app's JVM trusts that same store. The build makes it
 * (target/adserver.p12, a self-signed key for ads.example) and the tests run with it.
 *
 * Run: java -Djavax.net.ssl.trustStore=target/adserver.p12 -Djavax.net.ssl.trustStorePassword=adserver
 *      stubs/adserver/AdServer.java [port]   (or -Dadserver.port=N; default 443)
 * -Dadserver.interval=N sets the "interval" (seconds between ads) it sends; default 45.
 * Tests: AdServer.start(port) ... AdServer.stop()
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdServer {

	// AdProtocal's response types, in the order they are handed out
	static final int TYPE_TEXT = 3;
	static final int TYPE_PICTURE = 1;
	static final int TYPE_ANIMATION = 2;
	static final int TYPE_PICTURE_TEXT = 4;
	static final int[] ROTATION = { TYPE_TEXT, TYPE_PICTURE, TYPE_ANIMATION, TYPE_PICTURE_TEXT };

	// seconds between ads, sent as "interval" (AdView reschedules its timer by it); tests may set it
	public static int interval = Integer.getInteger("adserver.interval", 45);

	static HttpsServer server;
	static String base;
	static int served;
	static int sessions;
	static final Map<String, String> sids = new HashMap<String, String>();
	static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	static final Map<String, String> imageTypes = new HashMap<String, String>();
	/** The query strings of the results sent so far. */
	static final List<String> results = new ArrayList<String>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("adserver.port", 443);
		start(port);
		System.out.println("stand-in ad server on 127.0.0.1:" + server.getAddress().getPort() + ", ads as " + base + "/ad/");
	}

	public static synchronized void start(int port) throws IOException {
		makeImages();
		served = 0;
		sessions = 0;
		sids.clear();
		synchronized (results) {
			results.clear();
		}
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		int p = server.getAddress().getPort();
		base = "https://ads.example" + (p == 443 ? "" : ":" + p);
		server.createContext("/ad/", AdServer::handleAd);
		server.createContext("/results", AdServer::handleResults);
		server.start();
	}

	/** A TLS context with the key of the store named by javax.net.ssl.trustStore. */
	static SSLContext tls() throws IOException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			return tls;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	public static void stop() {
		HttpsServer stopping;
		// The server is stopped outside the class lock: stop waits for a request in hand, and that
		// request may be waiting for the lock in adJson.
		synchronized (AdServer.class) {
			stopping = server;
			server = null;
		}
		if (stopping != null) {
			stopping.stop(0);
		}
	}

	/** The results sent so far, one map of query keys (t, v, s, uid, id, sid, aid) each. */
	public static List<Map<String, String>> results() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		synchronized (results) {
			for (String r : results) {
				list.add(parse(r));
			}
		}
		return list;
	}

	static void handleAd(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/ad/img/")) {
			String name = path.substring("/ad/img/".length());
			byte[] img = images.get(name);
			if (img == null) {
				send(ex, 404, "text/plain", "no such image\n".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, imageTypes.get(name), img);
			}
			return;
		}
		if (!path.equals("/ad/")) {
			send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> q = parse(query);
		int t;
		try {
			t = Integer.parseInt(q.get("t"));
		} catch (NumberFormatException e) {
			send(ex, 400, "text/plain", "missing t\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (t >= 2) {
			// AdSendResultData: t is the result (2 presented, or 4|2 plus the action bits)
			synchronized (results) {
				results.add(query);
			}
			System.out.println("result " + query);
			send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		// AdRequestData: t = 1 on the first request, 0 afterwards
		String uid = q.get("uid");
		if (uid == null || q.get("id") == null) {
			send(ex, 400, "text/plain", "missing uid or id\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, "application/json", adJson(t, uid).getBytes(StandardCharsets.UTF_8));
	}

	static void handleResults(HttpExchange ex) throws IOException {
		StringBuilder sb = new StringBuilder();
		synchronized (results) {
			for (String r : results) {
				sb.append(r).append('\n');
			}
		}
		send(ex, 200, "text/plain", sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	static synchronized String adJson(int t, String uid) {
		String sid = sids.get(uid);
		if (sid == null || t == 1) {
			sid = "s" + (++sessions);
			sids.put(uid, sid);
		}
		int n = served++;
		int type = ROTATION[n % ROTATION.length];
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("v", 1);
		m.put("type", type);
		m.put("uid", uid);
		m.put("sid", sid);
		m.put("aid", "a" + (n + 1));
		m.put("interval", interval);
		m.put("ad-tail", "stand-in ads");
		switch (type) {
		case TYPE_TEXT:
			m.put("ad-title", "Text ad " + (n + 1) + " from the stand-in ad server");
			addedValue(m);
			break;
		case TYPE_PICTURE:
			m.put("ad-img", base + "/ad/img/picture.png");
			break;
		case TYPE_ANIMATION:
			m.put("ad-img", base + "/ad/img/animation.gif");
			break;
		case TYPE_PICTURE_TEXT:
			// BMP: AdResponseData turns a png/gif/jpeg content type into the picture/animation type
			m.put("ad-img", base + "/ad/img/icon.bmp");
			m.put("ad-title", "Picture and text ad " + (n + 1));
			addedValue(m);
			break;
		}
		return json(m);
	}

	static void addedValue(Map<String, Object> m) {
		m.put("ad-txt", "Stand-in advertiser: call, visit, save, listen or text");
		m.put("ad-ext", 1 | 2 | 4 | 8 | 16);
		m.put("ext-phone", "5550100");
		m.put("ext-url", base + "/ad/site");
		m.put("ext-pim", "Stand-in Advertiser");
		m.put("ext-snd", base + "/ad/sound.mp3");
		m.put("ext-sms", "Hello from the stand-in ad");
		m.put("ext-img", base + "/ad/img/header.png");
	}

	static String json(Map<String, Object> m) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> e : m.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(quote(e.getKey())).append(':');
			Object v = e.getValue();
			sb.append(v instanceof String ? quote((String) v) : String.valueOf(v));
		}
		return sb.append('}').toString();
	}

	static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	static Map<String, String> parse(String query) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (query == null) {
			return q;
		}
		for (String kv : query.split("&")) {
			if (kv.isEmpty()) {
				continue;
			}
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i);
			String v = i < 0 ? "" : kv.substring(i + 1);
			q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return q;
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
		ex.close();
	}

	static void makeImages() throws IOException {
		put("picture.png", "image/png", encode(solid(300, 40, new Color(0x2060c0)), "png"));
		put("header.png", "image/png", encode(solid(240, 80, new Color(0x8040a0)), "png"));
		put("icon.bmp", "image/bmp", encode(solid(20, 20, new Color(0xe08020)), "bmp"));
		put("animation.gif", "image/gif", gif(new Color(0xc02020), new Color(0x20a040)));
	}

	static void put(String name, String type, byte[] data) {
		images.put(name, data);
		imageTypes.put(name, type);
	}

	static BufferedImage solid(int w, int h, Color c) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return img;
	}

	static byte[] encode(BufferedImage img, String format) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}

	/** A looping two-frame GIF, 300x40, one solid colour per frame, half a second each. */
	static byte[] gif(Color... colours) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
			writer.setOutput(ios);
			writer.prepareWriteSequence(null);
			boolean first = true;
			for (Color c : colours) {
				BufferedImage img = solid(300, 40, c);
				IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(img), null);
				String fmt = meta.getNativeMetadataFormatName();
				IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(fmt);
				IIOMetadataNode gce = new IIOMetadataNode("GraphicControlExtension");
				gce.setAttribute("disposalMethod", "none");
				gce.setAttribute("userInputFlag", "FALSE");
				gce.setAttribute("transparentColorFlag", "FALSE");
				gce.setAttribute("delayTime", "50");
				gce.setAttribute("transparentColorIndex", "0");
				root.appendChild(gce);
				if (first) {
					IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
					IIOMetadataNode app = new IIOMetadataNode("ApplicationExtension");
					app.setAttribute("applicationID", "NETSCAPE");
					app.setAttribute("authenticationCode", "2.0");
					app.setUserObject(new byte[] { 1, 0, 0 });
					apps.appendChild(app);
					root.appendChild(apps);
					first = false;
				}
				meta.setFromTree(fmt, root);
				writer.writeToSequence(new IIOImage(img, null, meta), null);
			}
			writer.endWriteSequence();
		}
		writer.dispose();
		return out.toByteArray();
	}
}
