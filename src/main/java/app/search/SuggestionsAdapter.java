/*
 * Cursor adapter for search suggestions. It queries the searchable's suggestion provider directly,
 * building the same URI the platform would, and reaches the content resolver through searchView's
 * context.
 */
package app.search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SearchView;

import widget.cursor.BaseCursorAdapter;

public abstract class SuggestionsAdapter extends BaseCursorAdapter {
    public LayoutInflater inflater;
    public int dropDownLayout;
    public SearchView searchView;
    public SearchableInfo searchable;

    /**
     * Asks the searchable's suggestion provider, as the platform does:
     * content://authority[/path]/search_suggest_query[/query]?limit=50. The query goes in the
     * path, or in the selection arguments when the searchable names a selection. Null when there
     * is no provider.
     */
    public Cursor getSearchSuggestions(SearchableInfo searchable, String query) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(searchable.getSuggestAuthority())
                .query("")
                .fragment("");
        String path = searchable.getSuggestPath();
        if (path != null) {
            // The path is appended as already encoded, so a slash inside it still splits it into
            // separate segments.
            builder.appendEncodedPath(path);
        }
        builder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[]{query};
        } else {
            builder.appendPath(query);
        }
        builder.appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "50");
        // searchView must be set before this call. When a selection is named, the query reaches
        // the provider as the only selection argument.
        return searchView.getContext().getContentResolver()
                .query(builder.build(), null, selection, selectionArgs, null);
    }
}
