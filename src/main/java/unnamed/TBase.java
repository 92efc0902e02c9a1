/*
 * Both read and write go through TProtocol, and toJson fills the JSONObject passed in rather than
 * returning a new one.
 */
package unnamed;

import nox.adcore.outside.aio.common.thrift.TException;

import org.json.JSONObject;

/**
 * A Thrift record: read from and written to a TProtocol, and written into a JSON object by toJson.
 */
public interface TBase {

    void read(TProtocol protocol) throws TException;

    void write(TProtocol protocol) throws TException;

    void toJson(JSONObject json) throws TException;
}
