// Stand-in for the Google Play services Status: the outcome handed to a ResultCallback.
package com.google.android.gms.common.api;

public final class Status {
}
