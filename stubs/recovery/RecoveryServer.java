/*
 * Stand-in for the password-recovery server that ForgotPasword posts to
 * (https://api.example/forget_password_api/forgot_password.php), which can't be had here.
 * It stands for api.example behind the JVM's https.proxyHost/https.proxyPort: it answers the
 * client's CONNECT itself and serves the TLS inside with a key and certificate for api.example
 * that keytool makes at start, kept beside the outbox as <outbox>.p12 (password "recovery");
 * tls() trusts that certificate.
 * A POST with the form field "email" makes a one-time code, mails it by appending
 * "<email> <code>" to the outbox file, and answers {"status":"1","otp":<code>}; a request with no
 * e-mail answers {"status":"0"} and mails nothing. Plain JDK classes; it listens on 127.0.0.1.
 * Start: java -cp target/classes recovery.RecoveryServer <port> [outbox file, outbox.txt]
 */
package recovery;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class RecoveryServer {
    private static final String HOST = "api.example";
    private final SecureRandom random = new SecureRandom();
    private final Path outbox;
    private final SSLContext tls;
    private final ServerSocket socket;

    private RecoveryServer(int port, Path outbox) throws Exception {
        this.outbox = outbox;
        this.tls = tlsFor(Paths.get(outbox + ".p12"));
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static RecoveryServer start(int port, Path outbox) throws Exception {
        RecoveryServer server = new RecoveryServer(port, outbox);
        Thread thread = new Thread(server::serve, "recovery-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public SSLContext tls() {
        return tls;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                // A real HTTPS proxy would open a tunnel to the named host and pass bytes through.
                // Here the CONNECT is answered with 200 and the TLS session ends in this class, so
                // the client is really talking to this server. A first request of any other kind
                // gets the connection closed with no reply.
                if (head(client.getInputStream()).startsWith("CONNECT " + HOST + ":443 ")) {
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                    try (Socket secure = tls.getSocketFactory().createSocket(client, null, true)) {
                        answer(secure.getInputStream(), secure.getOutputStream());
                    }
                }
            } catch (IOException e) {
                // a closed server socket ends the loop; a failed exchange ends only itself
            }
        }
    }

    private void answer(InputStream in, OutputStream out) throws IOException {
        String head = head(in);
        int length = 0;
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        String email = "";
        for (String field : new String(in.readNBytes(length), StandardCharsets.UTF_8).split("&")) {
            if (field.startsWith("email=")) {
                email = URLDecoder.decode(field.substring(6), StandardCharsets.UTF_8);
            }
        }
        String status = "200 OK";
        String answer = "{\"status\":\"0\"}";
        if (!head.startsWith("POST /forget_password_api/forgot_password.php ")) {
            status = "404 Not Found";
            answer = "";
        } else if (!email.isEmpty()) {
            int otp = 100000 + random.nextInt(900000);
            Files.write(outbox, (email + " " + otp + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            answer = "{\"status\":\"1\",\"otp\":" + otp + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** Reads a request's line and headers, up to and with the blank line. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (head.indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1) {
            head.append((char) c);
        }
        return head.toString();
    }

    /** Has keytool make a self-signed key for api.example, and serves and trusts it. */
    private static SSLContext tlsFor(Path store) throws Exception {
        char[] password = "recovery".toCharArray();
        Files.deleteIfExists(store);
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-alias", HOST,
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", new String(password)).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make " + store);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    public static void main(String[] args) throws Exception {
        Path outbox = Paths.get(args.length > 1 ? args[1] : "outbox.txt");
        RecoveryServer server = new RecoveryServer(Integer.parseInt(args[0]), outbox);
        System.out.println("recovery server on 127.0.0.1:" + server.port() + ", outbox " + outbox.toAbsolutePath());
        server.serve();
    }
}
