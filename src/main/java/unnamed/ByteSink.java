/*
 * Abstract destination that takes length bytes of buffer starting at offset.
 */
package unnamed;

import java.io.IOException;

public abstract class ByteSink {
  public abstract void write(byte[] buffer, int offset, int length) throws IOException;
}
