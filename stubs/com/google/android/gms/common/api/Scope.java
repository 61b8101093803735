// Stand-in for Google Play services' Scope (com.google.android.gms.common.api): an access scope a
// client asks for; app.task only passes sets of it along.
package com.google.android.gms.common.api;

public final class Scope {
}
