/*
 * Stand-in for the password-recovery server that ForgotPasword posts to
 * (http://api.example/forget_password_api/forgot_password.php), which can't be had here.
 * A POST with the form field "email" makes a one-time code, mails it by appending
 * "<email> <code>" to the outbox file, and answers {"status":"1","otp":<code>}; a request with no
 * e-mail answers {"status":"0"} and mails nothing. Plain JDK classes; it listens on 127.0.0.1.
 * Start: java -cp target/classes recovery.RecoveryServer <port> [outbox file, outbox.txt]
 */
package recovery;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;

public final class RecoveryServer {

    public static HttpServer start(int port, Path outbox) throws IOException {
        SecureRandom random = new SecureRandom();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/forget_password_api/forgot_password.php", exchange -> {
            String email = "";
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : body.split("&")) {
                if (field.startsWith("email=")) {
                    email = URLDecoder.decode(field.substring(6), StandardCharsets.UTF_8);
                }
            }
            String answer = "{\"status\":\"0\"}";
            if (exchange.getRequestMethod().equals("POST") && !email.isEmpty()) {
                int otp = 100000 + random.nextInt(900000);
                Files.write(outbox, (email + " " + otp + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                answer = "{\"status\":\"1\",\"otp\":" + otp + "}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path outbox = Paths.get(args.length > 1 ? args[1] : "outbox.txt");
        start(Integer.parseInt(args[0]), outbox);
        System.out.println("recovery server on 127.0.0.1:" + args[0] + ", outbox " + outbox.toAbsolutePath());
    }
}
