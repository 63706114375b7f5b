/*
 * Stores whole-number list values as ints and reads any stored type back as text.
 */
package preferencesetup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * List preference for colours: a value that is a whole number is stored as an int, any other
 * value (a colour name) as a string. The stored value is read back whichever type it has.
 */
public class IntListPreference extends ListPreference {

    public IntListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        try {
            // "12" is stored as the int 12; "red" fails parsing and is stored as a string instead.
            return persistInt(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return super.persistString(value);
        }
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // getAll reads the raw value, so an int stored earlier does not fail a string read; a
        // missing key or no preferences gives the default.
        Object value = sharedPreferences == null ? null : sharedPreferences.getAll().get(getKey());
        // String.valueOf turns an int 12 back into "12" to match the entry values.
        return value == null ? defaultReturnValue : String.valueOf(value);
    }
}
