package unnamed;

/**
 * A callback that receives a result holder
 */
public interface ResultCallback {

    /**
     * The wildcard lets one callback accept holders of any result type.
     */
    void onResult(ResultHolder<?> holder);

}
