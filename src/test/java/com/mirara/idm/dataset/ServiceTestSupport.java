package com.mirara.idm.dataset;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ecwid.consul.v1.ConsulClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.internal.dataaccess.reader.DatasetJsonReaderFromConsul;
import com.mirara.util.consulclient.ConsulPropertiesReader;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import standin.ConsulStandIn;

/**
 * Starts, once a JVM, the Consul stand-in holding the tests' document (src/test/resources/dataset.json) as
 * dataset 1 of application bgd, then the service through its main method. The tests' stand-in data
 * (src/test/resources/application.yml): user 1 may see everything, user 2 is denied PRODUCT.
 */
public abstract class ServiceTestSupport {

    protected static final String DATASET_KEY =
            "environment/dev/services/configs/dataset-service/versions/v1/projects/bgd/datasets/1";

    private static final Map<String, String> PASSWORDS = ImmutableMap.of("1", "one", "2", "two");

    protected static ConsulClient consul;

    private static String baseUrl;

    @BeforeClass
    public static void startServiceOnce() throws IOException {
        startService();
    }

    protected static void startService(final String... arguments) throws IOException {
        if (baseUrl != null) {
            return;
        }
        int consulPort = ConsulStandIn.start(0).getAddress().getPort();
        consul = new ConsulClient("localhost", consulPort);
        consul.setKVValue(DATASET_KEY, document());
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        DatasetServiceApplication.main(Stream.concat(Stream.of("--server.port=" + port, "--consul.port=" + consulPort),
                Stream.of(arguments)).toArray(String[]::new));
        baseUrl = "http://127.0.0.1:" + port;
    }

    protected static ResponseEntity<String> get(final String user, final String password, final String path) {
        return new TestRestTemplate(user, password).getForEntity(baseUrl + path, String.class);
    }

    /**
     * @return the body of a view of dataset 1 of bgd, read by the user, which must answer 200
     */
    protected static JsonNode view(final String user, final String view) throws IOException {
        ResponseEntity<String> response = get(user, PASSWORDS.get(user), "/bgd/dataset/1/" + view);
        assertEquals(response.getBody(), HttpStatus.OK, response.getStatusCode());
        return new ObjectMapper().readTree(response.getBody());
    }

    /**
     * @return the path ids that key a view's map
     */
    public static Set<String> ids(final JsonNode paths) {
        return ImmutableSet.copyOf(paths.fieldNames());
    }

    public static Set<String> ids(final String... ids) {
        return ImmutableSet.copyOf(ids);
    }

    public static String document() throws IOException {
        return Resources.toString(Resources.getResource("dataset.json"), StandardCharsets.UTF_8);
    }

    /**
     * @return the dataset that the service's reader makes of the document, as dataset 1 of bgd
     */
    public static Dataset readDataset(final String document) {
        ConsulPropertiesReader consulPropertiesReader = mock(ConsulPropertiesReader.class);
        when(consulPropertiesReader.getValueByKey("bgd.datasets.1")).thenReturn(document);
        return new DatasetJsonReaderFromConsul(consulPropertiesReader).read("bgd", 1);
    }
}
