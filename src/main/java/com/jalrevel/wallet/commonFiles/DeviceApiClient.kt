/*
 * Builds a single Google Play services client per activity that combines the location API with
 * Google sign-in asking for the user's email. enableAutoManage ties the client to the activity's
 * lifecycle, and onStart and onStop can also connect and disconnect it directly. Connection
 * suspensions and failures only reach this object's callbacks, which log them and take no other
 * action. Callers use isConnected before relying on the client and authenticate to open the
 * sign-in screen, whose result returns to the activity under the fixed request code.
 */
package com.jalrevel.wallet.commonFiles

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import co.jalrevel.wallet.util.LogJalreVel
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices

class DeviceApiClient(activity: FragmentActivity): GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    var TAG: String = javaClass.simpleName
    private var mGoogleApiClient: GoogleApiClient? = null

    init {
        if (getmGoogleApiClient() == null) {
            val signInOptions = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

            // The same object is registered as the auto-manage failure listener and as the
            // callbacks, so every connection failure ends up in onConnectionFailed.
            mGoogleApiClient = GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build()
        }
    }

    fun onStart() {
        mGoogleApiClient?.connect()
    }

    fun onStop() {
        mGoogleApiClient?.disconnect()
    }

    fun getmGoogleApiClient(): GoogleApiClient? {
        return mGoogleApiClient
    }

    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionSuspended(i: Int) {
        // i is the suspension cause reported by Play services; nothing here tries to reconnect.
        LogJalreVel.e(TAG, "onConnectionSuspended: $i")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        LogJalreVel.e(TAG, "onConnectionFailed: $connectionResult")
        LogJalreVel.e(TAG, "onConnectionFailed code: ${connectionResult.errorCode}")
        LogJalreVel.e(TAG, "onConnectionFailed message: ${connectionResult.errorMessage}")
    }

    fun isConnected(): Boolean {
        // A null client is reported as not connected.
        mGoogleApiClient?.let {
            return it.isConnected
        }
        return false
    }

    fun authenticate(activity: Activity?) {
        // The intent carries the sign-in options built in init, so the chooser asks for the email
        // scope.
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
        // Request code for the Google sign-in result
        activity?.startActivityForResult(
            signInIntent,
            60591
        )
    }

}
