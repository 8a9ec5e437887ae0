/*
 * Checks that, given a zipkin.url, the service posts request spans there. A JDK HttpServer on a
 * loopback port puts each request's URI and body into a queue. The service is started with
 * zipkin.url pointing at it and one view is requested. The test then waits for a post that
 * mentions that view's path.
 */
package com.mirara.idm.dataset;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThat;
import static org.hamcrest.Matchers.containsString;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ZipkinTraceTest {

    @Test
    public void requestSpansGoToTheCollectorAtZipkinUrl() throws Exception {
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        // Port 0 lets the operating system pick a free port, and a backlog of 0 uses the system
        // default.
        HttpServer collector = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        collector.createContext("/", exchange -> {
            posts.add(exchange.getRequestURI() + " " + new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // A length of -1 tells the JDK server that the response has no body.
            exchange.sendResponseHeaders(202, -1);
            exchange.close();
        });
        collector.start();
        // startService returns at once if the service already runs, so this zipkin.url only
        // applies when this is the first start in the JVM.
        ServiceTestSupport.startService("--zipkin.url=http://127.0.0.1:" + collector.getAddress().getPort() + "/");

        ServiceTestSupport.view("1", "schema-type");

        // Spans may be sent after the response, so the test waits up to 30 seconds. poll returns
        // null on timeout, which fails the next assertion.
        String post = posts.poll(30, TimeUnit.SECONDS);
        assertNotNull(post);
        assertThat(post, containsString("/bgd/dataset/1/schema-type"));
    }
}
