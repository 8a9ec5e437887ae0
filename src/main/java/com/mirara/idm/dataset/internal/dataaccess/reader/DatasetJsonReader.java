/*
 * Loads one dataset definition from a JSON resource on the classpath and turns it into a Dataset.
 * read empties the reader's collections, parses the resource into a tree, and then hands each
 * top-level field to its own handler. Each handler deserializes its elements with the shared
 * ObjectMapper and fills the instance maps and sets, which the builder finally receives. Later
 * handlers resolve ids against maps that earlier ones filled, so the insertion order of the
 * handler map is a precondition: plain paths first, then the root, filtered and expression paths,
 * and last the id lists that refer back to them. Any failed lookup or parse ends the read with an
 * exception.
 */
package com.mirara.idm.dataset.internal.dataaccess.reader;

import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.CATEGORY_EXPRESSION_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.CATEGORY_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.DELETED_CATEGORY_PATH_IDS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.DELETED_MEASURE_PATH_IDS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.FILTERED_MEASURE_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.FORBIDDEN_CATEGORY_PATH_IDS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.FORBIDDEN_MEASURE_PATH_IDS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.GEOLOCATION_CATEGORY_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.LOCATION_CATEGORY_PATH_IDS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.MEASURE_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.PARAMETRIC_MEASURE_EXPRESSION_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.PATH_GROUPS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.RECURSIVE_MEASURE_EXPRESSION_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.REGULAR_MEASURE_EXPRESSION_PATHS;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.ROOT_CATEGORY_PATH_ID;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.SCHEMA_TYPE;
import static com.mirara.idm.dataset.internal.dataaccess.reader.JsonDocumentFields.UN_GROUPED_PATH_IDS;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.ByteStreams;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.api.SchemaType;
import com.mirara.idm.dataset.api.dto.CategoryExpressionPathDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDetailDto;
import com.mirara.idm.dataset.api.dto.CategoryPathDto;
import com.mirara.idm.dataset.api.dto.FilteredMeasurePathDto;
import com.mirara.idm.dataset.api.dto.GeolocationCategoryPathDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDetailDto;
import com.mirara.idm.dataset.api.dto.MeasurePathDto;
import com.mirara.idm.dataset.api.dto.ParametricMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.PathDto;
import com.mirara.idm.dataset.api.dto.PathGroupDto;
import com.mirara.idm.dataset.api.dto.PathsDto;
import com.mirara.idm.dataset.api.dto.RecursiveMeasureExpressionPathDto;
import com.mirara.idm.dataset.api.dto.RegularMeasureExpressionPathDto;
import com.mirara.idm.dataset.internal.DatasetException;
import com.mirara.idm.dataset.internal.DatasetImpl;
import com.mirara.idm.dataset.internal.DatasetNotFoundException;
import com.mirara.idm.dataset.internal.dataaccess.reader.valueobjects.CategoryExpressionPath;
import com.mirara.idm.dataset.internal.dataaccess.reader.valueobjects.FilteredMeasurePath;
import com.mirara.idm.dataset.internal.dataaccess.reader.valueobjects.GeolocationPath;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The parse results live in instance fields that each read call refills, so the reader's state
 * reflects only its latest read.
 */
public class DatasetJsonReader implements DatasetReader {
  private static final Logger logger = LogManager.getLogger(DatasetJsonReader.class);
  /**
   * Resource path pattern filled with the application identifier and the dataset id. For example,
   * "bgd" and 1 give dataset/bgd/1/dataset.json, which is resolved through the system class
   * loader.
   */
  private static final String DATASET_RESOURCE = "dataset/%s/%s/dataset.json";

  /**
   * Built once in the constructor by configureMapper and reused to parse the whole document and
   * every element in it.
   */
  protected final ObjectMapper objectMapper;

  private SchemaType schemaType;

  /**
   * Set only by the root handler, which throws when the id is unknown, so after a successful read
   * it always belongs to the current document.
   */
  private CategoryPathDto rootCategoryPath;
  /**
   * Full detail DTOs keyed by id, filled only from the category paths section. The root, location
   * and geolocation lookups use this map, so they accept no expression path ids.
   */
  private final Map<Integer, CategoryPathDetailDto> categoryPaths = new HashMap<>();
  /**
   * Full detail DTOs of plain measure paths keyed by id; a later element with the same id replaces
   * an earlier one.
   */
  private final Map<Integer, MeasurePathDetailDto> measurePaths = new HashMap<>();
  private final Set<PathGroupDto> pathGroups = new HashSet<>();
  private final Set<CategoryPathDto> locationCategoryPaths = new HashSet<>();
  private final Set<GeolocationCategoryPathDto> geolocationCategoryPaths = new HashSet<>();

  private final Set<CategoryPathDto> deletedCategoryPaths = new HashSet<>();
  private final Set<MeasurePathDto> deletedMeasurePaths = new HashSet<>();

  private final Set<CategoryPathDto> forbiddenCategoryPaths = new HashSet<>();
  private final Set<MeasurePathDto> forbiddenMeasurePaths = new HashSet<>();
  private final Set<PathDto> unGroupedPaths = new HashSet<>();

  private final Set<CategoryExpressionPathDto> categoryExpressionPaths = new HashSet<>();
  private final Set<FilteredMeasurePathDto> filteredMeasurePaths = new HashSet<>();
  private final Set<RegularMeasureExpressionPathDto> regularMeasureExpressionPaths = new HashSet<>();
  private final Set<RecursiveMeasureExpressionPathDto> recursiveMeasureExpressionPaths = new HashSet<>();
  private final Set<ParametricMeasureExpressionPathDto> parametricMeasureExpressionPaths = new HashSet<>();

  /**
   * Slim views of every category path, plain and expression, keyed by id. Category expression
   * bases and the deleted, forbidden and ungrouped ids resolve against this map.
   */
  private final Map<Integer, CategoryPathDto> allCategoryPaths = new HashMap<>();
  /**
   * Slim views of every measure path kind keyed by id: plain, filtered, regular, recursive and
   * parametric. This map is passed with allCategoryPaths as the PathsDto.
   */
  private final Map<Integer, MeasurePathDto> allMeasurePaths = new HashMap<>();

  /**
   * configureMapper can be overridden, so a subclass can change how the mapper is set up.
   */
  public DatasetJsonReader() {
    this.objectMapper = configureMapper();
  }

  /**
   * The two single-valued fields are not reset here; their handlers either overwrite them or fail
   * the read.
   */
  private void clear() {
    this.categoryPaths.clear();
    this.measurePaths.clear();
    this.pathGroups.clear();
    this.locationCategoryPaths.clear();
    this.geolocationCategoryPaths.clear();
    this.deletedCategoryPaths.clear();
    this.deletedMeasurePaths.clear();
    this.forbiddenCategoryPaths.clear();
    this.forbiddenMeasurePaths.clear();
    this.unGroupedPaths.clear();
    this.categoryExpressionPaths.clear();
    this.filteredMeasurePaths.clear();
    this.regularMeasureExpressionPaths.clear();
    this.recursiveMeasureExpressionPaths.clear();
    this.parametricMeasureExpressionPaths.clear();
    this.allCategoryPaths.clear();
    this.allMeasurePaths.clear();
  }

  @Override
  public Dataset read(String applicationIdentifier, Integer datasetId) {
    // Must run first, because handlers only add or put. Without it a second read would merge two
    // documents.
    clear();
    // Throws before any handler runs when the resource is missing or empty.
    JsonNode document = readDatasetDocument(applicationIdentifier, datasetId);
    Map<String, Consumer<JsonNode>> jsonNodesProcessingMappings = createJsonNodesProcessingMappings();
    // ImmutableMap iterates in insertion order, which gives the dependency order the handlers rely
    // on. path() returns a missing node rather than null for an absent field. An absent list
    // section therefore contributes nothing, while an absent root id reads as 0.
    jsonNodesProcessingMappings.forEach((key, consumer) -> consumer.accept(document.path(key)));
    // The builder receives the reader's own collections, and PathsDto pairs the two combined id
    // maps.
    return DatasetImpl.builder()
        .schemaType(this.schemaType)
        .rootCategoryPath(this.rootCategoryPath)
        .categoryPaths(this.categoryPaths)
        .measurePaths(this.measurePaths)
        .deletedCategoryPaths(this.deletedCategoryPaths)
        .deletedMeasurePaths(this.deletedMeasurePaths)
        .forbiddenCategoryPaths(this.forbiddenCategoryPaths)
        .forbiddenMeasurePaths(this.forbiddenMeasurePaths)
        .locationCategoryPaths(this.locationCategoryPaths)
        .geolocationCategoryPaths(this.geolocationCategoryPaths)
        .pathGroups(this.pathGroups)
        .unGroupedPaths(this.unGroupedPaths)
        .categoryExpressionPaths(this.categoryExpressionPaths)
        .filteredMeasurePaths(this.filteredMeasurePaths)
        .regularMeasureExpressionPaths(this.regularMeasureExpressionPaths)
        .recursiveMeasureExpressionPaths(this.recursiveMeasureExpressionPaths)
        .parametricMeasureExpressionPaths(this.parametricMeasureExpressionPaths)
        .allPaths(new PathsDto(this.allCategoryPaths, this.allMeasurePaths))
        .build();
  }

  @Override
  public Collection<Integer> getDatasetIds(String applicationIdentifier) {
    // The id list is fixed at the single value 1, whatever identifier is passed.
    return Collections.singleton(1);
  }

  @Override
  public Collection<String> getApplicationIdentifiers() {
    // Fixed to one identifier; together with getDatasetIds it names the resource
    // dataset/bgd/1/dataset.json.
    return Collections.singleton("bgd");
  }

  /**
   * Protected, so it can be overridden to supply the tree another way; read needs only the
   * returned root node.
   */
  protected JsonNode readDatasetDocument(String applicationIdentifier, Integer datasetId) {
    try {
      // getSystemResource returns null when nothing matches, and the Optional turns that into a
      // DatasetNotFoundException. A null datasetId is formatted as the text null by %s.
      Optional<URL> resource = Optional.ofNullable(ClassLoader.getSystemResource(String.format(DATASET_RESOURCE,
          applicationIdentifier, datasetId)));
      URL datasetUrl = resource.orElseThrow(
          () -> new DatasetNotFoundException("There is no Dataset document by '%s' project and '%d' dataset id",
              applicationIdentifier, datasetId));
      // The whole resource is buffered so an empty file can be detected before parsing.
      // try-with-resources closes the stream even when reading fails.
      byte[] datasetContent;
      try (InputStream datasetStream = datasetUrl.openStream()) {
        datasetContent = ByteStreams.toByteArray(datasetStream);
      }
      // A zero-length resource is reported as not found instead of being passed to readTree.
      if (datasetContent.length == 0) {
        throw new DatasetNotFoundException("Dataset document is empty for '%s' project with '%d' dataset id",
            applicationIdentifier, datasetId);
      }
      // Malformed JSON raises a JsonProcessingException, which is an IOException, so the catch
      // below logs it and wraps it.
      return objectMapper.readTree(datasetContent);
    } catch (IOException e) {
      // Logs the failure with its stack trace, then rethrows it wrapped in a DatasetException.
      logger.error(e.getMessage(), e);
      throw new DatasetException("Error during dataset file read", e);
    }

  }

  /**
   * Protected factory called from the constructor; the mapper it returns serves every later parse.
   */
  protected ObjectMapper configureMapper() {
    ObjectMapper objectMapper = new ObjectMapper();
    // An element carrying a field its DTO does not declare makes treeToValue fail. Inside list
    // handlers that failure surfaces as a DatasetException through JsonProcessingConsumer.
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true);
    // Field names bind regardless of case; for example, categoryPathId and CATEGORYPATHID reach
    // the same property.
    objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
    SimpleModule module = new SimpleModule();
    // enum values are matched by their upper-cased text
    module.setDeserializerModifier(new BeanDeserializerModifier() {
      // Replaces the deserializer Jackson would build for every enum type; the deserializer passed
      // in is ignored.
      @Override
      public JsonDeserializer<?> modifyEnumDeserializer(
          DeserializationConfig config, final JavaType type,
          BeanDescription beanDesc, final JsonDeserializer<?> deserializer) {
        return new JsonDeserializer<Enum>() {
          @Override
          public Enum deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // The raw class of the JavaType tells which enum to search, so one anonymous
            // deserializer serves every enum type.
            Class<? extends Enum> rawClass = (Class<Enum<?>>) type.getRawClass();
            // valueOf needs an exact constant name. For example, the text "abc" becomes "ABC", and
            // text that names no constant after upper-casing makes valueOf throw
            // IllegalArgumentException.
            return Enum.valueOf(rawClass, jp.getValueAsString().toUpperCase());
          }
        };
      }
    });
    // Once registered, the modifier applies to every conversion through this mapper, including
    // treeToValue on tree nodes.
    objectMapper.registerModule(module);
    return objectMapper;
  }

  /**
   * Keys are top-level field names. Each entry must stay listed after every entry whose maps it
   * reads.
   */
  private Map<String, Consumer<JsonNode>> createJsonNodesProcessingMappings() {
    return ImmutableMap.<String, Consumer<JsonNode>>builder()
        .put(CATEGORY_PATHS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              // Each element becomes a detail DTO kept under its id plus a slim CategoryPathDto in
              // allCategoryPaths, so later sections can reach it through either map.
              CategoryPathDetailDto categoryPathDetailDto = objectMapper.treeToValue(element, CategoryPathDetailDto.class);
              this.categoryPaths.put(categoryPathDetailDto.id, categoryPathDetailDto);
              this.allCategoryPaths.put(categoryPathDetailDto.id, new CategoryPathDto(categoryPathDetailDto.id,
                  categoryPathDetailDto.name, categoryPathDetailDto.appearanceType, categoryPathDetailDto.metaCategoryId,
                  categoryPathDetailDto.categoryType, categoryPathDetailDto.dateCategoryType,
                  categoryPathDetailDto.defaultNameMeasurePathId));
            }
        ))
        .put(MEASURE_PATHS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              // Uses the same two-map registration as category paths: the detail goes into
              // measurePaths and the slim view into allMeasurePaths, which later measure sections
              // extend.
              MeasurePathDetailDto measurePathDetailDto = objectMapper.treeToValue(element, MeasurePathDetailDto.class);
              this.measurePaths.put(measurePathDetailDto.id, measurePathDetailDto);
              this.allMeasurePaths.put(measurePathDetailDto.id, new MeasurePathDto(measurePathDetailDto.id,
                      measurePathDetailDto.name, measurePathDetailDto.appearanceType, measurePathDetailDto.metaFieldId,
                      measurePathDetailDto.measurePathType));
            }
        ))
        .put(ROOT_CATEGORY_PATH_ID, jsonNode -> {
          // asInt gives 0 for a missing or non-numeric node, so such a root id resolves only when
          // a category path has id 0.
          Integer pathId = jsonNode.asInt();
          // Looks only in categoryPaths, so the root must be a plain category path and this entry
          // must come after CATEGORY_PATHS. For example, rootCategoryPathId 3 with a category path
          // of id 3 copies that path's seven fields into rootCategoryPath.
          CategoryPathDetailDto categoryPathDetailDto = this.categoryPaths.get(pathId);
          if (categoryPathDetailDto != null) {
            this.rootCategoryPath = new CategoryPathDto(categoryPathDetailDto.id,
                categoryPathDetailDto.name, categoryPathDetailDto.appearanceType, categoryPathDetailDto.metaCategoryId,
                categoryPathDetailDto.categoryType, categoryPathDetailDto.dateCategoryType,
                categoryPathDetailDto.defaultNameMeasurePathId);
            return;
          }
          throw new DatasetException("There is no category path by '%d' id specified as %s",
              pathId, ROOT_CATEGORY_PATH_ID);
        })
        .put(SCHEMA_TYPE, (jsonNode) -> {
          try {
            // Goes through the configured enum deserializer, so the text is upper-cased before it
            // is matched against the SchemaType constants.
            this.schemaType = objectMapper.treeToValue(jsonNode, SchemaType.class);
          } catch (JsonProcessingException e) {
            // Only JsonProcessingException is translated here, and the message quotes the node's
            // text.
            throw new DatasetException("There is no schema type by '%s' specified as %s",
                jsonNode.asText(), SCHEMA_TYPE);
          }
        })
        .put(PATH_GROUPS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              // Groups are stored as parsed; their member ids are not checked against the path
              // maps here.
              PathGroupDto pathGroupDto = objectMapper.treeToValue(element, PathGroupDto.class);
              this.pathGroups.add(pathGroupDto);
            }
        ))
        .put(CATEGORY_EXPRESSION_PATHS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              // The base category id is resolved before this expression is registered. A base may
              // therefore be a plain category path or an expression listed earlier in the same
              // array, but not a later one.
              CategoryExpressionPath categoryExpressionPath = objectMapper.treeToValue(element, CategoryExpressionPath.class);
              // computeIfAbsent with a throwing function acts as get-or-throw: the exception
              // propagates and nothing is stored for the unknown id.
              CategoryPathDto categoryPathDto = this.allCategoryPaths.computeIfAbsent(categoryExpressionPath.categoryPathId, (id) -> {
                    throw new DatasetException("There is no category path by '%d' id specified as categoryPathId in %s",
                        id, CATEGORY_EXPRESSION_PATHS);
                  }
              );
              CategoryExpressionPathDto categoryExpressionPathDto = new CategoryExpressionPathDto(
                  categoryExpressionPath.id, categoryExpressionPath.name, categoryExpressionPath.appearanceType,
                  categoryExpressionPath.filterTree, categoryPathDto);
              this.categoryExpressionPaths.add(categoryExpressionPathDto);
              // Registering the expression under its own id lets later expressions and the
              // deleted, forbidden and ungrouped lists refer to it. The detail map categoryPaths
              // never receives it.
              this.allCategoryPaths.put(categoryExpressionPathDto.id, new CategoryPathDto(categoryExpressionPathDto.id,
                  categoryExpressionPathDto.name, categoryExpressionPathDto.appearanceType, categoryExpressionPathDto.metaCategoryId,
                  categoryExpressionPathDto.categoryType, categoryExpressionPathDto.dateCategoryType,
                  categoryExpressionPathDto.defaultNameMeasurePathId));
            }
        ))
        .put(FILTERED_MEASURE_PATHS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              FilteredMeasurePath filteredMeasurePath = objectMapper.treeToValue(element, FilteredMeasurePath.class);
              // The base must already be in allMeasurePaths, so it is a plain measure path or an
              // earlier filtered path. Regular, recursive and parametric expression paths are
              // registered after this section and cannot serve as a base.
              MeasurePathDto measurePathDto = this.allMeasurePaths.computeIfAbsent(filteredMeasurePath.measurePathId, (id) -> {
                    throw new DatasetException("There is no measure path by '%d' id specified as measurePathId in %s",
                        id, FILTERED_MEASURE_PATHS);
                  }
              );
              FilteredMeasurePathDto filteredMeasurePathDto = new FilteredMeasurePathDto(
                  filteredMeasurePath.id, filteredMeasurePath.name, filteredMeasurePath.appearanceType,
                  filteredMeasurePath.filterTree, measurePathDto);
              this.filteredMeasurePaths.add(filteredMeasurePathDto);
              // The slim view replaces any earlier entry with the same id, for example one that
              // reuses a plain measure path's id.
              this.allMeasurePaths.put(filteredMeasurePathDto.id,
                  new MeasurePathDto(filteredMeasurePathDto.id, filteredMeasurePathDto.name,
                      filteredMeasurePathDto.appearanceType, filteredMeasurePathDto.metaFieldId,
                      filteredMeasurePathDto.measurePathType));
            }
        ))
        .put(REGULAR_MEASURE_EXPRESSION_PATHS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              // Expression DTOs are deserialized directly, with no base lookup, and each is also
              // indexed as a slim measure path.
              RegularMeasureExpressionPathDto regularMeasureExpressionPathDto = objectMapper.treeToValue(element, RegularMeasureExpressionPathDto.class);
              this.regularMeasureExpressionPaths.add(regularMeasureExpressionPathDto);
              this.allMeasurePaths.put(regularMeasureExpressionPathDto.id, new MeasurePathDto(
                  regularMeasureExpressionPathDto.id, regularMeasureExpressionPathDto.name,
                  regularMeasureExpressionPathDto.appearanceType, regularMeasureExpressionPathDto.metaFieldId,
                  regularMeasureExpressionPathDto.measurePathType));
            }
        ))
        .put(RECURSIVE_MEASURE_EXPRESSION_PATHS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              // Handled like regular expression paths: stored as parsed and indexed in
              // allMeasurePaths for the id lists below.
              RecursiveMeasureExpressionPathDto recursiveMeasureExpressionPathDto = objectMapper.treeToValue(element, RecursiveMeasureExpressionPathDto.class);
              this.recursiveMeasureExpressionPaths.add(recursiveMeasureExpressionPathDto);
              this.allMeasurePaths.put(recursiveMeasureExpressionPathDto.id, new MeasurePathDto(
                  recursiveMeasureExpressionPathDto.id, recursiveMeasureExpressionPathDto.name,
                  recursiveMeasureExpressionPathDto.appearanceType, recursiveMeasureExpressionPathDto.metaFieldId,
                  recursiveMeasureExpressionPathDto.measurePathType));
            }
        ))
        .put(PARAMETRIC_MEASURE_EXPRESSION_PATHS, jsonNode -> jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
              // Last section that adds measure ids, so it must come before every id list that
              // resolves measure paths.
              ParametricMeasureExpressionPathDto parametricMeasureExpressionPathDto = objectMapper.treeToValue(element, ParametricMeasureExpressionPathDto.class);
              this.parametricMeasureExpressionPaths.add(parametricMeasureExpressionPathDto);
              this.allMeasurePaths.put(parametricMeasureExpressionPathDto.id, new MeasurePathDto(
                  parametricMeasureExpressionPathDto.id, parametricMeasureExpressionPathDto.name,
                  parametricMeasureExpressionPathDto.appearanceType, parametricMeasureExpressionPathDto.metaFieldId,
                  parametricMeasureExpressionPathDto.measurePathType));
            }
        ))
        .put(UN_GROUPED_PATH_IDS, jsonNode -> {
              // A plain Consumer is enough here because nothing in the body throws a checked
              // exception.
              jsonNode.elements().forEachRemaining(element -> {
                Integer pathId = element.asInt();
                // Category ids are tried first, so an id present in both maps is taken as the
                // category path. For example, id 7 naming both a category and a measure path adds
                // only the category.
                CategoryPathDto categoryPathDto = this.allCategoryPaths.get(pathId);
                if (categoryPathDto != null) {
                  this.unGroupedPaths.add(categoryPathDto);
                } else {
                    // Falls back to measure paths and fails only when neither map holds the id.
                    MeasurePathDto measurePathDto = this.allMeasurePaths.computeIfAbsent(pathId, (id) -> {
                            throw new DatasetException("There is no path by '%d' id specified in %s",
                                    id, UN_GROUPED_PATH_IDS);
                        }
                    );
                  this.unGroupedPaths.add(measurePathDto);
                }
              });
            }
        )
        .put(LOCATION_CATEGORY_PATH_IDS, jsonNode -> {
              jsonNode.elements().forEachRemaining(element -> {
                Integer categoryPathId = element.asInt();
                // Resolved against categoryPaths, so expression category ids are rejected here
                // even though allCategoryPaths holds them.
                CategoryPathDetailDto categoryPathDetailDto = this.categoryPaths.computeIfAbsent(categoryPathId, (id) -> {
                      throw new DatasetException("There is no category path by '%d' id specified in %s",
                          id, LOCATION_CATEGORY_PATH_IDS);
                    }
                );
                // Stores a new slim view built from the detail DTO, not the instance held in
                // allCategoryPaths.
                this.locationCategoryPaths.add(new CategoryPathDto(categoryPathDetailDto.id, categoryPathDetailDto.name,
                    categoryPathDetailDto.appearanceType, categoryPathDetailDto.metaCategoryId,
                    categoryPathDetailDto.categoryType, categoryPathDetailDto.dateCategoryType,
                    categoryPathDetailDto.defaultNameMeasurePathId));
              });
            }
        )
        .put(DELETED_CATEGORY_PATH_IDS, jsonNode -> {
              jsonNode.elements().forEachRemaining(element -> {
                Integer categoryPathId = element.asInt();
                // Deleted ids may name plain or expression category paths; the stored entry is the
                // same object held in allCategoryPaths.
                CategoryPathDto categoryPathDto = this.allCategoryPaths.computeIfAbsent(categoryPathId, (id) -> {
                      throw new DatasetException("There is no category path by '%d' id specified in %s",
                          id, DELETED_CATEGORY_PATH_IDS);
                    }
                );
                this.deletedCategoryPaths.add(categoryPathDto);
              });
            }
        )
        .put(DELETED_MEASURE_PATH_IDS, jsonNode -> {
              jsonNode.elements().forEachRemaining(element -> {
                Integer measurePathId = element.asInt();
                // Accepts any measure kind registered above, including filtered and expression
                // paths.
                MeasurePathDto measurePathDto = this.allMeasurePaths.computeIfAbsent(measurePathId, (id) -> {
                      throw new DatasetException("There is no measure path by '%d' id specified in %s",
                          id, DELETED_MEASURE_PATH_IDS);
                    }
                );
                this.deletedMeasurePaths.add(measurePathDto);
              });
            }
        )
        .put(FORBIDDEN_CATEGORY_PATH_IDS, jsonNode -> {
              jsonNode.elements().forEachRemaining(element -> {
                Integer categoryPathId = element.asInt();
                // Resolved the same way as deleted category ids; nothing here stops one path from
                // being in both the deleted and forbidden sets.
                CategoryPathDto categoryPathDto = this.allCategoryPaths.computeIfAbsent(categoryPathId, (id) -> {
                      throw new DatasetException("There is no category path by '%d' id specified in %s",
                          id, FORBIDDEN_CATEGORY_PATH_IDS);
                    }
                );
                this.forbiddenCategoryPaths.add(categoryPathDto);
              });
            }
        )
        .put(FORBIDDEN_MEASURE_PATH_IDS, jsonNode -> {
              jsonNode.elements().forEachRemaining(element -> {
                Integer measurePathId = element.asInt();
                // Same lookup as deleted measure ids, against every measure kind.
                MeasurePathDto measurePathDto = this.allMeasurePaths.computeIfAbsent(measurePathId, (id) -> {
                      throw new DatasetException("There is no measure path by '%d' id specified in %s",
                          id, FORBIDDEN_MEASURE_PATH_IDS);
                    }
                );
                this.forbiddenMeasurePaths.add(measurePathDto);
              });
            }
        )
        .put(GEOLOCATION_CATEGORY_PATHS, jsonNode -> {
              jsonNode.elements().forEachRemaining((JsonProcessingConsumer<JsonNode>) element -> {
                // Each element carries a category id plus map shape group and subgroup ids;
                // unknown fields fail because FAIL_ON_UNKNOWN_PROPERTIES is on.
                GeolocationPath geolocationPath = objectMapper.treeToValue(element, GeolocationPath.class);
                // As with location ids, only plain category paths qualify, because the lookup uses
                // categoryPaths.
                CategoryPathDetailDto categoryPathDetailDto = this.categoryPaths.computeIfAbsent(geolocationPath.categoryPathId, (id) -> {
                      throw new DatasetException("There is no category path by '%d' id specified as categoryPathId in %s",
                          id, GEOLOCATION_CATEGORY_PATHS);
                    }
                );
                // Joins the detail fields with the element's two map shape ids into one
                // geolocation DTO.
                this.geolocationCategoryPaths.add(new GeolocationCategoryPathDto(categoryPathDetailDto.id, categoryPathDetailDto.name,
                    categoryPathDetailDto.appearanceType, categoryPathDetailDto.metaCategoryId,
                    categoryPathDetailDto.categoryType, categoryPathDetailDto.dateCategoryType,
                    categoryPathDetailDto.defaultNameMeasurePathId, geolocationPath.mapShapeGroupId,
                    geolocationPath.mapShapeSubGroupId));
              });
            }
        )
        .build();
  }

  // Consumer whose body may throw JsonProcessingException, rethrown as DatasetException
  @FunctionalInterface
  private interface JsonProcessingConsumer<T> extends Consumer<T> {
    /**
     * Implements Consumer.accept so the lambda can be passed to forEachRemaining, whose Consumer
     * cannot throw a checked exception. The cast at each use site makes the lambda implement
     * acceptThrows instead.
     */
    @Override
    default void accept(T t) {
      try {
        acceptThrows(t);
      } catch (JsonProcessingException e) {
        // Keeps the original JsonProcessingException as the cause.
        throw new DatasetException(e);
      }
    }

    /**
     * The single abstract method, so a lambda cast to this interface implements it and may call
     * treeToValue directly.
     */
    void acceptThrows(T t) throws JsonProcessingException;
  }

}
