// Stand-in for the local P2P playback engine (not available): a small loopback HTTP server on a
// ServerSocket. GET /vod?url=U&ck=C streams U (the backend's media, the Range header passed on) as
// the engine would; with &type=N (1 add, 2 download, 10 drop the link) it records the command and
// answers {"code":200}, a download also with its stream ("resource") and whether U answers ("status").
package com.vod.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalVodServer {
    private static ServerSocket socket;
    /** The commands received ("type url"), latest last. */
    public static final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    /** Starts the server (once) on the first free port from 7000; answers its port (0 if none is free). */
    public static synchronized int start() {
        for (int port = 7000; socket == null && port < 7100; port++) {
            try {
                socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
                Thread accept = new Thread(LocalVodServer::accept, "local-vod-server");
                accept.setDaemon(true);
                accept.start();
            } catch (IOException busy) {
                // next port
            }
        }
        return socket == null ? 0 : socket.getLocalPort();
    }

    private static void accept() {
        while (true) {
            try {
                Socket client = socket.accept();
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket c = client; OutputStream out = c.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String target = in.readLine().split(" ")[1];
            String range = null;
            for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                if (line.toLowerCase().startsWith("range:")) range = line.substring(6).trim();
            }
            Map<String, String> q = new HashMap<>();
            for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            if (q.containsKey("type")) {
                commands.add(q.get("type") + " " + q.get("url"));
                String answer = "{\"code\":200";
                // a download answers its stream and whether its source answers (status 1) or not (0)
                if ("2".equals(q.get("type"))) {
                    HttpURLConnection source = (HttpURLConnection) new URL(q.get("url")).openConnection();
                    answer += ",\"resource\":\"stream-" + Integer.toHexString(q.get("url").hashCode()) + "\",\"status\":" + (source.getResponseCode() < 400 ? 1 : 0);
                    source.disconnect();
                }
                byte[] body = (answer + "}").getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                return;
            }
            HttpURLConnection up = (HttpURLConnection) new URL(q.get("url")).openConnection();
            if (range != null) up.setRequestProperty("Range", range);
            int code = up.getResponseCode();
            StringBuilder head = new StringBuilder("HTTP/1.1 " + code + " " + up.getResponseMessage() + "\r\nConnection: close\r\n");
            for (String h : new String[]{"Content-Type", "Content-Length", "Content-Range", "Accept-Ranges"}) {
                if (up.getHeaderField(h) != null) head.append(h).append(": ").append(up.getHeaderField(h)).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            try (InputStream body = code < 400 ? up.getInputStream() : up.getErrorStream()) {
                byte[] buf = new byte[8192];
                for (int n; body != null && (n = body.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // the player closed the connection, or a bad request: nothing to answer
        }
    }
}
