/*
 * Skips recursively by type code. A struct is skipped field by field until STOP. Maps, sets and
 * lists read their element type bytes and an i32 count, then skip each element. An unknown code
 * raises TException, so a reader never drifts out of step with the data.
 */
package unnamed;

import nox.adcore.outside.aio.common.thrift.TException;

/**
 * Skips a value of any Thrift type, so a reader can pass over fields it does not know or whose
 * wire type it does not expect.
 */
public class TProtocolUtil {

    public static void skip(TProtocol protocol, byte type) throws TException {
        switch (type) {
            case 2: // BOOL
            case 3: // BYTE
                protocol.readByte();
                break;
            case 4: // DOUBLE: eight bytes, like I64
            case 10: // I64
                protocol.readI64();
                break;
            case 6: // I16
                protocol.readI16();
                break;
            case 8: // I32
                protocol.readI32();
                break;
            case 11: // STRING
                protocol.readString();
                break;
            case 12: // STRUCT
                protocol.readStructBegin();
                // readFieldBegin consumes only the type byte of the STOP marker, so the loop ends
                // with the position just after the struct's terminating 0.
                for (TField field = protocol.readFieldBegin(); field.type != 0; field = protocol.readFieldBegin()) {
                    skip(protocol, field.type);
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                break;
            case 13: { // MAP: key type, value type, size
                byte keyType = protocol.readByte();
                byte valueType = protocol.readByte();
                // The count comes from the data; zero or a negative count skips nothing. A map
                // with key type 11, value type 8 and count 2 skips two strings and two i32s.
                for (int i = protocol.readI32(); i > 0; i--) {
                    skip(protocol, keyType);
                    skip(protocol, valueType);
                }
                break;
            }
            case 14: // SET
            case 15: { // LIST: element type, size
                byte elementType = protocol.readByte();
                // A list with element type 8 and count 3 skips 12 bytes after its 5-byte header;
                // truncated data fails in need with a TException.
                for (int i = protocol.readI32(); i > 0; i--) {
                    skip(protocol, elementType);
                }
                break;
            }
            default:
                throw new TException("unknown type " + type);
        }
    }
}
