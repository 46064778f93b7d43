package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The search box as it is typed in: its clear button shows while there is text, and the suggestions follow the text.
 */
public class SearchTextWatcher implements TextWatcher {
    private final CPSearchActivity activity;

    public SearchTextWatcher(CPSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        CPSearchActivity.accessClearButton(activity).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            CPSearchActivity.accessSuggestListView(activity).setVisibility(View.GONE);
        } else {
            CPSearchActivity.accessRequestSuggestions(activity, text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int before, int start, int count) {
    }
}
