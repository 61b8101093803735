/*
 * ApiClient typed by an Api.ApiOptions subtype; it adds no members.
 */
package app.task;

import com.google.android.gms.common.api.Api;

public final class TypedApiClient<O extends Api.ApiOptions> extends ApiClient {
}
