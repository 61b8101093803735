// Stand-in for Google Play services' StatusExceptionMapper (com.google.android.gms.common.api.internal):
// app.task holds one per call but maps statuses to exceptions itself, so no member is called.
package com.google.android.gms.common.api.internal;

public class StatusExceptionMapper {
}
