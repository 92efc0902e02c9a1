package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Sign-In's account, a sign-in service that can't be reached here: read back
 * from the JSON it was stored as.
 */
public class GoogleSignInAccount {
    public final String id;
    public final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    /** Parses a stored account; JSON without an "id" is refused. */
    public static GoogleSignInAccount e(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.getString("id"), object.optString("email", null));
    }
}
