package purchase;

/** Told when the owned tickets may have changed, so that the screen re-reads them. */
public interface RefreshListener {
    void onRefresh();
}
