package com.mirara.idm.dataset.internal.dataaccess.reader;

import static com.mirara.idm.dataset.ServiceTestSupport.document;
import static com.mirara.idm.dataset.ServiceTestSupport.readDataset;

import com.mirara.idm.dataset.internal.DatasetException;
import com.mirara.idm.dataset.internal.DatasetNotFoundException;

import org.junit.Test;

public class DatasetJsonReaderTest {

    @Test(expected = DatasetException.class)
    public void referenceToUnknownPathIdFails() throws Exception {
        readDataset(document().replace("\"unGroupedPathIds\": [1, 11]", "\"unGroupedPathIds\": [1, 99]"));
    }

    @Test(expected = DatasetNotFoundException.class)
    public void emptyDocumentIsNotFound() {
        readDataset("");
    }
}
