/*
 * Runnable that performs one of two TaskHost actions chosen at construction: kind 0 calls
 * update(false) and any other kind calls clear.
 */
package unnamed;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final TaskHost host;

    public TaskRunnable(TaskHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        TaskHost taskHost = this.host;
        switch (this.kind) {
            case 0:
                taskHost.update(false);
                return;
            default:
                taskHost.clear();
                return;
        }
    }
}
