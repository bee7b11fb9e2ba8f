package stubserver;

/**
 * Base of one area's endpoints: holds the store; register adds the area's paths to the server.
 */
public abstract class Api {

    protected final Store store;

    protected Api(Store store) {
        this.store = store;
    }

    public abstract void register(StubServer server);
}
