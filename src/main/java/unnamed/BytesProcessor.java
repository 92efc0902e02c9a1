package unnamed;

import java.security.GeneralSecurityException;

/** Processes bytes. */
public interface BytesProcessor {

  /** Return processed data of the given raw data. */
  byte[] process(byte[] data) throws GeneralSecurityException;
}
