/*
 * Walks initialSteps in order, handing each start or end step to the processor with its array
 * index.
 */
package unnamed

internal class StepRunner(
    private val initialSteps: Array<StepType>,
    private val initialProcessor: StepProcessor,
    private val initialCallback: StepCallback,
) {

    suspend fun run() {
        var stepIndex = 0
        for (step in initialSteps) {
            when (step) {
                StepType.Skip -> {}

                StepType.ProcessStart ->
                    initialProcessor.processStart(initialCallback, stepIndex)

                StepType.ProcessEnd ->
                    initialProcessor.processEnd(initialCallback, stepIndex)
            }
            // The index is incremented for every step, Skip included, so it always matches the
            // array position.
            stepIndex++
        }
    }
}
