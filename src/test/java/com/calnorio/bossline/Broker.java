package com.calnorio.bossline;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** Debian's mosquitto on a free loopback port. */
public class Broker {
    public final int port;
    private Process process;

    public Broker() throws IOException {
        // A free port is found by binding port 0 and releasing it for mosquitto.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
    }

    public void start() throws Exception {
        // Output is thrown away so a full pipe never stalls the broker.
        process = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Up to 100 tries of 50 ms each, about 5 s, until the port accepts connections.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IOException("mosquitto did not start on " + port);
    }

    public void stop() throws InterruptedException {
        // An ordinary shutdown, unlike kill below.
        process.destroy();
        process.waitFor();
    }

    /** Dies at once, as a lost network would look to the client: no will messages are sent. */
    public void kill() throws InterruptedException {
        process.destroyForcibly();
        process.waitFor();
    }
}
