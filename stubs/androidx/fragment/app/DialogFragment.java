// Stand-in for androidx.fragment's DialogFragment (AndroidX, not served here): the platform's DialogFragment.
package androidx.fragment.app;

/**
 * Extends the platform class, whereas AndroidX's extends its own Fragment.
 */
public class DialogFragment extends android.app.DialogFragment {
}
