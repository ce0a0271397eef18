/*
 * Exposes the Firebase user UID stored in the app's preferences to callers through
 * ContentProvider.call. The query, insert, update, delete and getType entry points do nothing and
 * return null or 0.
 */
package ec.com.inalambrik.localizador.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import ec.com.inalambrik.localizador.PreferencesManager;

public class InalambrikUniqueIdProvider extends ContentProvider {

  // La autoridad única para tu ContentProvider
  public static final String AUTHORITY = "ec.com.inalambrik.localizador.provider";
  /**
   * Base URI that clients pass to ContentResolver.call along with METHOD_GET_FIREBASE_UID.
   */
  public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

  public static final String METHOD_GET_FIREBASE_UID = "getFirebaseUid";
  public static final String KEY_FIREBASE_UID = "firebase_uid";

  @Override
  public boolean onCreate() {
    // Returning true reports the provider as loaded successfully; nothing is initialised here.
    return true;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    // Only getFirebaseUid is answered. The UID is read from preferences on each call and returned
    // under KEY_FIREBASE_UID. Any other method name gets null.
    if (METHOD_GET_FIREBASE_UID.equals(method)) {
      String firebaseUid = PreferencesManager.getFirebaseUserUid(getContext()); // Obtener el UID de SharedPreferences
      Bundle result = new Bundle();
      result.putString(KEY_FIREBASE_UID, firebaseUid); // Devolver el UID de Firebase
      return result;
    }
    return null;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // No implementado para esta interacción simplificada
    return null;
  }

  @Override
  public String getType(Uri uri) {
    // No implementado
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // No implementado
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // No implementado
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // No implementado
    return 0;
  }
}
