// Stand-in for Google Play services' Api token (what GoogleApiClient.Builder.addApi takes), written for this project.
package com.google.android.gms.common.api;

public final class Api {
}
