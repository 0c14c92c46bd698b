/*
 * A continuation with extra methods to try a resume, complete a resume or token, and cancel with a
 * cause.
 */
package unnamed;

public interface ResumableSink extends Continuation
{
    ResumeToken tryResume(Object value, ComposableFunction onCancellation);

    void completeResume(Object value, ComposableFunction onCancellation);

    boolean cancelWith(Throwable cause);

    void completeWithToken(Object token);
}
