package com.google.android.gms.common.internal;

/**
 * Stand-in for Play services' ClientIdentity (in no served play-services-basement): the uid and
 * package name of a client.
 */
public class ClientIdentity {
    public final int uid;
    public final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }
}
