package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Sign-In's account, a sign-in service that can't be reached here: read back
 * from the JSON it was stored as.
 */
public class GoogleSignInAccount {
    public final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    /** Parses a stored account; JSON without an "id" is refused. */
    public static GoogleSignInAccount e(String json) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(json).getString("id"));
    }
}
