/*
 * Immutable record of one composable's recomposition count, changed parameters and unstable
 * parameters.
 */
package unnamed

data class RecompositionEvent(
    val composableName: String,
    val tag: String,
    val recompositionCount: Int,
    val parameterChanges: List<ParameterChange>,
    val unstableParameters: List<String>
)
