/*
 * Reads a Google sign-in account back from a private SharedPreferences file. A single shared
 * instance is built lazily from the application context under instanceLock, and every preference
 * read goes through getStoredString under prefsLock. getDefaultAccount reads the stored default
 * id. loadAccount then looks up the account string under "googleSignInAccount:" plus that id and
 * passes it to GoogleSignInAccount.e.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class GoogleSignInCache {
  public static final Lock instanceLock = new ReentrantLock();

  public static GoogleSignInCache instance;

  public final Lock prefsLock = new ReentrantLock();

  public final SharedPreferences prefs;

  public GoogleSignInCache(Context context) {
    this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static String buildKey(String prefix, String suffix) {
    return prefix + ":" + suffix;
  }

  /**
   * The first call stores the application context's preferences, so every later call returns that
   * same instance whatever context it passes; a null context fails the precondition check before
   * the lock is taken.
   */
  public static GoogleSignInCache getInstance(Context context) {
    Preconditions.checkNotNull(context);
    instanceLock.lock();
    try {
      if (instance == null)
        instance = new GoogleSignInCache(context.getApplicationContext()); 
      return instance;
    } finally {
      instanceLock.unlock();
    } 
  }

  public final String getStoredString(String key) {
    this.prefsLock.lock();
    try {
      return this.prefs.getString(key, null);
    } finally {
      this.prefsLock.unlock();
    } 
  }

  public GoogleSignInAccount getDefaultAccount() {
    return loadAccount(getStoredString("defaultGoogleSignInAccount"));
  }

  /**
   * An empty or null id returns null without reading. A missing entry, or a JSONException thrown
   * by GoogleSignInAccount.e, also returns null, so callers cannot tell these cases apart.
   */
  public final GoogleSignInAccount loadAccount(String value) {
    if (TextUtils.isEmpty(value))
      return null; 
    value = getStoredString(buildKey("googleSignInAccount", value));
    if (value != null)
      try {
        return GoogleSignInAccount.e(value);
      } catch (JSONException exception) {
        return null;
      }  
    return null;
  }
}
