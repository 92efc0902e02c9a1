/*
 * Each instance either writes or reads. The constructor used sets out or in and leaves the other
 * null, so a protocol works only in the direction it was built for. The struct begin and end
 * methods and the field end methods are empty, because this format writes no bytes for them. Reads
 * move a single ByteBuffer position forward, and need checks the remaining bytes first. Short data
 * therefore raises TException rather than BufferUnderflowException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import nox.adcore.outside.aio.common.thrift.TException;

/**
 * Thrift's binary protocol over bytes: a field header is the type byte and the big-endian i16 id,
 * i32 and i64 are big-endian, a string is its i32 byte length and its UTF-8 bytes, and a struct
 * ends with the STOP byte 0 (structs have no header of their own). new TProtocol() writes, and
 * toByteArray() gives what was written; new TProtocol(bytes) reads them.
 */
public class TProtocol {
    public final ByteArrayOutputStream out;
    public final ByteBuffer in;

    public TProtocol() {
        out = new ByteArrayOutputStream();
        in = null;
    }

    public TProtocol(byte[] data) {
        out = null;
        in = ByteBuffer.wrap(data);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeStructBegin(TStruct struct) {
    }

    public void writeStructEnd() {
    }

    public void writeFieldBegin(TField field) {
        // An I32 field (type 8) with id 3 is written as the three bytes 08 00 03.
        writeByte(field.type);
        writeI16(field.id);
    }

    public void writeFieldEnd() {
    }

    public void writeFieldStop() {
        writeByte((byte) 0);
    }

    public void writeByte(byte value) {
        out.write(value);
    }

    public void writeI16(short value) {
        // ByteBuffer is big-endian by default, so 258 is written as 01 02.
        out.write(ByteBuffer.allocate(2).putShort(value).array(), 0, 2);
    }

    public void writeI32(int value) {
        out.write(ByteBuffer.allocate(4).putInt(value).array(), 0, 4);
    }

    public void writeI64(long value) {
        out.write(ByteBuffer.allocate(8).putLong(value).array(), 0, 8);
    }

    public void writeString(String value) {
        // The length counts UTF-8 bytes, not chars: "héllo" has 5 chars but is written with length
        // 6.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void readStructBegin() {
    }

    public void readStructEnd() {
    }

    /** Reads a field header; at STOP only the type byte is there, and the field has id 0. */
    public TField readFieldBegin() throws TException {
        byte type = readByte();
        // readI16 is evaluated only when the type is not STOP, matching writeFieldStop, which
        // writes just the single 0 byte.
        return new TField("", type, type == 0 ? 0 : readI16());
    }

    public void readFieldEnd() {
    }

    public byte readByte() throws TException {
        return need(1).get();
    }

    public short readI16() throws TException {
        return need(2).getShort();
    }

    public int readI32() throws TException {
        return need(4).getInt();
    }

    public long readI64() throws TException {
        return need(8).getLong();
    }

    public String readString() throws TException {
        int length = readI32();
        // A negative length can only come from bad data and would fail at the array allocation, so
        // it is reported here as a TException.
        if (length < 0) {
            throw new TException("negative string length " + length);
        }
        byte[] bytes = new byte[length];
        // need confirms that length bytes remain before get copies them, so truncated data gives a
        // TException.
        need(length).get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private ByteBuffer need(int count) throws TException {
        // For example, if 3 bytes remain and readI32 asks for 4, this throws and leaves the
        // position where it was.
        if (in.remaining() < count) {
            throw new TException("data ends before " + count + " more bytes");
        }
        return in;
    }
}
