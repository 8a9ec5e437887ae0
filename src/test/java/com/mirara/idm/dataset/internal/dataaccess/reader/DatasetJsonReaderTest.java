/*
 * Tests DatasetJsonReader in three cases. A reference to an unknown path id in unGroupedPathIds is
 * rejected. An empty document is reported as not found. A document packed in a jar on the class
 * path is read by the class path reader, which runs in a child JVM whose class path adds the jar.
 */
package com.mirara.idm.dataset.internal.dataaccess.reader;

import static com.mirara.idm.dataset.ServiceTestSupport.document;
import static com.mirara.idm.dataset.ServiceTestSupport.readDataset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.io.CharStreams;
import com.mirara.idm.dataset.internal.DatasetException;
import com.mirara.idm.dataset.internal.DatasetNotFoundException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

public class DatasetJsonReaderTest {

    @Test(expected = DatasetException.class)
    public void referenceToUnknownPathIdFails() throws Exception {
        // 99 is not a path id of the test document, so reading must fail with DatasetException.
        readDataset(document().replace("\"unGroupedPathIds\": [1, 11]", "\"unGroupedPathIds\": [1, 99]"));
    }

    @Test(expected = DatasetNotFoundException.class)
    public void emptyDocumentIsNotFound() {
        readDataset("");
    }

    @Test
    public void documentInsideAnArchiveOnTheClassPathIsRead() throws Exception {
        File archive = File.createTempFile("datasets", ".jar");
        archive.deleteOnExit();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(archive))) {
            // The entry name is the path that read("bgd", 5) must find on the class path.
            jar.putNextEntry(new JarEntry("dataset/bgd/5/dataset.json"));
            jar.write(document().getBytes(StandardCharsets.UTF_8));
        }
        // The jar is already closed at this point, so its directory is written before the child
        // JVM opens it. The child reuses this JVM's class path plus the jar and runs
        // ArchiveReader.
        Process reader = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path") + File.pathSeparator + archive, ArchiveReader.class.getName())
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe. Because
        // stderr is merged into it, a stack trace shows in the assertion messages.
        String output = CharStreams.toString(new InputStreamReader(reader.getInputStream(), StandardCharsets.UTF_8));

        assertEquals(output, 0, reader.waitFor());
        assertTrue(output, output.contains("measure paths [10, 11]"));
    }

    /**
     * Reads dataset 5 of bgd with the class path reader, in a JVM whose class path holds the archive.
     */
    public static class ArchiveReader {
        public static void main(String[] args) {
            // Prints the measure path ids, which the parent test looks for in the output.
            System.out.print("measure paths " + new DatasetJsonReader().read("bgd", 5).getMeasurePaths().keySet());
        }
    }
}
