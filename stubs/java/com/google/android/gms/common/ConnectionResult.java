// Stand-in for the Google Play services ConnectionResult: never produced, as the stand-in client always connects.
package com.google.android.gms.common;

public final class ConnectionResult {
}
