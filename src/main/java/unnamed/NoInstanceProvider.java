package unnamed;

/**
 * Provider that supports no class; asking it for message info is an error.
 */
public final class NoInstanceProvider implements InstanceProvider {
  @Override
  public final MessageInfo get(Class<?> clazz) {
    throw new IllegalStateException("This should never be called.");
  }

  /**
   * Always false, so callers that check this first never reach get.
   */
  @Override
  public final boolean isSupported(Class<?> clazz) {
    return false;
  }
}
