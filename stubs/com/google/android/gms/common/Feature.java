// Stand-in for Google Play services' Feature (com.google.android.gms.common): a service feature
// that a call may need; app.task only passes arrays of it along.
package com.google.android.gms.common;

public final class Feature {
}
