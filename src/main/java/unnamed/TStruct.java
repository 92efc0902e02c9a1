/*
 * Only the name is held; TProtocol.writeStructBegin accepts the descriptor and writes nothing.
 */
package unnamed;

/**
 * A Thrift struct's descriptor. The binary protocol writes no struct header, so the name is not
 * sent.
 */
public class TStruct {
    public final String name;

    public TStruct(String name) {
        this.name = name;
    }
}
