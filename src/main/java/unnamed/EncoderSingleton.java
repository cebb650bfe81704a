/*
 * Single shared encoder that hands each object to EncoderConfig.encode with the context cast to
 * ObjectEncoderContext.
 */
package unnamed;

final class EncoderSingleton implements com.google.firebase.encoders.ObjectEncoder {

  private EncoderSingleton() {}

  private static final EncoderSingleton INSTANCE = new EncoderSingleton();

  public static com.google.firebase.encoders.ObjectEncoder getInstance() {
    return INSTANCE;
  }

  @Override
  public void encode(Object obj, Object context) {
    try {
      EncoderConfig.encode(obj, (com.google.firebase.encoders.ObjectEncoderContext) context);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The unchecked generic cast lets any checked exception pass through unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
