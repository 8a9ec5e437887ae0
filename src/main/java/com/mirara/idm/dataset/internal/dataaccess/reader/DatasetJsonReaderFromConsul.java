/*
 * Reads one dataset document as a JSON string through the injected ConsulPropertiesReader and
 * parses it into a JsonNode tree for the base reader. The lookup key is built from the application
 * identifier and the dataset id. An empty value is reported as a missing dataset, and I/O or parse
 * failures are logged and rethrown as DatasetException.
 */
package com.mirara.idm.dataset.internal.dataaccess.reader;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirara.idm.dataset.internal.DatasetException;
import com.mirara.idm.dataset.internal.DatasetNotFoundException;
import com.mirara.util.consulclient.ConsulPropertiesReader;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class DatasetJsonReaderFromConsul extends DatasetJsonReader{

    private final static Logger logger = LogManager.getLogger(DatasetJsonReader.class);

    private ConsulPropertiesReader consulPropertiesReader;

    /**
     * Expands to the lookup key: application "shop" with dataset 7 yields "shop.datasets.7".
     */
    private static final String CONSUL_KEY_SUFFIX_TEMPLATE = "%s.datasets.%d";

    @Autowired
    public DatasetJsonReaderFromConsul(ConsulPropertiesReader consulPropertiesReader){
        this.consulPropertiesReader = consulPropertiesReader;
    }


    @Override
    protected JsonNode readDatasetDocument(final String applicationIdentifier, final Integer datasetId){

        try {
            consulPropertiesReader.loadValues();
            final String dataset = this.consulPropertiesReader
                    .getValueByKey(String.format(CONSUL_KEY_SUFFIX_TEMPLATE, applicationIdentifier, datasetId));

            // An empty value is treated as no dataset at all and raises DatasetNotFoundException
            // instead of being parsed.
            if (dataset.isEmpty()){
               throw new DatasetNotFoundException("Dataset document is empty for '%s' project with '%d' dataset id",
                        applicationIdentifier, datasetId);
            }

            return objectMapper.readTree(dataset);
        } catch (IOException e) {
            logger.error(e.getMessage());
            throw new DatasetException("Error during dataset file read", e);
        }
    }
}
