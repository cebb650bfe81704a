package unnamed;

/**
 * Destination for text messages; the implementation decides where write sends them.
 */
public interface MessageSink {

    /**
     * Writes a message.
     *
     * @param msg    message to write
     */
    public void write(String msg);
}
