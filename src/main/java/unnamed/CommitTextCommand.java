/*
 * Edit command that inserts its text into a TextEditState, replacing the active composition if
 * there is one and the selection otherwise. It then collapses the selection to a cursor placed
 * relative to the inserted text. equals and hashCode compare only the text string and
 * newCursorPosition.
 */
package unnamed;

public final class CommitTextCommand implements TextEditCommand {
    public final TextValue textBuffer;
    public final int newCursorPosition;

    public CommitTextCommand(String text, int newCursorPosition) {
        this(new TextValue(text), newCursorPosition);
    }

    public CommitTextCommand(TextValue textBuffer, int newCursorPosition) {
        this.textBuffer = textBuffer;
        this.newCursorPosition = newCursorPosition;
    }

    @Override // unnamed.TextEditCommand
    public final void apply(TextEditState buffer) {
        // A compositionStart of -1 marks that no composition is active.
        boolean hasComposition = buffer.compositionStart != -1;
        String text = this.textBuffer.text;
        if (hasComposition) {
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, text);
        } else {
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, text);
        }
        // Cursor is the collapsed selection, or -1 when a range stays selected
        int cursor = -1;
        if (buffer.selectionStart == buffer.selectionEnd) {
            cursor = buffer.selectionEnd;
        }
        int position = this.newCursorPosition;
        // Positive positions count from the end of the inserted text, others from its start.
        // Example: with cursor 8 after inserting "abc", position 1 gives 8, position 0 gives 5 and
        // position -2 gives 3. A cursor of -1 still yields a number, which the clamp below
        // settles.
        int length = position > 0 ? (cursor + position) - 1 : (cursor + position) - text.length();
        int textLength = ((CharStore) buffer.content).length();
        // Clamped to 0..length, so a large or negative offset lands at an edge of the content.
        int target = MathUtils.coerceIn(length, 0, textLength);
        buffer.select(target, target);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommitTextCommand)) {
            return false;
        }
        CommitTextCommand commitTextCommand = (CommitTextCommand) obj;
        return Equality.areEqual(this.textBuffer.text, commitTextCommand.textBuffer.text) && this.newCursorPosition == commitTextCommand.newCursorPosition;
    }

    public final int hashCode() {
        return (this.textBuffer.text.hashCode() * 31) + this.newCursorPosition;
    }

    public final String toString() {
        return "CommitTextCommand(text='" + this.textBuffer.text + "', newCursorPosition=" + this.newCursorPosition + ')';
    }
}
