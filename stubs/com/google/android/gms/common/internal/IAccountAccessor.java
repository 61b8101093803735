// Stand-in for Google Play services' IAccountAccessor (com.google.android.gms.common.internal): the
// signed-in account handed to getRemoteService; app.task passes none.
package com.google.android.gms.common.internal;

public interface IAccountAccessor {
}
