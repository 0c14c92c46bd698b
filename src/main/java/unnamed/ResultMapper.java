/*
 * Adds one mapping from a MappingInput to a MappingResult to MapperBase.
 */
package unnamed;

public interface ResultMapper extends MapperBase {
     MappingResult map(MappingInput input);
}
