/*
 * Stores and reads an authentication token in the app's default shared preferences, always under
 * the one key held in TOKEN. setUserAuth writes the token, removeUserAuth clears it and
 * getUserAuth reads it back. All three get the key from getToken, so changing TOKEN moves every
 * read and write together.
 */
package br.com.gardania.redesabesp.common.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import android.util.Patterns

class AccountUtil {

    companion object {

        private var TOKEN = "tokenArmazenado"

        private fun getSharedPreferences(context: Context): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        fun setUserAuth(context: Context, token: String) {
            Log.d("TAG","setUserAuth")
            getSharedPreferences(context)
                    .edit()
                    .putString(getToken(), token)
                    .apply()
        }

        fun removeUserAuth(context: Context) {
            getSharedPreferences(context)
                    .edit()
                    .putString(getToken(), null)
                    .apply()
        }

        /**
         * When no token was ever stored, this returns the empty-string default rather than null.
         * Putting null in removeUserAuth removes the key, so after logout this also returns the
         * empty string.
         */
        fun getUserAuth(context: Context): String? {
            return getSharedPreferences(context)
                    .getString(getToken(), "")
        }

        fun getToken(): String {
            return TOKEN
        }

        fun String.isValidEmail(): Boolean {
            return this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }
    }
}
