// Stand-in for Google Play services' places AutocompleteFilter, written for this project.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
