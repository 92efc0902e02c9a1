/*
 * Fields made by TProtocol.readFieldBegin get no name from the wire, since the binary form carries
 * only the type byte and the id.
 */
package unnamed;

/**
 * A Thrift field header: its name (getName(), used as the JSON key), its TType code and its id. Type 0
 * is STOP, the end of a struct.
 */
public class TField {
    public final String name;
    public final byte type;
    public final short id;

    public TField(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
